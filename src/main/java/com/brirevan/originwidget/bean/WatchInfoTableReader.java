/*
 * Reads one cursor row into a WatchInfo by applying every WatchInfoColumns constant in turn.
 */
package com.brirevan.originwidget.bean;

import android.database.Cursor;

public class WatchInfoTableReader extends TableReader<WatchInfo> {

    /**
     * Computed once and shared by all instances; it follows the enum's declaration order.
     */
    private static WatchInfoColumns[] columns = WatchInfoColumns.values();

    public WatchInfoTableReader(Factory<WatchInfo> factory) {
        super(factory);
    }

    @Override
    public WatchInfo readLine(Cursor cursor) {
        // Reads only the row the cursor currently points at, so the caller positions the cursor
        // first; a fresh bean is made for each call.
        WatchInfo watchInfo = newBean();
        for (int i = 0; i < columns.length; i++) {
            watchInfo = columns[i].readCell(cursor, watchInfo);
            if (watchInfo == null) {
                // Guards the chained returns, since a null from any column would break the next
                // readCell call.
                throw new RuntimeException("you must return a not null watchInfo Bean in " + columns[i] + " readCell method");
            }
        }
        return watchInfo;
    }

}
