/*
 * Holds logging settings in a static sLogConfig created through a Builder, and chooses which
 * ILogger Log uses. build stores the settings with the context, initializes CrashHandler and
 * installs Xlogger. buildDebug stores settings that turn saving off and console output on at level
 * None, marks Xlogger prepared and installs it. buildStd only installs StandardOutLogger and
 * leaves sLogConfig unchanged. A few setters change the prefix, path, save level, masking and
 * console printing after building.
 */
package com.brirevan.log;

import android.content.Context;

import com.brirevan.log.crash.CrashHandler;
import com.brirevan.log.xlog.Xlogger;

@SuppressWarnings("I")
public class LogConfig {

    /**********配置字段****************************************/

    private boolean isSaveLog;

    private boolean isPrintConsole;

    private String netPropertiesPath;
    /**
     * 日志存储根目录
     */
    private String logPath;
    /**
     * 应用所属模块名称
     */
    private String module;

    private String appName;

    private String filePrefix;

    private ILogger.Level saveLevel;

    private String cachePath;

    private int consoleLogMaxLength;

    private boolean isMasking;

    /***********配置逻辑****************************************/

    public static LogConfig sLogConfig;

    public static int sLogEnabled = -1;

    /**
     * Only build assigns it; a config made by buildDebug leaves it null.
     */
    public Context context;

    /**
     * Private, so instances come only from the Builder; every argument is stored as given, without
     * checks.
     */
    private LogConfig(boolean saveLog,
            boolean isPrintConsole,
            String loggerPath,
            String module,
            String appName,
            String filePrefix,
            ILogger.Level saveLevel,
            String netPropertiesPath,
            String cachePath,
            int consoleLogMaxLength,
            boolean isMasking) {
        this.isSaveLog = saveLog;
        this.isPrintConsole = isPrintConsole;
        this.logPath = loggerPath;
        this.module = module;
        this.appName = appName;
        this.filePrefix = filePrefix;
        this.saveLevel = saveLevel;
        this.netPropertiesPath = netPropertiesPath;
        this.cachePath = cachePath;
        this.consoleLogMaxLength = consoleLogMaxLength;
        this.isMasking = isMasking;
    }

    public String getNetConfigPath() {
        return netPropertiesPath;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public void setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
    }

    public boolean isSaveLog() {
        return isSaveLog;
    }

    public boolean isPrintConsole() {
        return isPrintConsole;
    }

    /**
     * Package-private, so only code in com.brirevan.log can switch console printing after
     * building.
     */
    void setPrintConsole(boolean printConsole) {
        isPrintConsole = printConsole;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getModule() {
        return module;
    }

    public String getAppName() {
        return appName;
    }

    public ILogger.Level getSaveLevel() {
        return saveLevel;
    }

    public void setSaveLevel(ILogger.Level level) {
        saveLevel = level;
    }

    public String getCachePath() {
        return cachePath;
    }

    public int getConsoleLogMaxLength() {
        return consoleLogMaxLength;
    }

    public boolean isMasking() {
        return isMasking;
    }

    public void setMasking(boolean masking) {
        isMasking = masking;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Defaults are saving on, console off, empty strings for paths and names, Debug save
         * level, max length 0 and masking off. Only netConfigPath defaults to null.
         */
        private boolean isSaveLog = true;
        private boolean isPrintConsole = false;
        private String logPath = "";
        private String netConfigPath;
        private String module = "";
        private String appName = "";
        private String filePrefix = "";
        private String cachePath = "";
        private ILogger.Level saveLevel = ILogger.Level.Debug;
        private int consoleLogMaxLength = 0;
        private boolean isMasking = false;

        /**
         * Package-private; outside callers get a Builder through LogConfig.builder().
         */
        Builder() {
        }

        public Builder consoleLogMaxLength(int consoleLogMaxLength) {
            this.consoleLogMaxLength = consoleLogMaxLength;
            return this;
        }

        public Builder saveLog(boolean saveLog) {
            isSaveLog = saveLog;
            return this;
        }

        public Builder isPrintConsole(boolean printConsole) {
            isPrintConsole = printConsole;
            return this;
        }

        public Builder netConfigPath(String netConfigPath) {
            this.netConfigPath = netConfigPath;
            return this;
        }

        public Builder logPath(String logPath) {
            this.logPath = logPath;
            return this;
        }

        public Builder module(String module) {
            this.module = module;
            return this;
        }

        public Builder cachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder isMasking(boolean isMasking) {
            this.isMasking = isMasking;
            return this;
        }

        /**
         * 直接以Debug模式：不保存日志，输出到控制台
         */
        public void buildDebug() {
            // The hardcoded false, true and Level.None override whatever saveLog, isPrintConsole
            // and setSaveLevel put on the builder.
            sLogConfig = new LogConfig(false, true, logPath, module, appName, filePrefix,
                    ILogger.Level.None, netConfigPath, cachePath, consoleLogMaxLength, isMasking);
            // Marks Xlogger prepared before Log.setLogger installs it. This path neither sets
            // context nor calls CrashHandler init.
            Xlogger.sIsPrepared = true;
            Log.setLogger(Xlogger.Instance);
        }

        /**
         * 直接输出到StandardOut
         */
        public void buildStd() {
            // No config is created or changed here, so any earlier sLogConfig stays in place.
            Log.setLogger(StandardOutLogger.Instance);
        }

        /**
         * 默认模式
         */
        public void build(Context context) {
            // An empty filePrefix is replaced by appName; for example, appName "shop" gives prefix
            // "shop". No builder method sets filePrefix, so here it is always "".
            sLogConfig = new LogConfig(isSaveLog, isPrintConsole, logPath, module, appName,
                    filePrefix.equals("") ? appName : filePrefix, saveLevel,
                    netConfigPath, cachePath, consoleLogMaxLength, isMasking);
            sLogConfig.context = context;
            // Runs after sLogConfig and its context are set and before Xlogger is installed, so
            // the config is in place for both steps and for any setLogger callback.
            CrashHandler.Instance.init();
            Log.setLogger(Xlogger.Instance);
        }

        /**
         * Only build uses this level; buildDebug always passes Level.None.
         */
        public Builder setSaveLevel(ILogger.Level saveLevel) {
            this.saveLevel = saveLevel;
            return this;
        }
    }

}
