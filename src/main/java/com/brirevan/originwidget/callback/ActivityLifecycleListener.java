/*
 * Filters application-wide activity lifecycle callbacks so that a subclass hears only about
 * activities of the component base type tested in isVivoComponent. Each matching event calls one
 * of six hooks that take no arguments, so a subclass cannot tell which activity fired or read its
 * saved state. onActivitySaveInstanceState is not implemented here, so concrete subclasses must
 * supply it.
 */
package com.brirevan.originwidget.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evmerel.widget.common.VivoComponentActivity;

/**
 * 只转发 VivoComponentActivity 的生命周期回调
 */
public abstract class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
         if(isVivoComponent(activity)){
            onVivoCreated();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(isVivoComponent(activity)){
            onVivoStarted();
        }
    }


    @Override
    public void onActivityResumed(Activity activity) {
        if(isVivoComponent(activity)){
            onVivoResumed();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(isVivoComponent(activity)){
            onVivoStopped();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(isVivoComponent(activity)){
            onVivoPaused();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(isVivoComponent(activity)){
            onVivoDestroyed();
        }
    }

    /**
     * An instanceof test, so subclasses of the base type also match and a null activity never
     * does.
     */
    private boolean isVivoComponent(Activity activity){
        return activity instanceof VivoComponentActivity;
    }

    public abstract void onVivoCreated();

    public abstract void onVivoStarted();

    public abstract void onVivoPaused();

    public abstract void onVivoStopped();

    public abstract void onVivoDestroyed();

    public abstract void onVivoResumed();

}
