/*
 * Answers fixed questions about which app variant this build is. The three variant checks return
 * constants, so every answer built on them is also fixed: the app name resource, circle page
 * support and the application id.
 */
package com.brirevan.common.funsupport.functionapp;

import com.brirevan.common.R;
import com.brirevan.common.util.PackageUtils;

/**
 * Description ：定义功能APP的功能支持类
 */
public class AppFunSupportUtil {

    public interface AppType {
        /**
         * 手表项UI类型为 xtc-项目
         */
        String XTC = "xtc";
        /**
         * 手表项UI类型为 okii-项目
         */
        String XTC_HkMoTw = "okii";
        /**
         * 手表项UI类型为 imoo-项目
         */
        String IMOO = "imoo";
    }

    /**
     * Always true, while isImoo and isOkiiApkType always return false, so callers only ever see
     * the xtc variant.
     */
    public static boolean isXtc() {
        return true;
    }

    public static boolean isImoo() {
        return false;
    }


    public static boolean isOkiiApkType() {
        return false;
    }



    public static int getAppNameId() {

        // Because isImoo is false, this always returns R.string.watch_app_name.
        return isImoo() ? R.string.watch_app_name_imoo : R.string.watch_app_name;
    }

    public static String getLogFileName() {

        return "XtcOriginWidget";
    }

    /**
     * 是否支持亲友圈
     */
    public static boolean isSupportCirclePage(){
        // Both checks are false, so this always returns true.
        return !isImoo() && !isOkiiApkType();
    }


    /**
     * The id comes from PackageUtils and not from an Android context.
     */
    public static String getApplicationId() {
        return PackageUtils.getXTCPackageName();
    }
}
