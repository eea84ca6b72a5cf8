package com.brirevan.log;

/**
 * 带调用栈信息的日志输出接口
 */
public interface IStackLogger extends ILogger {

    void log(Level level, StackInfo stackInfo, String tag, String message);

    class StackInfo {
        public String _fileName;
        public String _methodName;
        public int _lineNumber;
        public int _pid;
        public long _tid;
        public long _mainTid;
    }

    class LogDatum {
        public Level _logLevel;
        public StackInfo _stackInfo;
        public String _tag;
        public String _message;

        public LogDatum(Level logLevel, StackInfo stackInfo, String tag, String message) {
            _logLevel = logLevel;
            _stackInfo = stackInfo;
            _tag = tag;
            _message = message;
        }
    }
}
