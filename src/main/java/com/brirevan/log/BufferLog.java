/*
 * Keeps log entries in memory in a lazily created static list that DefaultLogger appends to.
 * clearBufferLog empties the list and drops it, so the next add starts a new one.
 */
package com.brirevan.log;

import java.util.ArrayList;
import java.util.List;

public class BufferLog {
    /**
     * Null until the first add and again after a clear. getBufferLog returns this live list
     * itself, or null.
     */
    private static List<IStackLogger.LogDatum> bufferLog;

    static synchronized void addBufferLog(IStackLogger.LogDatum logDatum) {
        try {
            if (bufferLog == null) {
                bufferLog = new ArrayList<>(100);
            }
            bufferLog.add(logDatum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<IStackLogger.LogDatum> getBufferLog() {
        return bufferLog;
    }

    public static synchronized void clearBufferLog() {
        if (bufferLog == null) {
            return;
        }
        bufferLog.clear();
        bufferLog = null;
    }
}
