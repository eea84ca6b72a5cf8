/*
 * Callbacks that screens use to ask the hosting main screen to switch fragments, start or finish
 * activities, and check login.
 */
package com.brirevan.common.main;

import android.content.Intent;

public interface IMainCallInterface {
    /**
     * 切换 fragment
     */
    void showFragment(int index);

    /**
     * 跳转到 activity
     */
    void startToActivity(Intent intent);


    void startToActivity(Class<?> startActivity);

    /**
     * 检查是否登录
     */
    void checkLogin();

    void finishActivity();

}
