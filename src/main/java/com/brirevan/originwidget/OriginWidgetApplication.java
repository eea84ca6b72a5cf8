package com.brirevan.originwidget;

import android.app.Application;

import com.brirevan.log.LogConfig;
import com.brirevan.widget.phone.toast.ToastUtil;

import java.io.File;

/**
 * Starts what the whole process needs before any widget, service or screen runs: the file log and
 * the toast helper.
 */
public class OriginWidgetApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LogConfig.builder()
                .appName("OriginWidget")
                .logPath(new File(getFilesDir(), "logs").getAbsolutePath())
                .isPrintConsole(BuildConfig.DEBUG)
                .build(this);
        ToastUtil.init(this);
    }
}
