package com.brirevan.common.base;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 沉浸式状态栏的设备支持判断
 */
public class ImmersionBarUtil {

    /**
     * 设备能否把状态栏图标设为深色(白色状态栏)
     */
    public static boolean isSupportWhiteStatusBarDevice() {
        return ImmersionBar.isSupportStatusBarDarkFont();
    }
}
