/*
 * Receives content changes as URI strings. Implementers compare them against the three constant
 * URIs for data change, user login and user exit.
 */
package com.brirevan.originwidget.listener;

import android.net.Uri;

public interface DataChangeObserver {

    Uri DATA_CHANGE_URI = Uri.parse("content://com.brirevan.data/dataChange");
    Uri USER_LOGIN_ALREADY_URI = Uri.parse("content://com.brirevan.data/userLoginAlready");
    Uri USER_EXIT_ALREADY_URI = Uri.parse("content://com.brirevan.data/userExitAlready");

    /**
     * 数据变化
     *
     * @param selfChange selfChange
     * @param uri        uri
     */
    void onChange(boolean selfChange, String uri);

}
