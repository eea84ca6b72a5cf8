/*
 * Tells whether a given package owns the activity at the top of the most recent running task. It
 * asks ActivityManager for one task and compares the package of that task's top activity with the
 * argument. Failing to get a task yields false, with a warning logged.
 */
package com.brirevan.widget.phone.popup;

import android.app.ActivityManager;
import android.content.Context;

import com.brirevan.log.LogUtil;

import java.util.List;

/**
 * @desc ：应用在前台还是后台相关方法
 */

public class AppRunningStatusUtils {

    private static String TAG = "AppRunningStatusUtils";

    /**
     * 判断传入的包名是否为当前顶层任务所属的应用
     *
     * @param packageName App包名
     * @return true,与顶层应用包名相同；false,不同或无法获取顶层任务
     */
    public static boolean isAppRunningInForeground(Context context, String packageName) {
        ActivityManager.RunningTaskInfo topTask = getTopTask(context);
        if (topTask == null) {
            LogUtil.w(TAG,"topTask 获取失败");
            return false;
        }
        String topPackageName = topTask.topActivity.getPackageName();
        LogUtil.w(TAG,"当前 前台APP包名： " + topPackageName + " ,传来的包名： " + packageName);
        // Exact string match: passing the same package as the top activity's gives true, and any
        // other string gives false.
        if (packageName.equals(topPackageName)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前Top Task 即当前顶层的Activity所在任务栈，该API需要权限
     * <uses-permission android:name="android.permission.GET_TASKS" />
     *
     * @param context
     * context
     * @return RunningTaskInfo
     */
    private static ActivityManager.RunningTaskInfo getTopTask(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent; an empty or null list means there is no top
        // task, and null is returned.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        if ((taskInfos != null) && (taskInfos.size() != 0)) {
            return taskInfos.get(0);
        }
        return null;
    }
}
