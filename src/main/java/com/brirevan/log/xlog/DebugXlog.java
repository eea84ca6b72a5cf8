/*
 * No-op IXlog singleton that reports the None level's ordinal and discards every log, flush and
 * close call; Xlogger starts with it as its write target.
 */
package com.brirevan.log.xlog;

import com.tencent.mars.xlog.IXlog;
import com.brirevan.log.ILogger;

public enum DebugXlog implements IXlog {
    Instance;

    @Override
    public int getLogLevel() {
        return ILogger.Level.None.ordinal();
    }

    @Override
    public void appenderClose() {
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }

    @Override
    public void log(int level, String tag, String filename,
                    String funcname, int line, int pid, long tid,
                    long mainTid, String content) {
    }
}
