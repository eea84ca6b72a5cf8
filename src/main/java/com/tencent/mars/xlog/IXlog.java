/*
 * Logging sink contract: it writes one record with level, tag, source location, process and thread
 * ids, and message, and it flushes, closes and reports its level. Appender modes are 0 and 1.
 */
package com.tencent.mars.xlog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IXlog is a interface logs
 */
public interface IXlog {

    int APPENDER_MODE_ASYNC = 0;
    int APPENDER_MODE_SYNC = 1;

    @Retention(RetentionPolicy.SOURCE)
    @interface AppenderMode {

    }

    void log(int level, String tag, String file, String func, int line, int pid, long tid, long maintid, String msg);

    void appenderFlush(boolean isSync);

    int getLogLevel();

    void appenderClose();

}
