/*
 * Sends every message through android.util.Log under the single tag "vivosdk", with the caller's
 * tag placed in front of the text and joined by a comma. One static switch, on by default and
 * changed only through enableLog, gates all ten methods; when it is off they return without
 * logging. For example, d("SDKManager", "connect true") logs "SDKManager,connect true" at debug
 * level under "vivosdk".
 */
package com.evmerel.widget.common.util;

import android.util.Log;

public final class VivoLog {

    /**
     * Read on every call, so a change made through enableLog applies to the next message at any
     * level.
     */
    private static boolean DEBUG = true;

    private static final String TAG_LOG = "vivosdk";

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(TAG_LOG, tag + "," + msg);
        }
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(TAG_LOG, tag + "," + msg);
        }
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(TAG_LOG, tag + "," + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(TAG_LOG, tag + "," + msg);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(TAG_LOG, tag + "," + msg);
        }
    }

    /**
     * The Throwable overloads pass e on to Log so its stack trace is printed after the message.
     */
    public static void i(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.i(TAG_LOG, tag + "," + msg, e);
        }
    }

    public static void d(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.d(TAG_LOG, tag + "," + msg, e);
        }
    }

    public static void v(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.v(TAG_LOG, tag + "," + msg, e);
        }
    }

    public static void w(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.w(TAG_LOG, tag + "," + msg, e);
        }
    }

    public static void e(String tag, String msg, Throwable e) {
        if (DEBUG) {
            Log.e(TAG_LOG, tag + "," + msg, e);
        }
    }

    public static void enableLog(boolean enable) {
        DEBUG = enable;
    }
}
