package com.brirevan.common.base;

import android.app.Activity;

import com.brirevan.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理: BaseActivity 在 onCreate/onDestroy 中登记和移除, onResume 中记录前台页面
 */
public class AppActivityManager {

    private static final String TAG = "AppActivityManager";

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * 正在前台的Activity, 弱引用以免页面销毁后仍被持有
     */
    private WeakReference<Activity> topActivity;

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public synchronized void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    /**
     * 结束所有登记的Activity(退出应用)
     */
    public synchronized void finishAll() {
        LogUtil.i(TAG, "finishAll size:" + activityStack.size());
        // A copy is walked because a finished page removes itself in its onDestroy.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
        topActivity = null;
    }
}
