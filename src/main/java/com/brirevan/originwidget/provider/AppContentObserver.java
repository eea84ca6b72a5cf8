/*
 * Relays content-change notifications for three provider URIs to a DataChangeObserver.
 * registerObserver attaches this single observer to all three URIs, including their descendants,
 * but only when two package checks pass and the observer is not already registered.
 * unregisterObserver removes every registration at once. The registered flag keeps register and
 * unregister calls paired, so repeated registerObserver calls do not stack duplicate
 * registrations. Each notification with a non-null URI is forwarded as a string, whichever URI it
 * came from.
 */
package com.brirevan.originwidget.provider;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;

import com.brirevan.common.util.PackageUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.listener.DataChangeObserver;
import com.brirevan.originwidget.util.TagUtil;

/**
 * description：Content数据监听类
 */

public class AppContentObserver extends ContentObserver {

    public static final String TAG = TagUtil.getTag("AppContentObserver");

    private boolean registered = false;

    private final DataChangeObserver uriListener;

    public AppContentObserver(DataChangeObserver uriListener) {
        // With a null Handler the platform calls onChange directly on a binder thread, so
        // uriListener is also invoked off the main thread.
        super(null);
        this.uriListener = uriListener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        LogUtil.d(TAG, "onChange() called with: selfChange = [" + selfChange + "], uri = [" + uri + "]");
        if (DataChangeObserver.DATA_CHANGE_URI.equals(uri)) {

        } else if (DataChangeObserver.USER_LOGIN_ALREADY_URI.equals(uri)) {

        } else if (DataChangeObserver.USER_EXIT_ALREADY_URI.equals(uri)) {

        } else {

        }

        // The platform may pass a null URI; such a change is only logged, so the listener never
        // receives null.
        if (uri != null)
            uriListener.onChange(selfChange, uri.toString());
    }

    public void registerObserver(Context context) {
        if (!registered) {
            // If either check fails, nothing is registered and the flag stays false, so a later
            // call checks again.
            if (PackageUtils.isXTCAppInstalled(context) && PackageUtils.isDataProviderSupport(context)) {
                try {
                    // The flag is set before registering and reset if a SecurityException occurs,
                    // so a later call retries. URIs already registered are dropped again first.
                    registered = true;
                    context.getContentResolver().registerContentObserver(DataChangeObserver.DATA_CHANGE_URI, true, this);
                    context.getContentResolver().registerContentObserver(DataChangeObserver.USER_LOGIN_ALREADY_URI, true, this);
                    context.getContentResolver().registerContentObserver(DataChangeObserver.USER_EXIT_ALREADY_URI, true, this);
                    LogUtil.d(TAG, "registerContentObserver");
                } catch (SecurityException ex) {
                    context.getContentResolver().unregisterContentObserver(this);
                    registered = false;
                    LogUtil.e(TAG, "registerContentObserver: ", ex);
                }
            }
        }
    }

    public void unregisterObserver(Context context) {
        try {
            if (registered) {
                // The flag is cleared before unregistering. If the call throws, the observer is
                // still treated as unregistered and the exception is only logged.
                registered = false;
                context.getContentResolver().unregisterContentObserver(this);
                LogUtil.d(TAG, "unregisterContentObserver");
            } else {
                LogUtil.w(TAG, "Invalid operation! Cuz the content observer isn't registered yet.");
            }
        } catch (Exception ex) {
            LogUtil.e(TAG, "unregisterContentObserver: ", ex);
        }
    }
}
