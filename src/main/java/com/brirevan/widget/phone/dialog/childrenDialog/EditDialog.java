/*
 * Shows a two-button dialog with a title, an optional description, an editable text field and a
 * clear icon, all filled from an EditDialogBean. initData stores the bean, sets the layout and
 * then wires the views. The bean's OnEditListener is read once at that point. It receives the
 * current text on either button click, and at the end of setup it is handed the field, the clear
 * icon and the right button. The dialog itself only clears the field, so what the buttons do,
 * including closing the dialog, is up to the listener.
 */
package com.brirevan.widget.phone.dialog.childrenDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.BaseDialog;
import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.dialog.bean.EditDialogBean;

/**
 *  Description   :编辑性Dialog，有个EditText，可以输入，用于需要用户编辑内容的弹框.
 *                 删除按钮、EditText和右边按钮在创建时交给OnEditListener处理
 */
public class EditDialog extends BaseDialog {

    private TextView tvTitle; // 标题

    private TextView tvContent; // 描述内容

    private EditText etText; // 可以编辑的文本

    private ImageView ivDelete; // 清除EditText的按钮

    private TextView btnLeft; //  左边按钮 -- 取消

    private TextView btnRight; //  右边按钮 -- 确定

    private EditDialogBean bean; // 弹框数据


    public EditDialog(Context context, EditDialogBean bean, boolean startFromPopupActivity) {
        super(context, bean, startFromPopupActivity);
    }

    public EditDialog(Context context, int theme, EditDialogBean dialogBean, boolean startFromPopupActivity) {
        super(context, dialogBean, theme, startFromPopupActivity);
    }

    protected EditDialog(Context context, EditDialogBean bean, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean startFromPopupActivity) {
        super(context, bean, cancelable, cancelListener, startFromPopupActivity);
    }

    @Override
    public void initData(BaseDialogBean dialogBean) {
        TAG = "EditDialog";
        // The cast requires an EditDialogBean. The field must be set before initView, because
        // initView reads every text from it.
        this.bean = (EditDialogBean) dialogBean;
        //设置界面布局
        setContentView(R.layout.layout_double_btn_edit);
        initView();
    }

    @Override
    public void startAnim() {

    }

    private void initView() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        etText = (EditText) findViewById(R.id.et_text);
        ivDelete = (ImageView) findViewById(R.id.iv_delete);
        btnLeft = (TextView) findViewById(R.id.btn_cancel);
        btnRight = (TextView) findViewById(R.id.btn_sure);

        // The title is set even when it is null or empty, unlike the description below.
        CharSequence title = bean.getTitle();
        // 标题显示
        tvTitle.setText(title);

        // 描述内容显示,描述内容可以为空
        CharSequence content = bean.getContentText();
        // Null or empty content hides the view with GONE so it takes no space. The bean's gravity
        // is applied only when there is text to show.
        if (TextUtils.isEmpty(content)) {
            //描述内容为空，则在界面上隐藏描述内容Text
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
            tvContent.setGravity(bean.getContentTextGravity());
        }

        // 设置EditText提示文本
        etText.setHint(bean.getEtHintText());

        // 设置取消按钮显示文本
        btnLeft.setText(bean.getLeftText());

        // 设置确定按钮显示文本
        btnRight.setText(bean.getRightText());

        // Read once here, so replacing the bean's listener after setup does not reach these
        // handlers. A null listener leaves both buttons doing nothing.
        final EditDialogBean.OnEditListener editListener = bean.getOnEditListener();


        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    // The text is read at click time as a String, and the EditText is passed as
                    // well so the listener can work on the field directly.
                    editListener.onLeftClick(EditDialog.this, etText.getText().toString(), v, etText);
                }
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onRightClick(EditDialog.this, etText.getText().toString(), v, etText);
                }

            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etText != null) {
                    // Only empties the field: the listener is not called and this handler does not
                    // dismiss the dialog.
                    etText.setText("");
                }
            }
        });

        // Called last, after the default click handlers are attached, so any click listener it
        // sets on these views replaces the ones above.
        if (editListener != null) {
            editListener.onCreate(etText, ivDelete, btnRight);
        }

    }
}
