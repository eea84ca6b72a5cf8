/*
 * Static helpers that check and request Android runtime permissions, plus related checks for
 * notifications, location settings and file URIs. Checks go through the private isGranted, which
 * compares PermissionChecker's result with PERMISSION_GRANTED. The Observable request methods
 * build RxPermissions on the given Activity and report either its Boolean result or the names of
 * permissions still denied. The listener-based requests work differently: they skip the dialog
 * when the permission is already held, give up silently on a finishing or destroyed Activity, and
 * report true only if the matching app op also allows it. No state is kept between calls.
 */
package com.brirevan.common.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.brirevan.common.funsupport.functionapp.AppFunSupportUtil;
import com.brirevan.common.permission.OnPermissionRequestListener;
import com.brirevan.common.permission.RxPermissions;
import com.brirevan.log.LogUtil;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 危险权限请求管理
 */
public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    private static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    private static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    private static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    private static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private static final String PERMISSION_READ_CONTACTS = "android.permission.READ_CONTACTS";

    private static final String PERMISSION_SYSTEM_ALERT_WINDOW = "android.permission.SYSTEM_ALERT_WINDOW";

    private static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    private static final String PERMISSION_CAMERA = "android.permission.CAMERA";

    private static final String PERMISSION_PERMISSION_RECEIVE_SMS = "android.permission.RECEIVE_SMS";

    private static final String PERMISSION_PERMISSION_READ_SMS = "android.permission.READ_SMS";

    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";

    public static final String PERMISSION_HUAWEI_WRITE_SETTINGS = "com.huawei.android.launcher.permission.WRITE_SETTINGS";

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    public static final int IS_NOTIFY_PERMISSION_ENABLE_MIN_VERSION = 19;


    /**
     * 请求使用app所需的权限
     */
    public static Observable<Boolean> requestInitPermission(Activity activity) {
        // Requests storage read, storage write and phone state in a single RxPermissions call; the
        // returned Observable carries its Boolean result.
        return new RxPermissions(activity).request(
                PERMISSION_READ_EXTERNAL_STORAGE,
                PERMISSION_WRITE_EXTERNAL_STORAGE,
                PERMISSION_READ_PHONE_STATE);
    }

    /**
     * 是否具备使用app所需的权限
     */
    public static boolean checkInitPermission(Context context) {
        // Only the two storage permissions are checked, so a denied READ_PHONE_STATE from
        // requestInitPermission does not make this return false.
        return checkExternalStoragePermission(context);
    }

    /**
     * 相机权限检查
     */
    public static boolean checkCameraPermission(Context context) {
        return isGranted(context, PERMISSION_CAMERA) ;
    }

    /**
     * 录音权限检查
     */
    public static boolean checkAudioPermission(Context context) {
        return isGranted(context, PERMISSION_RECORD_AUDIO);
    }

    /**
     * 联系人权限检查
     */
    public static boolean checkReadContactsPermission(Context context) {
        return isGranted(context, PERMISSION_READ_CONTACTS);
    }

    /**
     * 外部存储权限检查
     */
    public static boolean checkExternalStoragePermission(Context context) {
        // Both read and write must be granted; the && short-circuits, so the write check runs only
        // when read is held.
        return isGranted(context, PERMISSION_READ_EXTERNAL_STORAGE)
                && isGranted(context, PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 位置权限检查
     */
    public static boolean checkLocationPermission(Context context) {
        // Only fine location counts; an app holding just coarse location gets false.
        return isGranted(context, PERMISSION_ACCESS_FINE_LOCATION);
    }

    /**
     * 请求存储权限
     */
    public static Observable<Boolean> requestExternalStoragePermission(Activity activity) {
        // Asks for the same pair that checkExternalStoragePermission verifies, in one
        // RxPermissions call.
        return new RxPermissions(activity).request(PERMISSION_READ_EXTERNAL_STORAGE,
                PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求相机权限
     */
    public static void requestCameraPermission(Activity activity,
            OnPermissionRequestListener listener) {
        requestPermission(activity, listener, PERMISSION_CAMERA);
    }

    /**
     * Requests fine location through the listener flow; the listener gets true only if both the
     * permission and its app op allow it.
     */
    public static void requestLocationPermission(Activity activity,
            OnPermissionRequestListener listener) {
        requestPermission(activity, listener, PERMISSION_ACCESS_FINE_LOCATION);
    }

    /**
     * 请求录音权限
     */
    public static void requestRecordPermission(Activity activity,
            OnPermissionRequestListener listener) {
        requestPermission(activity, listener, PERMISSION_RECORD_AUDIO);
    }

    /**
     * 请求存储权限
     */
    public static void requestExternalStoragePermission(Activity activity,
            OnPermissionRequestListener listener) {
        // Only WRITE_EXTERNAL_STORAGE is requested here, while checkExternalStoragePermission also
        // requires READ, so a true callback does not by itself make that check pass.
        requestPermission(activity, listener, PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 请求通讯录权限
     */
    public static void requestContactPermission(Activity activity,
            OnPermissionRequestListener listener) {
        requestPermission(activity, listener, PERMISSION_READ_CONTACTS);
    }

    /**
     * 权限是否已被授予
     */
    private static boolean isGranted(Context context, String permission) {
        // PermissionChecker also consults app ops, so it can report a denial even when the
        // manifest permission itself is granted; only PERMISSION_GRANTED yields true.
        return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 权限是否已被授予
     */
    public static Observable<Boolean> isGranted(final Context context, String... permissions) {
        // A null varargs array gives an empty Observable rather than an error. Otherwise one
        // Boolean is emitted per permission, in array order, with the checks run on the
        // computation scheduler; for example, with only the camera held, asking for CAMERA and
        // RECORD_AUDIO emits true, then false.
        if (permissions != null) {
            return Observable.from(permissions)
                    .map(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String permission) {
                            return isGranted(context, permission);
                        }
                    })
                    .subscribeOn(Schedulers.computation());
        } else {
            return Observable.empty();
        }
    }

    /**
     * 请求权限
     */
    public static Observable<String> requestPermission(final Activity activity,
            String... permissions) {
        // A null array completes without emitting anything.
        if (permissions == null) {
            return Observable.empty();
        }
        // Emits the name of each permission that is still denied after the request; permissions
        // already held are filtered out first and never prompt. Example: with the camera held and
        // audio then denied by the user, requesting both emits only RECORD_AUDIO. If everything
        // ends up granted, the stream completes empty.
        return Observable.from(permissions)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String permission) {
                        return !isGranted(activity, permission);
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<String, Observable<String>>() {
                    // This field initializer runs when the anonymous Func1 is built, during
                    // requestPermission on the caller's thread, so one RxPermissions instance is
                    // shared by every permission in this stream.
                    RxPermissions rxPermissions = new RxPermissions(activity);

                    @Override
                    public Observable<String> call(final String permission) {
                        return rxPermissions.request(permission)
                                .filter(new Func1<Boolean, Boolean>() {
                                    @Override
                                    public Boolean call(Boolean isGranted) {
                                        // Granted results are dropped so that only denials reach
                                        // the map below, which turns each one back into its
                                        // permission name.
                                        return !isGranted;
                                    }
                                })
                                .map(new Func1<Boolean, String>() {
                                    @Override
                                    public String call(Boolean aBoolean) {
                                        return permission;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * 判断权限对应的AppOps是否允许, 无对应Op时视为允许
     */
    private static boolean isOpsPermissionGranted(Context context, String permission) {
        // permissionToOp returns null for permissions without an app op, and TextUtils.isEmpty
        // treats null as empty, so such permissions count as allowed.
        final String op = AppOpsManagerCompat.permissionToOp(permission);
        if (TextUtils.isEmpty(op)) {
            return true;
        }
        // noteProxyOpNoThrow reports the op mode without throwing; any mode other than
        // MODE_ALLOWED, such as MODE_IGNORED or MODE_ERRORED, counts as denied.
        final int result = AppOpsManagerCompat.noteProxyOpNoThrow(context, op,
                context.getPackageName());
        return result == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * 请求权限
     */
    private static void requestPermission(final Activity activity,
            OnPermissionRequestListener listener, final String permission) {
        // When the permission is already granted, the listener is called synchronously with true
        // and no dialog is shown.
        if (isGranted(activity, permission)) {
            LogUtil.d(TAG, "permission isGranted:true");
            if (listener != null) {
                listener.onGrantedResult(true);
            }
            return;
        }
        // On a finishing or destroyed Activity the method returns without ever calling the
        // listener, so callers get no result in that case.
        if (activity.isFinishing()) {
            LogUtil.w("activity isFinishing,cancel permission request");
            return;
        }
        // Activity.isDestroyed exists only from API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                LogUtil.w("activity is destroyed,cancel permission request");
                return;
            }
        }
        RxPermissions rxPermissions;
        // If RxPermissions cannot be built on this Activity, the listener still gets an answer:
        // the current grant state, without any prompt.
        try {
            rxPermissions = new RxPermissions(activity);
        } catch (Exception e) {
            LogUtil.e(e);
            if (listener != null) {
                listener.onGrantedResult(isGranted(activity, permission));
            }
            return;
        }
        rxPermissions.request(permission)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged; the listener is not called.
                        LogUtil.e(TAG, e);
                    }

                    @Override
                    public void onNext(Boolean isGranted) {
                        LogUtil.d(TAG, "permission granted:" + isGranted);
                        if (listener != null) {
                            // A runtime grant is reported as true only when the permission's app
                            // op is also allowed; a denial short-circuits and skips the op check.
                            listener.onGrantedResult(isGranted
                                    && isOpsPermissionGranted(activity, permission));
                        }
                    }
                });
    }

    /**
     * 通知权限判断
     */
    public static boolean isNotificationEnabled(Context context) {
        // Reads the app-level switch only; individual channels are not consulted.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 判断app通知在对应channel中是否有权限
     *
     * @return true 表示有权限
     */
    public static boolean checkNotificationEnabledInChannel(Context context, String channelId) {
        // Trace on API 26 and up: notifications off gives false; channelId "" gives false; an
        // unknown channel falls back to the app-level value, which is true at that point; an
        // existing channel gives true unless its importance is IMPORTANCE_NONE. Below API 26, or
        // with a null channelId, the app-level value is returned directly.
        boolean areNotificationsEnabled = NotificationManagerCompat.from(
                context).areNotificationsEnabled();
        //小于8.0 或 channelId为null 时 使用 areNotificationsEnabled() 方法进行判断
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || channelId == null) {
            return areNotificationsEnabled;
        }
        //app通知权限关闭 或 channelId为空 时视为无权限
        if (!areNotificationsEnabled
                || TextUtils.isEmpty(channelId)) {
            return false;
        }
        //大于8.0 channelId 不为空
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never created or has been
        // deleted.
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel(
                channelId);
        if (notificationChannel == null) {//该channel不存在时按app通知权限判断
            return areNotificationsEnabled;
        }
        int importance = notificationChannel.getImportance();
        return importance != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * 获取文件安全Uri, 已适配版本
     */
    public static Uri safeGetUri(Context context, File file) {
        if (file == null) {
            LogUtil.w("the parameter file is null!!!");
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Installs a fresh VmPolicy with no detections or penalties. It replaces the
            // process-wide policy, including any file-URI-exposure detection set earlier, so it
            // affects the whole app and not just this call.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must equal the FileProvider authority declared for this application id
            // in the manifest, and the file must lie under one of that provider's configured
            // paths; otherwise getUriForFile throws IllegalArgumentException.
            String authority = AppFunSupportUtil.getApplicationId() + ".fileprovider";
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static boolean isWifiLocationEnabled(Context context) {
        // Before API 23 this reports true without checking any setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isLocationEnabled(context);
        } else {
            return true;
        }
    }

    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            LogUtil.w("context is null!");
            return false;
        }
        // From API 19 the LOCATION_MODE setting is read. Any mode other than LOCATION_MODE_OFF,
        // for example battery saving, counts as enabled, and a missing setting counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;

            } catch (Settings.SettingNotFoundException e) {
                LogUtil.e(e);
                return false;
            }
        } else {
            // Older releases store a comma-separated list of allowed providers; a null or empty
            // value means no provider is on.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
