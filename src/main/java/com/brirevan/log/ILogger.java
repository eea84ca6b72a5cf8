package com.brirevan.log;

/**
 * 日志输出接口
 */
public interface ILogger {

    void log(Level level, String tag, String msg);

    /**
     * 日志级别；序号即 Xlog 的级别 0..6
     */
    enum Level {
        Verbose("V"),
        Debug("D"),
        Info("I"),
        Warning("W"),
        Error("E"),
        Assert("A"),
        None("N");

        public final String consoleName;

        Level(String consoleName) {
            this.consoleName = consoleName;
        }

        public static Level intToLevel(int level) throws NoSuchLevelException {
            Level[] levels = values();
            if (level < 0 || level >= levels.length) {
                throw new NoSuchLevelException(level);
            }
            return levels[level];
        }

        public static class NoSuchLevelException extends Exception {
            public NoSuchLevelException(int level) {
                super("No such log level: " + level);
            }
        }
    }
}
