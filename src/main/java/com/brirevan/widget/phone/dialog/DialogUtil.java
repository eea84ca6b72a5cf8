/*
 * Builds ready-to-show dialogs from typed beans. Most centered factories follow one path:
 * makeBaseDialog creates a BaseDialog themed with base_popup_style, a ViewControl method builds
 * the content view from the bean and the dialog, and setViewAndWidth installs it and fixes the
 * width at WIDTH dp. The bottom factories instead stretch the window to the screen width, pin it
 * to the bottom and give it the bottom animation style. The loading, text, record and edit
 * factories construct dedicated subclasses instead. The static show, dismiss and isShowing helpers
 * guard against null and repeated calls.
 */
package com.brirevan.widget.phone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.bean.BottomCheckListBean;
import com.brirevan.widget.phone.dialog.bean.BottomConfirmBean;
import com.brirevan.widget.phone.dialog.bean.BottomEmpowerBean;
import com.brirevan.widget.phone.dialog.bean.ButtonCheckListBean;
import com.brirevan.widget.phone.dialog.bean.ButtonListBean;
import com.brirevan.widget.phone.dialog.bean.DateSelectBean;
import com.brirevan.widget.phone.dialog.bean.DialogBottomCardListBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnConfirmBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnDoubleWheelBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnHintConfirmBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnMultipleChoiceBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnSingleWheelBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnThreeWheelBean;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnTipConfirmBean;
import com.brirevan.widget.phone.dialog.bean.EditDialogBean;
import com.brirevan.widget.phone.dialog.bean.ListBtnConfirmBean;
import com.brirevan.widget.phone.dialog.bean.LoadingDialogBean;
import com.brirevan.widget.phone.dialog.bean.RecordDialogBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnConfirmBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnItemsConfirmBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnMultipleChoiceBean;
import com.brirevan.widget.phone.dialog.bean.SingleBtnTipConfirmBean;
import com.brirevan.widget.phone.dialog.bean.TextLoadingDialogBean;
import com.brirevan.widget.phone.dialog.bean.TimeSelectBean;
import com.brirevan.widget.phone.dialog.childrenDialog.EditDialog;
import com.brirevan.widget.phone.dialog.childrenDialog.LoadingDialog;
import com.brirevan.widget.phone.dialog.childrenDialog.RecordDialog;
import com.brirevan.widget.phone.dialog.childrenDialog.TextDialog;
import com.brirevan.widget.phone.dialog.view.ViewControl;
import galtafen.galtafen.vivo_if.galtafen.Georgia.ScreenUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.widget.utils.util.DimenUtil;

/**
 * Dialog快速生成工具类
 * <p> 通过不同bean对象生成不同的dialog
 *
 * @see BaseDialog
 * @see BottomConfirmBean
 */
public class DialogUtil {

    /**
     * Used only as the log tag for showDialog and dismissDialog.
     */
    private static String TAG = DialogUtil.class.getSimpleName();

    /**
     * Width in dp for the centered dialogs; dp scales with density, so on a density-3 screen 285
     * dp covers 855 pixels, while bottom dialogs ignore it and use the full screen width.
     */
    private static final int WIDTH = 285;

    /**
     * Theme for most centered factories here; the bean is stored on the dialog for the status bar
     * option and the manager's host record.
     */
    static Dialog makeBaseDialog(Context context, BaseDialogBean bean, boolean startFromPopupActivity) {
        return new BaseDialog(context, bean, R.style.base_popup_style, startFromPopupActivity);
    }

    /**
     * Same as makeBaseDialog except for the pop_noDimBackground theme, which the loading, text and
     * record factories also pass to their subclasses.
     */
    static Dialog makeNoDimDialog(Context context, BaseDialogBean bean, boolean startFromPopupActivity) {
        return new BaseDialog(context, bean, R.style.pop_noDimBackground, startFromPopupActivity);
    }

    /**
     * <p> 将contentView设为dialog显示内容
     * <p> 将dialog的宽度设置为 : dialogWidthDp (dp)
     *
     * @param context
     * @param dialog
     * @param contentView
     * @param dialogWidthDp
     */
    static void setViewAndWidth(Context context, Dialog dialog, View contentView, float dialogWidthDp) {
        // The content is installed before the window attributes are touched, and only the width is
        // changed; the height stays as the theme and layout give it.
        dialog.setContentView(contentView);

        // Any exception while adjusting the width is printed and swallowed, so the dialog still
        // comes back with its content but with the theme's width.
        try {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();//属性包含坐标，大小以及风格等
            if (lp != null) {
                // Converts the dp width to pixels for this context and writes it back with
                // setAttributes, which applies it to the window.
                lp.width = DimenUtil.dp2Px(context, dialogWidthDp);
                window.setAttributes(lp);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Differs from makeBaseDialog only in using the no_shade_popup_style theme.
     */
    static Dialog makeNoShadeBaseDialog(Context context, BaseDialogBean bean, boolean startFromPopupActivity) {
        return new BaseDialog(context, bean, R.style.no_shade_popup_style, startFromPopupActivity);

    }

    /**
     * 是否显示对话框
     *
     * @param dialog 对话框
     * @return
     */
    public static boolean isDialogShowing(Dialog dialog){
        // A null dialog counts as not showing instead of throwing.
        if(dialog != null){
            return dialog.isShowing();
        }else{
            return false;
        }
    }
    /**
     * 显示对话框
     *
     * @param dialog 对话框
     */
    public static void showDialog(Dialog dialog) {
        LogUtil.d(TAG, "showDialog --> " + dialog);
        // Null dialogs are ignored and an already visible one is not shown again, so
        // BaseDialog.show, and with it startAnim, runs at most once per visible period through
        // this helper.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭对话框
     *
     * @param dialog 对话框
     */
    public static void dismissDialog(Dialog dialog) {
        LogUtil.d(TAG, "dismissDialog --> " + dialog);
        if (dialog != null && dialog.isShowing()) {
            // Dialog wraps the context it is given in a theme wrapper; unwrapping it gives the
            // context the dialog was built with.
            ContextWrapper cw = (ContextWrapper) dialog.getContext();
            Context c = cw.getBaseContext();
            // Dismisses only when that context is an Activity that is not finishing; for any other
            // base context, or a finishing Activity, the call leaves the dialog as it is.
            if (c instanceof Activity) {
                if (!((Activity) c).isFinishing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    public static LoadingDialog makeLoadingDialog(Context context, LoadingDialogBean bean, boolean startFromPopupActivity) {
        // Passes the style before the bean, the same order as makeRecordDialog but unlike
        // makeTextDialog.
        return new LoadingDialog(context, R.style.pop_noDimBackground, bean, startFromPopupActivity);
    }

    public static TextDialog makeTextDialog(Context context, TextLoadingDialogBean bean, boolean startFromPopupActivity) {
        // The text dialog takes the bean before the style; it also uses the no-dim theme.
        return new TextDialog(context, bean, R.style.pop_noDimBackground, startFromPopupActivity);
    }

    /**
     * Returns the RecordDialog subclass directly, so callers keep its own type instead of a plain
     * Dialog.
     */
    public static RecordDialog makeRecordDialog(Context context, RecordDialogBean bean, boolean startFromPopupActivity) {
        return new RecordDialog(context, R.style.pop_noDimBackground, bean, startFromPopupActivity);
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDateSelectView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDateSelcetDialog(Context context, DateSelectBean bean, boolean startFromPopupActivity) {
        // The dialog must exist before its view, because the ViewControl factory receives it along
        // with the bean.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDateSelectView(context, bean, dialog);
        // Fixes the width at 285 dp; every factory here that calls setViewAndWidth shares this
        // width, so changing WIDTH resizes them all.
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeListBtnConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeListBtnConfirmDialog(Context context, ListBtnConfirmBean bean, boolean startFromPopupActivity) {
        // Same build order as the date dialog: base dialog, then the list-and-button view bound to
        // it, then the 285 dp width.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeListBtnConfirmView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeSingleBtnConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeSingleBtnConfirmDialog(Context context, SingleBtnConfirmBean bean, boolean startFromPopupActivity) {
        // Single-button confirm with the plain view; makeSingleBtnConfirmWithSpanDialog takes the
        // same bean type and differs only in the view builder.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeSingleBtnConfirmView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * 单按钮+有分割线
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeSingleBtnConfirmWithSpanDialog(Context context, SingleBtnConfirmBean bean, boolean startFromPopupActivity) {
        // Same bean, theme and width as the plain single-button dialog; only the ViewControl
        // method changes, and that is where the divider comes from.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeSingleBtnConfirmWithSpanView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDoubleBtnConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnConfirmDialog(Context context, DoubleBtnConfirmBean bean, boolean startFromPopupActivity) {
        // Two-button confirm; its span variant below accepts the same DoubleBtnConfirmBean, so a
        // caller picks the look by choosing the factory, not the bean.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnConfirmView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * 双按钮+有分割线
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnConfirmWithSpanDialog(Context context, DoubleBtnConfirmBean bean, boolean startFromPopupActivity) {
        // Differs from makeDoubleBtnConfirmDialog only in the view builder.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnConfirmWithSpanView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeSingleBtnTipConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeSingleBtnTipConfirmDialog(Context context, SingleBtnTipConfirmBean bean, boolean startFromPopupActivity) {
        // The tip variant keeps the base theme and the 285 dp width; only the bean and view
        // builder differ from the plain single-button confirm.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeSingleBtnTipConfirmView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDoubleBtnHintConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnHintConfirmDialog(Context context, DoubleBtnHintConfirmBean bean, boolean startFromPopupActivity) {
        // Hint confirm dialogs go through the same three steps; the bean passed here is also the
        // one BaseDialog reads for the status bar option.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnHintConfirmView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDoubleBtnTipConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnTipConfirmDialog(Context context, DoubleBtnTipConfirmBean bean, boolean startFromPopupActivity) {
        // Double-button tip confirm; like the hint variant, nothing beyond the view builder sets
        // it apart from the plain double-button dialog.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnTipConfirmView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with a {@link EditDialog}
     *
     * @param context
     * @param bean
     * @return
     */
    public static EditDialog makeDoubleBtnEditDialog(Context context, EditDialogBean bean, boolean startFromPopupActivity) {
        // Bypasses makeBaseDialog and setViewAndWidth: EditDialog is built directly with the base
        // theme, so no width is set here and the returned type is EditDialog.
        return new EditDialog(context, R.style.base_popup_style, bean, startFromPopupActivity);
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeSingleBtnItemsConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeSingleBtnItemsConfirmDialog(Context context, SingleBtnItemsConfirmBean bean, boolean startFromPopupActivity) {
        // One-button items dialog, built and sized exactly like the other centered factories.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeSingleBtnItemsConfirmView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeSingleBtnMultipleChoiceView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeSingleBtnMultipleChoiceDialog(Context context, SingleBtnMultipleChoiceBean bean, boolean startFromPopupActivity) {
        // Single-button multiple choice, built in the same order: dialog, view, width.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeSingleBtnMultipleChoiceView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDoubleBtnMultipleChoiceView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnMultipleChoiceDialog(Context context, DoubleBtnMultipleChoiceBean bean, boolean startFromPopupActivity) {
        // The double-button multiple choice variant differs only in bean type and view builder.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnMultipleChoiceView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDoubleBtnSingleWheelView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnSingleWheelDialog(Context context, DoubleBtnSingleWheelBean bean, boolean startFromPopupActivity) {
        // Single wheel with two buttons, sized at WIDTH dp like the other centered dialogs.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnSingleWheelView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDoubleBtnDoubleWheelView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnDoubleWheelDialog(Context context, DoubleBtnDoubleWheelBean bean, boolean startFromPopupActivity) {
        // Two wheels; makeTimeSelectDialog at the end of this class funnels into this factory, so
        // changes here also change time selection dialogs.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnDoubleWheelView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeDoubleBtnThreeWheelView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeDoubleBtnThirdWheelDialog(Context context, DoubleBtnThreeWheelBean bean, boolean startFromPopupActivity) {
        // Three wheels, built like the one- and two-wheel factories above.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeDoubleBtnThreeWheelView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeButtonListView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeButtonListDialog(Context context, ButtonListBean bean, boolean startFromPopupActivity) {
        // A list of buttons in a centered, base-themed dialog.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeButtonListView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a dialog with the view from {@link ViewControl#makeButtonCheckListView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeButtonCheckListDialog(Context context, ButtonCheckListBean bean, boolean startFromPopupActivity) {
        // Check list counterpart of makeButtonListDialog, with the same theme and width.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        View contentView = ViewControl.makeButtonCheckListView(context, bean, dialog);
        setViewAndWidth(context, dialog, contentView, WIDTH);
        return dialog;
    }

    /**
     * create a bottom dialog with the view from {@link ViewControl#getBottomConfirmView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeBottomConfirmDialog(Context context, BottomConfirmBean bean, boolean startFromPopupActivity) {

        // Unlike the centered factories, this sets the content directly and sizes the window
        // itself with no try block, so an exception while adjusting the window reaches the caller.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        dialog.setContentView(ViewControl.getBottomConfirmView(context, bean, dialog));
        // Touching outside the bottom sheet cancels it; the empower and card list dialogs do not
        // set this and keep the theme's default.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//属性包含坐标，大小以及风格等
        // The screen width from ScreenUtils is taken as pixels by lp.width, so WIDTH plays no part
        // here.
        lp.width = ScreenUtils.getScreenWidth(context);
        // Anchors the window to the bottom edge and uses the bottom animation style when it enters
        // and leaves.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);
        // setAttributes comes last so the width written into lp takes effect.
        window.setAttributes(lp);
        return dialog;

    }

    /**
     * create a bottom dialog with the view from {@link ViewControl#makeBottomCheckListView}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeBottomCheckListDialog(Context context, BottomCheckListBean bean, boolean startFromPopupActivity) {

        // Same bottom layout as makeBottomConfirmDialog, with the check list view.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        dialog.setContentView(ViewControl.makeBottomCheckListView(context, bean, dialog));
        // Also cancellable by an outside touch.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//属性包含坐标，大小以及风格等
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);
        window.setAttributes(lp);
        return dialog;

    }

    /**
     * 底部授权弹窗
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeBottomEmpowerDialog(Context context, BottomEmpowerBean bean, boolean startFromPopupActivity) {

        // Bottom empower dialog: full width, bottom gravity and the bottom animation, but no
        // setCanceledOnTouchOutside call.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        dialog.setContentView(ViewControl.makeBottomEmpowerView(context, bean, dialog));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//属性包含坐标，大小以及风格等
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);
        window.setAttributes(lp);
        return dialog;

    }


    /**
     * 底部卡片弹窗
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeBottomCardListDialog(Context context, DialogBottomCardListBean bean, boolean startFromPopupActivity) {

        // Card list sheet, set up like the empower dialog and likewise without the outside-touch
        // setting.
        Dialog dialog = makeBaseDialog(context, bean, startFromPopupActivity);
        dialog.setContentView(ViewControl.getBottomCardListView(context, bean, dialog));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();//属性包含坐标，大小以及风格等
        lp.width = ScreenUtils.getScreenWidth(context);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_animation_style);
        window.setAttributes(lp);
        return dialog;

    }


    /**
     * create a double wheel dialog from the wheel bean of the {@link TimeSelectBean}
     *
     * @param context
     * @param bean
     * @return
     */
    public static Dialog makeTimeSelectDialog(Context context, TimeSelectBean bean, boolean startFromPopupActivity) {

        // Only the wheel bean inside the TimeSelectBean reaches the dialog, so the result is a
        // double-wheel dialog with the base theme and 285 dp width, and the wheel bean is what
        // BaseDialog stores.
        DoubleBtnDoubleWheelBean wheelBean = bean.getWheelBean();
        return makeDoubleBtnDoubleWheelDialog(context, wheelBean, startFromPopupActivity);
    }
}
