/*
 * Only logs that the test database is disabled; the given context is never read.
 */
package com.brirevan.app.database.test;

import android.content.Context;

import com.brirevan.log.LogUtil;

public class TestDatabaseManager {

    private static final String TAG = "TestDatabaseManager";

    /**
     * 测试数据库未启用，仅记录日志
     */
    public static void initTestDb(Context context) {
        LogUtil.i(TAG, "initTestDb: false");
    }

}
