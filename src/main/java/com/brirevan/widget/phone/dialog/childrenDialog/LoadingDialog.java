/*
 * Shows a loading dialog with a frame animation and a line of text, taken from the layout and a
 * LoadingDialogBean. initData keeps the bean's text, sets the layout, shows the text through
 * setText and caches the image's AnimationDrawable. startAnim then starts that cached drawable, so
 * it depends on initData having run first. setText can be called again later to replace the shown
 * text.
 */
package com.brirevan.widget.phone.dialog.childrenDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.BaseDialog;
import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.dialog.bean.LoadingDialogBean;

/**
 * 加载对话框，做成自带动画播放的加载对话框，
 * 使用场景：正常创建该对象后调用show()方法即可
 * 提供方法: setText()更改显示文字   startAnim()开始播放加载中动画
 */
public class LoadingDialog extends BaseDialog {

    private CharSequence contentText; // 默认描述文字

    private AnimationDrawable mAnimationDrawable;  //   播放动画的图片的控件Drawable,默认无

    private ImageView mIvRotating;  //  旋转中的正常加载图片动画

    public LoadingDialog(Context context, LoadingDialogBean dialogBean, boolean startFromPopupActivity) {
        super(context, dialogBean, startFromPopupActivity);
    }

    public LoadingDialog(Context context, int theme, LoadingDialogBean dialogBean, boolean startFromPopupActivity) {
        super(context, dialogBean, theme, startFromPopupActivity);
    }

    protected LoadingDialog(Context context, LoadingDialogBean dialogBean, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean startFromPopupActivity) {
        super(context, dialogBean, cancelable, cancelListener, startFromPopupActivity);
    }

    @Override
    public void initData(BaseDialogBean dialogBean) {
        TAG = "LoadingDialog";
        contentText = ((LoadingDialogBean) dialogBean).getContentText();
        //设置界面布局文件
        setContentView(R.layout.layout_dialog_loading_pic);
        initView();
    }

    @Override
    public void startAnim() {
        // The field is only filled by initRotatingAnimation. If the image had no drawable, it is
        // null here and this call throws.
        mAnimationDrawable.start();
    }

    /**
     * The layout is already set, so setText can show the text at once.
     */
    private void initView() {
        setText(contentText);
        mIvRotating = (ImageView) findViewById(R.id.iv_dialog_loading_top);
        initRotatingAnimation();
    }

    /**
     * 初始化加载对话框中间动画显示的旋转图片Drawable
     */
    private void initRotatingAnimation() {
        // The layout's image must carry an AnimationDrawable. Any other drawable type makes the
        // cast below throw ClassCastException.
        Drawable drawable = mIvRotating.getDrawable();
        mAnimationDrawable = (AnimationDrawable) drawable;
    }


    /**
     * 设置对话框显示的文字，为空时使用默认文字
     *
     * @param content 需要显示的文字
     */
    public void setText(CharSequence content) {

        // Null and empty text both fall back to the default. The field is overwritten too, so
        // setText("") leaves contentText holding the default text rather than an empty one. The
        // view is looked up on each call, which works because the layout is already set.
        if (TextUtils.isEmpty(content)) {
            this.contentText = "正在加载...";
        } else {
            this.contentText = content;
        }
        ((TextView) findViewById(R.id.tv_dialog_loading_text)).setText(this.contentText);
    }
}
