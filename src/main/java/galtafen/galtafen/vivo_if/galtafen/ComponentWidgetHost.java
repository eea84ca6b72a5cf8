/*
 * Hosts app widgets for the manager. Each view it creates is an AnimAppWidgetHostView, and a
 * provider change briefly freezes the host view of the matching component. A listening flag keeps
 * startListening from registering twice until stopListening clears it.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;

import com.evmerel.widget.common.util.VivoLog;

import renravan.core.host.impl.AnimAppWidgetHostView;

/**
 * Describe： AppWidgetHost的实现
 */
public final class ComponentWidgetHost extends AppWidgetHost {

    public boolean listening = false;

    public ComponentWidgetHost(Context context, int hostId) {
        super(context, hostId);
    }

    @Override
    public AppWidgetHostView onCreateView(Context context, int appWidgetId,
                                          AppWidgetProviderInfo appWidget) {
        // The view is built on the application context rather than the context passed in, and the
        // provider info is not handed to it.
        return new AnimAppWidgetHostView(context.getApplicationContext(), appWidgetId);
    }

    @Override
    public void onProviderChanged(int appWidgetId, AppWidgetProviderInfo appWidget) {
        VivoLog.d("VivoAppWidgetHost", "onProviderChanged: appWidgetId=" + appWidgetId
                + ", appWidget=" + appWidget);
        // Frozen is set on every loaded component with this id before the base class applies the
        // new provider, and it is cleared right after, so the view is frozen only during that
        // update.
        WidgetComponentManager.getInstance().setFrozen(appWidgetId, true);
        super.onProviderChanged(appWidgetId, appWidget);
        WidgetComponentManager.getInstance().setFrozen(appWidgetId, false);
    }

    @Override
    public void onProvidersChanged() {
        super.onProvidersChanged();
        VivoLog.d("VivoAppWidgetHost", "some app which contain widgets have changed, so reload widget list");
    }


    @Override
    public void startListening() {
        try {
            // Returns early while already listening; the flag is set before the base call is made.
            if (listening) {
                return;
            }
            listening = true;
            super.startListening();
        } catch (Exception e) {
            // 数据过大或远端进程已死亡时忽略，其余异常继续抛出
            if (!(e.getCause() instanceof TransactionTooLargeException)
                    && !(e.getCause() instanceof DeadObjectException)) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void stopListening() {
        super.stopListening();
        // Cleared after the base call so that a later startListening registers again.
        listening = false;
    }
}
