/*
 * Maps each provider column name to the code that copies that cell into a WatchInfo.
 * WatchInfoTableReader walks all constants in declaration order for each row, passing the bean
 * from one constant to the next. Every readCell must return a non-null bean, or the reader throws.
 */
package com.brirevan.originwidget.bean;

import android.database.Cursor;

public enum WatchInfoColumns {

    RET_CODE("retCode") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            return watchInfo;
        }
    },
    WATCH_ID("watchId") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            // Looks the column up by the constant's own name, so the cursor must contain that
            // column.
            String watchId = cursor.getString(cursor.getColumnIndex(getColumnName()));
            return watchInfo.setWatchId(watchId);
        }
    },
    SINGLE_MSG_COUNT("singleMsgCount") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            int singleMsgCount = cursor.getInt(cursor.getColumnIndex(getColumnName()));
            return watchInfo.setSingleMsgCount(singleMsgCount);
        }
    },
    GROUP_MSG_COUNT("groupMsgCount") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            int groupMsgCount = cursor.getInt(cursor.getColumnIndex(getColumnName()));
            return watchInfo.setGroupMsgCount(groupMsgCount);
        }
    },
    ONLINE_STATUS("onlineStatus") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            int onlineStatus = cursor.getInt(cursor.getColumnIndex(getColumnName()));
            return watchInfo.setOnlineStatus(onlineStatus);
        }
    },
    BATTERY_POWER("batteryPower") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            int batteryPower = cursor.getInt(cursor.getColumnIndex(getColumnName()));
            return watchInfo.setBatteryPower(batteryPower);
        }
    },
    BABY_AVATAR("babyAvatar") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            String userAvatar = cursor.getString(cursor.getColumnIndex(getColumnName()));
            return watchInfo.setUserAvatar(userAvatar);
        }
    },
    TIMESTAMP("timestamp") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            long timestamp = cursor.getLong(cursor.getColumnIndex(getColumnName()));
            return watchInfo.setTimestamp(timestamp);
        }
    },
    BABY_POSITION_ADDRESS("babyPositionAddress") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            String desc = cursor.getString(cursor.getColumnIndex(getColumnName()));
            // Writes into the existing Address object; setAddress then stores that same object
            // again.
            Address address = watchInfo.getAddress();
            address.setDesc(desc);
            watchInfo.setAddress(address);
            return watchInfo;
        }
    },
    BABY_POSITION_DANGEROUS("babyPositionDangerous") {
        @Override
        public WatchInfo readCell(Cursor cursor, WatchInfo watchInfo) {
            int isDangerous = cursor.getInt(cursor.getColumnIndex(getColumnName()));
            // Only the value 1 means dangerous; 0 or any other number stores false.
            watchInfo.getAddress().setDangerous(isDangerous == 1);
            return watchInfo;
        }
    };
    private String columnName;
    WatchInfoColumns(String columnsName) {
        this.columnName = columnsName;
    }

    public String getColumnName() {
        return columnName;
    }

    public abstract WatchInfo readCell(Cursor cursor, WatchInfo bean);

}
