/*
 * Singleton logger that writes each message to Android logcat, prefixed with caller stack
 * information. It also records the message in BufferLog under a time-stamped tag. Log uses it
 * until setLogger installs another logger.
 */
package com.brirevan.log;

import com.brirevan.log.util.StackUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 默认输出到Android日志
 */

public enum DefaultLogger implements ILogger {
    Instance;

    @Override
    public void log(Level level, String tag, String msg) {
        // Passed to StackUtils.makeAndroidStackInfo. The same stackInfo feeds both the console
        // text and the buffered entry.
        int stackIndex = 8;
        IStackLogger.StackInfo stackInfo = StackUtils.makeAndroidStackInfo(stackIndex);
        String consoleMsg = StackUtils.generateConsoleMessage(stackInfo, msg);

        switch (level) {
            case Verbose:
                android.util.Log.v(tag, consoleMsg);
                break;
            case Debug:
                android.util.Log.d(tag, consoleMsg);
                break;
            case Info:
                android.util.Log.i(tag, consoleMsg);
                break;
            case Warning:
                android.util.Log.w(tag, consoleMsg);
                break;
            case Error:
                android.util.Log.e(tag, consoleMsg);
                break;
            // Assert and None have no logcat call of their own: Assert goes to error and None goes
            // to debug.
            case Assert:
                android.util.Log.e(tag, consoleMsg);
                break;
            case None:
                android.util.Log.d(tag, consoleMsg);
                break;
        }
        // For example, tag "Net" at 09:05:03.120 becomes "09:05:03.120][Net". The buffered entry
        // keeps the raw msg, not consoleMsg.
        String tagTime = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date()) + "][" + tag;
        BufferLog.addBufferLog(new IStackLogger.LogDatum(level, stackInfo, tagTime, msg));
    }
}
