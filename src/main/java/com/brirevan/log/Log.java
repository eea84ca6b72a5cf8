/*
 * Static logging front end in which each v/d/i/w/e/wtf call maps to an ILogger.Level and hands the
 * message to the one current ILogger. That logger is DefaultLogger until setLogger swaps it. The
 * Throwable overloads append the stack trace text after a newline, or log the trace alone. One
 * optional callback registered through addSetLoggerCallback runs after every logger change, so it
 * sees the new logger.
 */
package com.brirevan.log;

import com.brirevan.log.util.StackUtils;

@SuppressWarnings("I")
public class Log {
    private static ILogger sLoggerImp = DefaultLogger.Instance;
    /**
     * Only one callback is kept; a later registration replaces the earlier one.
     */
    private static Runnable sRunnable;

    public static void setLogger(ILogger logger) {
        // Assigned before the callback runs, so getLogger inside the callback returns the new
        // logger.
        sLoggerImp = logger;
        if (null != sRunnable) {
            sRunnable.run();
        }
    }

    /**
     * Registering does not run the callback; it runs only on the next setLogger.
     */
    public static void addSetLoggerCallback(Runnable runnable) {
        sRunnable = runnable;
    }

    public static ILogger getLogger() {
        return sLoggerImp;
    }

    public static void v(String tag, String msg) {
        sLoggerImp.log(ILogger.Level.Verbose, tag, msg);
    }

    public static void d(String tag, String msg) {
        sLoggerImp.log(ILogger.Level.Debug, tag, msg);
    }

    public static void i(String tag, String msg) {
        sLoggerImp.log(ILogger.Level.Info, tag, msg);
    }

    public static void w(String tag, String msg) {
        sLoggerImp.log(ILogger.Level.Warning, tag, msg);
    }

    public static void e(String tag, String msg) {
        sLoggerImp.log(ILogger.Level.Error, tag, msg);
    }

    public static void wtf(String tag, String msg) {
        sLoggerImp.log(ILogger.Level.Assert, tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        // For example, msg "fail" with an exception gives "fail\n" followed by the trace text.
        sLoggerImp.log(ILogger.Level.Verbose, tag, msg + '\n' + StackUtils.getStackTraceString(tr));
    }

    public static void d(String tag, String msg, Throwable tr) {
        sLoggerImp.log(ILogger.Level.Debug, tag, msg + '\n' + StackUtils.getStackTraceString(tr));
    }

    public static void i(String tag, String msg, Throwable tr) {
        sLoggerImp.log(ILogger.Level.Info, tag, msg + '\n' + StackUtils.getStackTraceString(tr));
    }

    public static void w(String tag, String msg, Throwable tr) {
        sLoggerImp.log(ILogger.Level.Warning, tag, msg + '\n' + StackUtils.getStackTraceString(tr));
    }

    public static void e(String tag, String msg, Throwable tr) {
        sLoggerImp.log(ILogger.Level.Error, tag, msg + '\n' + StackUtils.getStackTraceString(tr));
    }

    public static void wtf(String tag, String msg, Throwable tr) {
        sLoggerImp.log(ILogger.Level.Assert, tag, msg + '\n' + StackUtils.getStackTraceString(tr));
    }

    /**
     * No message is given here, so the logged text is only the trace.
     */
    public static void w(String tag, Throwable tr) {
        sLoggerImp.log(ILogger.Level.Warning, tag, StackUtils.getStackTraceString(tr));
    }

    public static void wtf(String tag, Throwable tr) {
        sLoggerImp.log(ILogger.Level.Assert, tag, StackUtils.getStackTraceString(tr));
    }
}
