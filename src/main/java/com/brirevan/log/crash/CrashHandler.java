package com.brirevan.log.crash;

import com.brirevan.log.Log;
import com.brirevan.log.LogUtil;
import com.tencent.mars.xlog.IXlog;

/**
 * 崩溃时记录日志并同步写入文件，再交给原来的处理者
 */
public enum CrashHandler implements Thread.UncaughtExceptionHandler {
    Instance;

    private static final String TAG = "CrashHandler";

    private Thread.UncaughtExceptionHandler defaultHandler;

    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) {
            return;
        }
        defaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            LogUtil.e(TAG, "uncaught exception in thread " + thread.getName(), throwable);
            if (Log.getLogger() instanceof IXlog) {
                ((IXlog) Log.getLogger()).appenderFlush(true);
            }
        } catch (Throwable ignored) {
            // the previous handler still gets the crash
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }
}
