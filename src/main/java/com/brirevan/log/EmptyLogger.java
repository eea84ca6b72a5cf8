package com.brirevan.log;

/**
 * 空打印
 */

public enum EmptyLogger implements ILogger {
    Instance;

    /**
     * Used to discard all output.
     */
    @Override
    public void log(Level level, String tag, String msg) {
        // Do nothing just for implements the interface
    }
}
