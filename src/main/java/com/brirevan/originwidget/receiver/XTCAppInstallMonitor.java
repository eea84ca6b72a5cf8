package com.brirevan.originwidget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.brirevan.common.util.PackageUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.listener.StateListener;
import com.brirevan.originwidget.util.TagUtil;

/**
 * 手表应用安装、更新、卸载监听
 */
public class XTCAppInstallMonitor extends BroadcastReceiver {

    private static final String TAG = TagUtil.getTag("XTCAppInstallMonitor");

    private StateListener listener;
    private boolean registered = false;

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Registers on the application context: the first caller may be a widget provider, whose
     * receiver context cannot register receivers.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(this, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered) {
            LogUtil.w(TAG, "unregister: not registered");
            return;
        }
        registered = false;
        context.getApplicationContext().unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (!PackageUtils.getXTCPackageName().equals(packageName) || listener == null) {
            return;
        }
        String action = intent.getAction();
        LogUtil.i(TAG, "onReceive: " + action);
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // A removal that is part of an update is followed by PACKAGE_REPLACED.
            if (!intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                listener.onAppUninstalled();
            }
        } else {
            listener.onDataProviderReady();
        }
    }
}
