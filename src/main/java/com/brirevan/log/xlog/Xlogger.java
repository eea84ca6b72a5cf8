/*
 * Singleton logger that sends messages to the console and to Xlog files, opening the file appender
 * lazily on the first saved message. The three-argument log checks the enable flag, builds stack
 * info and hands saved messages to showLargeLog, which splits long text into chips. showLog writes
 * each chip directly once sIsPrepared is set and otherwise routes it to saveLogAndInit. The first
 * such call sets sIsPreparing, fixes the file prefix and path and calls initLog and open, while
 * concurrent calls queue into sLogData. open swaps sXlogImp from the no-op DebugXlog to Xlog, then
 * replays buffered and queued entries and retires the queue.
 */
package com.brirevan.log.xlog;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.tencent.mars.xlog.IXlog;
import com.tencent.mars.xlog.Xlog;
import com.brirevan.util.EmptyStrings;
import com.brirevan.log.BufferLog;
import com.brirevan.log.EmptyLogger;
import com.brirevan.log.ILogger;
import com.brirevan.log.IStackLogger;
import com.brirevan.log.LogConfig;
import com.brirevan.log.LogUtil;
import com.brirevan.log.network.NetLogProperties;
import com.brirevan.log.util.ActivityUtils;
import com.brirevan.log.util.StackUtils;
import com.brirevan.log.util.TextUtils;
import com.brirevan.log.util.UUIDUtil;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public enum Xlogger implements IXlog, IStackLogger {
    Instance;

    private static final int StackPosition = 8;
    /**
     * Entries waiting for the appender; guarded by the LogUtil.class lock, capped at 96, and set
     * to null once open has replayed them.
     */
    private static List<IStackLogger.LogDatum> sLogData = new ArrayList<IStackLogger.LogDatum>();

    public static final int XLOG_LENGTH_CHIP_LIMIT = 16000;

    /**
     * Target of every write, flush and close; while it is DebugXlog all output is discarded, until
     * open swaps in Xlog.Instance.
     */
    private static IXlog sXlogImp = DebugXlog.Instance;

    /**
     * Set inside open under the LogUtil.class lock; once true, showLog writes straight through
     * instead of queueing.
     */
    public static volatile boolean sIsPrepared = false;

    /**
     * Set once, under the com.brirevan.log.Log.class lock, by the first caller that reaches
     * saveLogAndInit to mark that initialization has begun.
     */
    private static volatile boolean sIsPreparing = false;

    private static void open(final ILogger.Level level, final int mode, final String cachePath,
                             final String logPath, final String namePrefix) {
        // Swapped before sIsPrepared is set, so the entries replayed below reach Xlog rather than
        // the no-op.
        sXlogImp = Xlog.Instance;
        boolean isLoadLib = true;
        Xlog.open(isLoadLib, level.ordinal(), mode, cachePath, logPath, namePrefix, EmptyStrings.empty());

        synchronized (LogUtil.class) {
            sIsPrepared = true;

            // BufferLog entries are replayed before the queued ones, under the same lock
            // saveLogAndInit uses to choose between queueing and writing, so nothing is queued
            // after this drain.
            saveBufferLog();

            for (IStackLogger.LogDatum datum : sLogData) {
                if (datum == null) {
                    Log.e("LOG_ASSERT", "Datum is null, sLogData=" + sLogData);
                    continue;
                }
                safeLog(datum);
            }
            sLogData.clear();
            // Nulling is safe because every later call sees sIsPrepared true and writes directly
            // without touching sLogData.
            sLogData = null;
        }
    }

    /**
     * A LOG_ENABLED_UNKNOWN value in the properties counts as opened and a level that intToLevel
     * rejects becomes Verbose, so the global flag is never left unknown.
     */
    private static void loadNetConfig(LogConfig config) {
        NetLogProperties properties = NetLogProperties.loadConfig(NetLogProperties.getPropPath(config), config.getAppName());
        int logEnabled = properties.logEnabled;
        if (logEnabled == NetLogProperties.LOG_ENABLED_UNKNOWN) {
            LogConfig.sLogEnabled = NetLogProperties.LOG_ENABLED_OPENED;
        } else {
            LogConfig.sLogEnabled = logEnabled;
        }
        int logLevel = properties.logLevel;
        try {
            config.setSaveLevel(ILogger.Level.intToLevel(logLevel));
        } catch (ILogger.Level.NoSuchLevelException e) {
            config.setSaveLevel(ILogger.Level.Verbose);
        }
    }

    private static void saveLogAndInit(final ILogger.Level level, final String tag, final String message, final IStackLogger.StackInfo stackInfo) {

        // Entries through here may be written later during replay, so the capture time goes into
        // the tag as "HH:mm:ss.SSS][tag".
        final String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        final String lastTag = time + "][" + tag;

        // While preparing, the LogUtil.class lock orders this against open: after sIsPrepared is
        // set the entry is written, before that it waits in sLogData, and past 96 queued entries
        // it is dropped.
        if (sIsPreparing) {
            synchronized (LogUtil.class) {
                IStackLogger.LogDatum datum = new IStackLogger.LogDatum(level, stackInfo, lastTag, message);
                if (sIsPrepared) {
                    safeLog(datum);
                } else {
                    if (sLogData.size() < 96) {
                        sLogData.add(datum);
                    }
                }
            }
        } else {
            synchronized (com.brirevan.log.Log.class) {
                // Re-checked under the lock so only one thread runs initialization; a thread that
                // lost the race writes directly.
                if (!sIsPreparing) {
                    sIsPreparing = true;
                    sLogData.add(new IStackLogger.LogDatum(level, stackInfo, lastTag, message));

                    // setFilePrefix needs the Context, so it runs first; the context is then
                    // cleared from the shared config before initLog opens the appender and replays
                    // the entry queued above.
                    setFilePrefix(LogConfig.sLogConfig.context, LogConfig.sLogConfig);
                    LogConfig.sLogConfig.setLogPath(generateLogPath(LogConfig.sLogConfig));
                    LogConfig.sLogConfig.context = null;
                    initLog(LogConfig.sLogConfig);
                } else {
                    safeLog(new IStackLogger.LogDatum(level, stackInfo, lastTag, message));
                }
            }
        }
    }

    /**
     * Replays entries held by BufferLog, skipping nulls, and clears that buffer only when it had
     * entries; called from open under the LogUtil.class lock.
     */
    private static void saveBufferLog() {
        List<IStackLogger.LogDatum> datumList = BufferLog.getBufferLog();
        if (datumList != null && datumList.size() > 0) {
            for (IStackLogger.LogDatum datum : datumList) {
                if (datum == null) {
                    Log.e("LOG_ASSERT", "Datum is null, sLogData=" + sLogData);
                    continue;
                }
                safeLog(datum);
            }

            BufferLog.clearBufferLog();
        }
    }

    private static void initLog(LogConfig config) {
        boolean needSave = config.isSaveLog();
        // With saving disabled the appender is still opened, at level None; whitespace is stripped
        // from the prefix, so "My App" becomes "MyApp".
        open(needSave?config.getSaveLevel(): ILogger.Level.None,
                IXlog.APPENDER_MODE_ASYNC,
                config.getCachePath(),
                config.getLogPath(),
                config.getFilePrefix().replaceAll("\\s", ""));
    }

    /**
     * Only a prefix equal to the app name is changed, and only when a process suffix was found:
     * app "Demo" in process suffix "push" gives "Demo#push".
     */
    private static void setFilePrefix(Context context, LogConfig config) {
        String appName = config.getAppName();
        if (config.getFilePrefix().equals(appName)) {
            String prcsName = ActivityUtils.getProcessName(context);
            if (!prcsName.equals("")) {
                config.setFilePrefix(appName+"#"+prcsName);
            }
        }
    }

    /**
     * An explicit log path is kept; an empty one becomes a directory under external storage named
     * after the app, or a fixed directory there when the app name is empty.
     */
    private static String generateLogPath(LogConfig config){

        String path = config.getLogPath();
        if(TextUtils.isEmpty(path)){
            String appName = config.getAppName();
            if(!TextUtils.isEmpty(appName)){
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/xtcdata/logs/" + appName;
            } else {
                return Environment.getExternalStorageDirectory().getAbsolutePath() + "/xtcdataa/logs/";
            }
        }

        return path;
    }


    /**
     * Goes through the four-argument log straight to sXlogImp, never back into saveLogAndInit, so
     * replay cannot recurse or queue again.
     */
    private static void safeLog(IStackLogger.LogDatum datum) {
        Instance.log(datum._logLevel, datum._stackInfo, datum._tag, datum._message);
    }

    @Override
    public void log(ILogger.Level level, IStackLogger.StackInfo stackInfo, String tag, String message) {
        sXlogImp.log(level.ordinal(), tag,
                stackInfo._fileName, stackInfo._methodName,
                stackInfo._lineNumber, stackInfo._pid,
                stackInfo._tid, stackInfo._mainTid, message);
    }

    @Override
    public void log(ILogger.Level level, String tag, String message) {
        // A null config or empty message is ignored before any enable check or properties loading.
        if (null != LogConfig.sLogConfig && !TextUtils.isEmpty(message)) {
        	
            switch (LogConfig.sLogEnabled) {
                // Properties are loaded on the first call; any result other than closed falls
                // through into the opened case for this same message.
                case NetLogProperties.LOG_ENABLED_UNKNOWN:
                    loadNetConfig(LogConfig.sLogConfig);
                    if (LogConfig.sLogEnabled == NetLogProperties.LOG_ENABLED_CLOSED) {
                        // Installs EmptyLogger through com.brirevan.log.Log.setLogger and drops
                        // this message.
                        com.brirevan.log.Log.setLogger(EmptyLogger.Instance);
                        break;
                    }
                case NetLogProperties.LOG_ENABLED_OPENED:
                    IStackLogger.StackInfo stackInfo = StackUtils.makeAndroidStackInfo(StackPosition);

                    if (LogConfig.sLogConfig.isPrintConsole()) {
                        StackUtils.showLargeLog(LogConfig.sLogConfig.getConsoleLogMaxLength(), level, tag, message, stackInfo);
                    }

                    if (LogConfig.sLogConfig.isSaveLog() && LogConfig.sLogConfig.getSaveLevel() != null) {
                        // Entries whose level ordinal is below the save level's ordinal are not
                        // saved to file, though they may still have been printed to the console.
                        if (LogConfig.sLogConfig.getSaveLevel().ordinal() > level.ordinal()) break;
                        // Read once so every chip of one message takes the same route even if open
                        // completes midway.
                        boolean isPrepared = sIsPrepared;
                        showLargeLog(level, tag, message, stackInfo, isPrepared);
                    }
                    break;
                case NetLogProperties.LOG_ENABLED_CLOSED:
                default:
                    com.brirevan.log.Log.setLogger(EmptyLogger.Instance);
                    break;
            }
        }
    }

    // Splits long messages into chips whose UTF-8 size stays within XLOG_LENGTH_CHIP_LIMIT.
    private void showLargeLog(ILogger.Level level, String tag, String message, IStackLogger.StackInfo stackInfo, boolean isPrepared) {
        int messageLen = message.length();
        // Only messages over 12000 characters are split, into chips starting at 12000 characters
        // and tagged "tag uuid-LogChip-n" with one uuid per message; 30000 ASCII characters give
        // chips [0,12000), [12000,24000) and the tail [24000,30000).
        if (messageLen > XLOG_LENGTH_CHIP_LIMIT - 4000) {
            String uuid = UUIDUtil.getUUID();
            int subLen = XLOG_LENGTH_CHIP_LIMIT - 4000;
            int preSubIdx = 0;
            int subIdx = subLen;
            int idxCounter = 0;
            for (; subIdx < messageLen; subIdx += subLen) {
                ++idxCounter;
                String content = message.substring(preSubIdx, subIdx);
                int oldSubIdx = subIdx;
                // An over-limit chip is cut back 4000 characters at a time: 12000 three-byte
                // characters (36000 bytes) shrink to 8000, then 4000 (12000 bytes), and the next
                // chip starts at 4000; if cutting reaches the chip start, the full oversized chip
                // is kept.
                while (length(content) > XLOG_LENGTH_CHIP_LIMIT) {
                    subIdx -= 4000;
                    if (subIdx <= preSubIdx) {
                        content = message.substring(preSubIdx, oldSubIdx);
                        subIdx = oldSubIdx;
                        break;
                    }
                    content = message.substring(preSubIdx, subIdx);
                }

                showLog(level, String.format("%s %s-LogChip-%s", tag, uuid, idxCounter), content, stackInfo, isPrepared);
                preSubIdx = subIdx;
            }
            // Writes what the loop left past the last chip boundary, numbered one higher.
            if (preSubIdx < messageLen) {
                String content = message.substring(preSubIdx, messageLen);

                showLog(level, String.format("%s %s-LogChip-%s", tag, uuid, ++idxCounter), content, stackInfo, isPrepared);
            }
        } else {
            showLog(level, tag, message, stackInfo, isPrepared);
        }
    }

    /**
     * Prepared entries go straight to the appender; otherwise saveLogAndInit queues them or starts
     * initialization.
     */
    private void showLog(ILogger.Level level, String tag, String message, IStackLogger.StackInfo stackInfo, boolean isPrepared) {
        if (isPrepared) {
            log(level, stackInfo, tag, message);
        } else {
            saveLogAndInit(level, tag, message, stackInfo);
        }
    }



    /**
     * Forwards raw values unchanged; before open they land in DebugXlog and are discarded.
     */
    @Override
    public void log(int level, String tag, String fileName, String methodName, int lineNumber, int pid, long tid, long mainTid, String message) {
        sXlogImp.log(level, tag,
                fileName, methodName,
                lineNumber, pid,
                tid, mainTid, message);
    }


    /**
     * Like appenderClose and appenderFlush, this answers from DebugXlog until open swaps in
     * Xlog.Instance.
     */
    @Override
    public int getLogLevel() {
        return sXlogImp.getLogLevel();
    }

    @Override
    public void appenderClose() {
        sXlogImp.appenderClose();
    }

    @Override
    public void appenderFlush(boolean isSync) {
        sXlogImp.appenderFlush(isSync);
    }




    /**
     * Counts UTF-8 bytes, the unit the chip limit measures; on UnsupportedEncodingException it
     * logs and falls back to the character count.
     */
    private static int length(String value) {
        int valueLength;
        try {
            valueLength = value.getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            LogUtil.e(e);
            valueLength = value.length();
        }
        return valueLength;
    }
}
