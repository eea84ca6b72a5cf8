/*
 * STAND-IN for Tencent Mars xlog (com.tencent.mars.xlog.Xlog), a native logging library that is not
 * published anywhere this build can reach. This plain-Java replacement has only the members that
 * Xlogger and LogUtil call: it appends plain UTF-8 text lines to <logDir>/<namePrefix>_yyyyMMdd.xlog,
 * drops lines below the level, never loads a native library and never throws.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * open replaces the one shared writer under the class lock; log appends lines at or above the
 * level, flushing each only in sync mode.
 */
public enum Xlog implements IXlog {
    Instance;

    private static final int LEVEL_NONE = 6;
    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F", "N"};

    private static volatile int sLevel = 0;
    private static int sMode = APPENDER_MODE_ASYNC;
    private static Writer sWriter;

    /**
     * cacheDir and pubKey are ignored here, whereas Mars xlog uses them for its mmap cache and to
     * encrypt the log.
     */
    public static void open(boolean isLoadLib, int level, int mode, String cacheDir, String logDir,
                            String namePrefix, String pubKey) {
        synchronized (Xlog.class) {
            sLevel = level;
            sMode = mode;
            closeWriter();
            try {
                File dir = new File(logDir);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
                File file = new File(dir, namePrefix + "_" + day + ".xlog");
                sWriter = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8);
            } catch (Exception e) {
                sWriter = null;
            }
        }
    }

    public static void setLogLevel(int level) {
        sLevel = level;
    }

    @Override
    public void log(int level, String tag, String file, String func, int line, int pid, long tid,
                    long maintid, String msg) {
        if (level < sLevel || level >= LEVEL_NONE || level < 0) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd +8.0 HH:mm:ss.SSS", Locale.US).format(new Date());
        String text = "[" + LEVEL_NAMES[level] + "][" + time + "][" + pid + ", " + tid
                + (tid == maintid ? "*" : "") + "][" + tag + "][" + file + ", " + func + ", " + line
                + "][" + msg + "\n";
        synchronized (Xlog.class) {
            if (sWriter == null) {
                return;
            }
            try {
                sWriter.write(text);
                if (sMode == APPENDER_MODE_SYNC) {
                    sWriter.flush();
                }
            } catch (Exception ignored) {
                // a log line is never worth a crash
            }
        }
    }

    /**
     * isSync is ignored and the writer is flushed at once.
     */
    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            try {
                if (sWriter != null) {
                    sWriter.flush();
                }
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    @Override
    public int getLogLevel() {
        return sLevel;
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            closeWriter();
        }
    }

    private static void closeWriter() {
        try {
            if (sWriter != null) {
                sWriter.close();
            }
        } catch (Exception ignored) {
            // already closed
        }
        sWriter = null;
    }
}
