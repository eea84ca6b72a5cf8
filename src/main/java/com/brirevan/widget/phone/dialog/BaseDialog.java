/*
 * Extends the platform Dialog so each dialog built from a BaseDialogBean reports its visibility to
 * PopupActivityManager. Each constructor stores the bean and the startFromPopupActivity flag, then
 * calls the initData hook. After that, onStart sets the manager's shared static flag and host
 * record, and onStop reports the dismissal, unless the dialog was started from the popup activity.
 * show() also runs the startAnim hook, and onWindowFocusChanged hides the status bar when the bean
 * asks for it.
 */
package com.brirevan.widget.phone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;

import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.bean.DialogHostBean;
import com.brirevan.log.LogUtil;

public class BaseDialog extends Dialog {

    /**
     * Stays BaseDialog's simple name in subclasses unless one reassigns it after the construction
     * log.
     */
    protected String TAG = BaseDialog.class.getSimpleName();

    protected BaseDialogBean baseBean;

    /**
     * When true, showing, stopping and failed shows leave PopupActivityManager's shared state
     * untouched.
     */
    protected boolean startFromPopupActivity = false;

    public BaseDialog(Context context, BaseDialogBean baseDialogBean, int dialogStyle, boolean startFromPopupActivity) {
        super(context, dialogStyle);
        inits(context, baseDialogBean, startFromPopupActivity);

    }

    public BaseDialog(Context context, BaseDialogBean baseDialogBean, boolean startFromPopupActivity) {
        super(context);
        inits(context, baseDialogBean, startFromPopupActivity);
    }

    protected BaseDialog(Context context, BaseDialogBean baseDialogBean, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean startFromPopupActivity) {
        super(context, cancelable, cancelListener);
        inits(context, baseDialogBean, startFromPopupActivity);
    }

    private void inits(Context context, BaseDialogBean baseDialogBean, boolean startFromPopupActivity) {
        this.startFromPopupActivity = startFromPopupActivity;
        this.baseBean = baseDialogBean;
        // Runs inside the superclass constructor, so an override sees subclass fields before their
        // initializers have run.
        initData(baseDialogBean);
        LogUtil.v(TAG, "Dialog 构造完成 ," + "bean = " + baseDialogBean);
    }

    // hook for subclasses to read their bean during construction
    protected void initData(BaseDialogBean baseDialogBean) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.v(TAG, "onStart ------ timestamp = " + System.currentTimeMillis());
        whenDialogShow();

    }

    private void whenDialogShow() {
        if (startFromPopupActivity) {
            LogUtil.w(TAG, "在 popupActivity 上 弹出的dialog, 不影响 manager 的 dialog标志位！");
        } else {
            PopupActivityManager.dialogHasPoppedUp = true;
            // The host is the page under the dialog's theme wrapper, so the manager can match it
            // when that page is destroyed.
            DialogHostBean dialogHostBean = new DialogHostBean(((ContextWrapper) getContext()).getBaseContext().toString(), baseBean, System.currentTimeMillis());
            PopupActivityManager.dialogBean = dialogHostBean;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.v(TAG, "onStop ------ timestamp = " + System.currentTimeMillis());
        whenDialogDismiss();
    }

    private void whenDialogDismiss() {
        if (startFromPopupActivity) {
            LogUtil.w(TAG, "在 popupActivity 上 弹出的dialog, 不影响 manager 的 dialog标志位！");

        } else {
            // Dialog calls onStop whenever it is dismissed, so this reports each close to the
            // manager.
            PopupActivityManager.notifyDialogDismissed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A null bean skips the check; the flags are reapplied on every focus change, not just
        // once.
        if (baseBean != null) {
            if (baseBean.isHideStatusbar()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }

    }

    @Override
    public void show() {
        try {
            super.show();
            LogUtil.v(TAG, "show --> startAnim");
            startAnim();
        } catch (Exception e) {
            whenDialogDismiss();
            e.printStackTrace();
        }
    }

    // hook for subclasses to start their show animation
    protected void startAnim() {

    }
}
