/*
 * Shows a text-only loading dialog whose size, color, padding and text come from a
 * TextLoadingDialogBean, each with a fallback when the bean leaves it unset. initData sets the
 * layout first, because initView looks up the TextView in it before applying the bean values.
 */
package com.brirevan.widget.phone.dialog.childrenDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.BaseDialog;
import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.dialog.bean.TextLoadingDialogBean;

/**
 * 加载对话框，只有加载文字,没有加载动画
 */
public class TextDialog extends BaseDialog {
    private TextView textView;

    public TextDialog(Context context, TextLoadingDialogBean textBean, boolean startFromPopupActivity) {
        super(context, textBean, startFromPopupActivity);
    }

    public TextDialog(Context context, TextLoadingDialogBean dialogBean, int theme, boolean startFromPopupActivity) {
        super(context, dialogBean, theme, startFromPopupActivity);
    }

    protected TextDialog(Context context, TextLoadingDialogBean textBean, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean startFromPopupActivity) {
        super(context, textBean, cancelable, cancelListener, startFromPopupActivity);
    }

    @Override
    public void initData(BaseDialogBean dialogBean) {

        TAG = "LoadingDialog";
        //设置界面布局文件
        setContentView(R.layout.layout_dialog_text_loading);
        initView(dialogBean);
    }

    /**
     * 初始化视图，设置文字大小、颜色、内边距和内容，内容为空时显示默认文字
     *
     */
    private void initView(BaseDialogBean dialogBean) {

        textView = (TextView) findViewById(R.id.tv_text_loading);
        // Throws ClassCastException unless the bean passed to initData is a TextLoadingDialogBean.
        TextLoadingDialogBean textBean = (TextLoadingDialogBean) dialogBean;

        // Sizes of 0 or below fall back to 17. TextView.setTextSize(float) reads the number as sp.
        if (textBean.getTextSize() > 0) {
            textView.setTextSize(textBean.getTextSize());
        } else {
            textView.setTextSize(17);
        }

        // Any color other than 0 is applied (opaque ARGB colors are negative ints). 0 keeps the
        // layout's own color.
        if (textBean.getTextColor() != 0) {
            textView.setTextColor(textBean.getTextColor());
        }

        // If any side is positive, all four bean values are used as given, so a bean with only top
        // = 10 gives (0, 10, 0, 0). If no side is positive, every side gets 30 pixels.
        if (textBean.getPaddingBottom() > 0 || textBean.getPaddingLeft() > 0 || textBean.getPaddingRight() > 0 || textBean.getPaddingTop() > 0) {
            textView.setPadding(textBean.getPaddingLeft(), textBean.getPaddingTop(), textBean.getPaddingRight(), textBean.getPaddingBottom());
        } else {
            //当没指定padding的时候，默认设置为边距30
            textView.setPadding(30, 30, 30, 30);
        }

        // Null and empty text both show the default loading text.
        if (!TextUtils.isEmpty(textBean.getContentText())) {
            textView.setText(textBean.getContentText());
        } else {
            textView.setText("正在加载...");
        }
    }

}
