/*
 * Asks PackageManager whether a package is installed and which versionCode it has, applied here to
 * one fixed watch package. isDataProviderSupport chains getXTCPackageName and getAppVersionCode
 * and compares the result with SUPPORT_LOW_VERSION_CODE.
 */
package com.brirevan.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;

/**
 * @desc 包相关辅助类
 */
public class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * The lowest versionCode of the watch package that isDataProviderSupport accepts: 8700 passes
     * and 8699 does not.
     */
    public static final int SUPPORT_LOW_VERSION_CODE = 8700;

    /**
     * 判断应用是否安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 已安装或者未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            if (context == null) {
                LogUtil.i(TAG,  "isAppInstalled: context is null");
                return false;
            }
            // getPackageInfo throws when the package is not installed. Any Throwable caught here
            // is mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * 手表应用是否安装在设备中
     *
     * @param context
     * @return 已安装或者未安装
     */
    public static boolean isXTCAppInstalled(Context context) {
        return isAppInstalled(context, getXTCPackageName());
    }

    /**
     * 获取目标包的VersionCode
     * 
     * @param context
     * @param targetPackageName
     * @return 版本号，参数无效时为0
     * @throws PackageManager.NameNotFoundException
     */
    public static int getAppVersionCode(Context context, String targetPackageName) throws PackageManager.NameNotFoundException {
        // Returns 0 for a null context or an empty name. An uninstalled package instead throws
        // NameNotFoundException to the caller.
        if (context == null || TextUtils.isEmpty(targetPackageName)) {
            LogUtil.i(TAG,  "getAppVersionCode: ");
            return 0;
        }
        PackageManager pManager = context.getPackageManager();
        PackageInfo mPackageInfo = pManager.getPackageInfo(targetPackageName, 0);
        int targetVersion = mPackageInfo.versionCode;
        LogUtil.i(TAG,  "getAppVersionCode: " + targetVersion);
        return targetVersion;
    }

    /**
     * 判断手表应用的版本是否支持数据提供
     * 
     * @param context
     * @return 版本号不低于SUPPORT_LOW_VERSION_CODE时为true
     */
    public static boolean isDataProviderSupport(Context context) {
        int watchVersionCode;
        try {
            watchVersionCode = getAppVersionCode(context, getXTCPackageName());
            // A null context makes getAppVersionCode return 0, which is below the threshold and so
            // gives false, the same result as an uninstalled package.
            return watchVersionCode >= SUPPORT_LOW_VERSION_CODE;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG,  "isDataProviderSupport: ", e);
            return false;
        }
    }

    /**
     * 获取手表应用的包名
     * 
     * @return 包名
     */
    public static String getXTCPackageName() {
        return "com.brirevan.watch";
    }

}
