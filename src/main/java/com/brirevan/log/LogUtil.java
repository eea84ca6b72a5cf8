/*
 * Static facade that forwards every logging call to Log, so calling code only swaps the class
 * name. The overloads without a tag log under the fixed tag ":". flush, close and setLogLevel look
 * up the current logger on each call and act only when it is an IXlog; otherwise they do nothing.
 */
package com.brirevan.log;

import com.tencent.mars.xlog.IXlog;
import com.tencent.mars.xlog.Xlog;

/**
 * 同{@link Log}最小化差异替换
 *
 */
public class LogUtil {

    /**
     * The message-only overloads from here to wtf(String) all pass ":" as the tag, so their output
     * can be picked out by that tag.
     */
    public static void v(String msg) {
        Log.v(":", msg);
    }

    public static void d(String msg) {
        Log.d(":", msg);
    }

    public static void i(String msg) {
        Log.i(":", msg);
    }

    public static void w(String msg) {
        Log.w(":", msg);
    }

    public static void e(String msg) {
        Log.e(":", msg);
    }

    public static void wtf(String msg) {
        Log.wtf(":", msg);
    }

    /**
     * Log.e is given an empty message with the throwable. The tagged w and wtf throwable overloads
     * below pass the throwable straight through instead.
     */
    public static void e(Throwable throwable) {
        Log.e(":", "", throwable);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void wtf(String tag, String msg) {
        Log.wtf(tag, msg);
    }

    public static void w(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }

    /**
     * Like e(Throwable), this supplies an empty message so it can reuse the three-argument Log.e.
     */
    public static void e(String tag, Throwable throwable) {
        Log.e(tag, "", throwable);
    }

    public static void wtf(String tag, Throwable throwable) {
        Log.wtf(tag, throwable);
    }

    public static void v(String tag, String msg, Throwable throwable) {
        Log.v(tag, msg, throwable);
    }

    public static void d(String tag, String msg, Throwable throwable) {
        Log.d(tag, msg, throwable);
    }

    public static void i(String tag, String msg, Throwable throwable) {
        Log.i(tag, msg, throwable);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    public static void wtf(String tag, String msg, Throwable throwable) {
        Log.wtf(tag, msg, throwable);
    }

    /**
     * 将缓存的日志写入文件；见{@link IXlog#appenderFlush(boolean)}
     *
     */
    public static void flush() {
        // The logger is fetched on every call, so flushing follows whichever logger is installed
        // now. The flush is skipped silently if that logger is not an IXlog.
        ILogger iLogger = Log.getLogger();
        if (iLogger instanceof IXlog) {
            ((IXlog) iLogger).appenderFlush(false);
        }
    }

    /**
     * 关闭日志文件写入。
     */
    public static void close() {
        // After a close, later calls still reach Log. Whether they are written is up to the IXlog
        // implementation.
        ILogger iLogger = Log.getLogger();
        if (iLogger instanceof IXlog) {
            ((IXlog) iLogger).appenderClose();
        }
    }

    /**
     * 设置日志输出级别
     */
    public static void setLogLevel(ILogger.Level level) {
        // The instanceof check only gates the call. The level is set through the static
        // Xlog.setLogLevel, not on the instance.
        if (Log.getLogger() instanceof IXlog) {
            // The ordinal of the enum constant is passed on, so reordering or inserting
            // ILogger.Level constants changes the number Xlog receives.
            Xlog.setLogLevel(level.ordinal());
        }
    }
}
