/*
 * STAND-IN for the watch companion app com.brirevan.watch (another program that cannot be had
 * here): its content providers content://com.brirevan.data/... and
 * content://com.brirevan.config/getRefreshRate, as the widget queries them.
 */
package com.brirevan.watch;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the content providers of the watch companion app com.brirevan.watch (another
 * program): content://com.brirevan.data/... and content://com.brirevan.config/getRefreshRate.
 * Register one instance per authority.
 * <ul>
 * <li>insert(data/all, row) keeps the row (columns retCode, watchId, singleMsgCount, groupMsgCount,
 * onlineStatus, batteryPower, babyAvatar, timestamp, babyPositionAddress, babyPositionDangerous),
 * replacing the one with the same watchId; the first row after none notifies userLoginAlready,
 * later ones dataChange.</li>
 * <li>delete(data/all) drops every row (the user logged out) and notifies userExitAlready.</li>
 * <li>query data/all gives the rows, data/getWatchCount {retCode 0, watchCount}, data/notifyLocation
 * (selection = watchId) {retCode 0 for a kept watch else 1, watchId}.</li>
 * <li>query config/getRefreshRate gives {refreshRate}; insert(config/getRefreshRate, values) is kept
 * in {@link #getConfigInserts()} and a refreshRate value in it becomes the rate.</li>
 * </ul>
 */
public class WatchAppProvider extends ContentProvider {

    public static final String DATA_AUTHORITY = "com.brirevan.data";
    public static final String CONFIG_AUTHORITY = "com.brirevan.config";

    private static final String[] WATCH_COLUMNS = {"retCode", "watchId", "singleMsgCount",
            "groupMsgCount", "onlineStatus", "batteryPower", "babyAvatar", "timestamp",
            "babyPositionAddress", "babyPositionDangerous"};

    private final Map<String, ContentValues> rows = new LinkedHashMap<>();
    private final List<ContentValues> configInserts = new ArrayList<>();
    private long refreshRate = 600000L;

    @Override
    public boolean onCreate() {
        return true;
    }

    public List<ContentValues> getConfigInserts() {
        return configInserts;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String path = uri.getLastPathSegment();
        if (CONFIG_AUTHORITY.equals(uri.getAuthority())) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"refreshRate"});
            cursor.addRow(new Object[]{refreshRate});
            return cursor;
        }
        if ("getWatchCount".equals(path)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"retCode", "watchCount"});
            cursor.addRow(new Object[]{0, rows.size()});
            return cursor;
        }
        if ("notifyLocation".equals(path)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"retCode", "watchId"});
            cursor.addRow(new Object[]{rows.containsKey(selection) ? 0 : 1, selection});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(WATCH_COLUMNS);
        for (ContentValues row : rows.values()) {
            Object[] values = new Object[WATCH_COLUMNS.length];
            for (int i = 0; i < WATCH_COLUMNS.length; i++) {
                values[i] = row.get(WATCH_COLUMNS[i]);
            }
            if (values[0] == null) {
                values[0] = 0;
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (CONFIG_AUTHORITY.equals(uri.getAuthority())) {
            configInserts.add(values);
            if (values.containsKey("refreshRate")) {
                refreshRate = values.getAsLong("refreshRate");
            }
            return uri;
        }
        boolean login = rows.isEmpty();
        rows.put(values.getAsString("watchId"), values);
        notifyChange(login ? "userLoginAlready" : "dataChange");
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = rows.size();
        rows.clear();
        notifyChange("userExitAlready");
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private void notifyChange(String path) {
        getContext().getContentResolver()
                .notifyChange(Uri.parse("content://" + DATA_AUTHORITY + "/" + path), null);
    }
}
