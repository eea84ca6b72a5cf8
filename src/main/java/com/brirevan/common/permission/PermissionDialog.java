/*
 * Builds two-button confirm dialogs that explain a missing permission and offer to open the app's
 * system settings page. Most getters first turn a resource id into message text and then pass it
 * to the four-argument String overload. That overload fills a DoubleBtnConfirmBean with the title,
 * message and button labels and returns the dialog without showing it, so the caller must show it.
 * openSettingActivity instead shows its dialog at once. The jump helpers build intents for the app
 * details settings page or the location source settings page.
 */
package com.brirevan.common.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.brirevan.common.R;
import com.brirevan.common.base.AppActivityManager;
import com.brirevan.common.funsupport.functionapp.AppFunSupportUtil;
import com.brirevan.common.util.ResUtil;
import com.brirevan.widget.phone.dialog.DialogUtil;
import com.brirevan.widget.phone.dialog.bean.DoubleBtnConfirmBean;

/**
 * Description ：申请权限的弹出框
 */
public class PermissionDialog {

    /**
     * Neither button leaves the app running. Cancel closes all activities. Confirm opens app
     * settings first and then closes all activities, so startActivity runs while the activity is
     * still alive.
     */
    public static void openSettingActivity(final Activity context, String message) {
        showMessageOKCancel(context, message,
                new DoubleBtnConfirmBean.OnClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog, View view) {
                        AppActivityManager.getInstance().finishAll();
                    }

                    @Override
                    public void onRightClick(Dialog dialog, View view) {
                        jump2AppSetting(context);
                        AppActivityManager.getInstance().finishAll();
                    }
                });
    }

    /**
     * The dialog is not cancelable, so back presses cannot dismiss it and the user must pick a
     * button. Both paths in openSettingActivity end by closing all activities.
     */
    private static void showMessageOKCancel(final Activity activity, String message,
                                            DoubleBtnConfirmBean.OnClickListener listener) {
        String title = activity.getString(R.string.permission_apply);
        DoubleBtnConfirmBean bean = new DoubleBtnConfirmBean(title, message,
                activity.getString(R.string.cancel), activity.getString(R.string.sure));

        bean.setClickListener(listener);
        Dialog dialog = DialogUtil.makeDoubleBtnConfirmDialog(activity, bean, false);
        dialog.setCancelable(false);
        DialogUtil.showDialog(dialog);
    }

    /**
     * Default listener: the left button only dismisses, and the right button dismisses and then
     * opens app settings.
     */
    public static Dialog getPermissionDialog(final Context context, int msgRes) {
        return getPermissionDialog(context, msgRes, new DoubleBtnConfirmBean.OnClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                DialogUtil.dismissDialog(dialog);
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                DialogUtil.dismissDialog(dialog);
                jump2AppSetting(context);
            }
        });
    }

    /**
     * Uses the same default listener as the int overload but takes the message text directly.
     */
    public static Dialog getPermissionDialog(final Context context, String msgRes) {
        return getPermissionDialog(context, msgRes, new DoubleBtnConfirmBean.OnClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                DialogUtil.dismissDialog(dialog);
            }

            @Override
            public void onRightClick(Dialog dialog, View view) {
                DialogUtil.dismissDialog(dialog);
                jump2AppSetting(context);
            }
        });
    }

    /**
     * Turns the resource id into text, then hands off to the String overload.
     */
    public static Dialog getPermissionDialog(final Context context, int msgRes,
                                             DoubleBtnConfirmBean.OnClickListener listener) {
        String msg = ResUtil.getString(context, msgRes);
        return getPermissionDialog(context, msg, listener);
    }

    /**
     * The title and both button labels come from resources. The dialog is returned unshown.
     */
    public static Dialog getPermissionDialog(final Context context, String msg,
                                             DoubleBtnConfirmBean.OnClickListener listener) {
        //获取字符串资源
        String title = ResUtil.getString(context, R.string.reminder);
        String leftBtnTitle = context.getResources().getString(R.string.cancel);
        String rightBtnTitle = context.getResources().getString(R.string.go_setting);
        DoubleBtnConfirmBean bean = new DoubleBtnConfirmBean(title, msg, leftBtnTitle, rightBtnTitle);
        bean.setClickListener(listener);
        return DialogUtil.makeDoubleBtnConfirmDialog(context, bean, false);
    }

    public static Dialog getCameraPermissionDialog(Context context) {
        return getPermissionDialog(context, R.string.msg_camera_framework_bug);
    }

    /**
     * Formats the location tip with the app name, whose resource id comes from
     * AppFunSupportUtil.getAppNameId.
     */
    public static Dialog getLocationPermissionDialog(Context context, DoubleBtnConfirmBean.OnClickListener listener) {
        return getPermissionDialog(context, ResUtil.getString(context, R.string.location_permission_tip,
                context.getResources().getString(AppFunSupportUtil.getAppNameId())), listener);
    }

    /**
     * Only builds and returns the dialog with the default listener; showing it is left to the
     * caller.
     */
    public static Dialog showContactPermissionDialog(Context context) {
        return getPermissionDialog(context, R.string.contact_permission_tip);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added because the context may not be an Activity, and Android
     * requires a new task when an activity is started from a non-activity context.
     */
    public static void jump2AppSetting(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Uses startActivityForResult, so the activity's onActivityResult receives actionCode when the
     * user comes back. No new-task flag is set here.
     */
    public static void jump2AppSetting(Activity activity, int actionCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, actionCode);
    }

    /**
     * Opens the system location source settings and reports back to the activity with actionCode.
     */
    public static void jump2GPSSetting(Activity activity, int actionCode) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), actionCode);
    }
}
