/*
 * Keeps process-wide widget state behind a lazily created singleton: the widget host,
 * AppWidgetManager, keyguard service, the loaded component and full-screen activities, a connector
 * to a remote ComponentEventProcess, and a dedicated dispatch thread with its handler. init must
 * be called with a non-null context before the host, connector, keyguard manager or pending stack
 * exist. Lookups scan the two activity lists by widget or window id. The request methods route
 * calls for a matching activity to the remote event process, logging failures rather than
 * rethrowing them.
 */
package galtafen.galtafen.vivo_if.galtafen;

import android.app.KeyguardManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.evmerel.widget.common.FullScreenActivity;
import com.evmerel.widget.common.VivoComponentActivity;
import com.evmerel.widget.common.util.VivoLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.UUID;

import renravan.core.launcher.event.ComponentEventProcess;
import galtafen.galtafen.vivo_if.galtafen.Gabon.ProtocolConnector;
import galtafen.galtafen.vivo_if.galtafen.Georgia.BBKAnimWidgetBaseReflect;

/**
 * Describe： 组件管理类
 */
public final class WidgetComponentManager implements ProtocolConnector.ConnectorHost {


    /**
     * Created lazily by getInstance under the class lock.
     */
    public static WidgetComponentManager instance;
    //宿主使用的AppWidgetHost
    public ComponentWidgetHost widgetHost;
    public AppWidgetManager appWidgetManager;
    //加载的远程组件
    public final List<VivoComponentActivity> componentActivities = new ArrayList<>();
    /**
     * Matched by component name plus windowId in findFullScreenActivity, and by windowId alone in
     * requestCloseWindow.
     */
    public final List<FullScreenActivity> fullScreenActivities = new ArrayList<>();
    /**
     * Null until init; isConnected and each request method test it before reading its
     * eventProcess.
     */
    public ProtocolConnector connector;
    public Context context;
    public KeyguardManager keyguardManager;
    //组件接口调用分发线程的handler
    public final Handler handler;
    //待执行任务栈
    public Stack<WeakReference<Runnable>> pendingRunnables;

    /**
     * 查找对应的FullscreenActivity
     */
    public FullScreenActivity findFullScreenActivity(ComponentName componentName, int windowId) {
        // Returns the first activity whose component name equals componentName and whose windowId
        // matches. A null componentName never matches, since ComponentName.equals(null) is false,
        // so null is returned.
        if (null != fullScreenActivities) {
            for (FullScreenActivity activity : fullScreenActivities) {
                if (activity.getComponentName() != null && activity.getComponentName().equals(componentName) && windowId == activity.windowId) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 查找对应的componentActivity
     */
    public VivoComponentActivity findComponentActivity(ComponentName componentName, int widgetId) {
        if (null != componentActivities) {
            for (VivoComponentActivity activity : componentActivities) {
                // Same rule as the full-screen lookup but keyed on widgetId; if several activities
                // share a widget id and component, the first in the list wins.
                if (activity.getComponentName() != null && activity.getComponentName().equals(componentName) && widgetId == activity.widgetId) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 根据组件Id查找对应的componentActivity
     */
    public VivoComponentActivity findComponentActivityById(int widgetId) {
        if (null != componentActivities) {
            for (VivoComponentActivity activity : componentActivities) {
                // Ignores the component name, so if two components are loaded under the same
                // widgetId, the earlier one in the list is returned.
                if (widgetId == activity.widgetId) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 判断是否已连接事件处理代理
     */
    public boolean isConnected() {
        // Does not look at serviceConnection, so this can be true while requestShowWindow still
        // skips the remote call because that connection is null.
        return connector != null && connector.eventProcess != null;
    }

    /**
     * 设置对应组件的冻结状态，在Provider变化期间使用
     */
    public void setFrozen(int widgetId, boolean frozen) {
        if (null != componentActivities) {
            for (VivoComponentActivity activity : componentActivities) {
                // Every activity with this id is updated, not only the first, and those without a
                // host view are skipped. The flag is written directly on the view, whereas the
                // restore tasks go through enableFrozen.
                if (activity.widgetId == widgetId) {
                    if (activity.hostView != null) {
                        activity.hostView.frozen = frozen;
                    }
                }
            }
        }
    }

    /**
     * 关闭window
     */
    public void requestCloseWindow(int windowId) {
        VivoLog.d("SDKManager", "requestCloseWindowV2 " + windowId);
        if (null != fullScreenActivities) {
            for (FullScreenActivity activity : fullScreenActivities) {
                // Finishes every full-screen activity with this window id; if none match, nothing
                // happens.
                if (activity.windowId == windowId) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 请求显示window
     */
    public void requestShowWindow(int widgetId, Bundle params) {
        VivoLog.d("SDKManager", "requestShowWindow protocolConnector " + isConnected());
        // With no connector, the request is dropped with only the log line above.
        if (connector != null) {
            if (null != componentActivities) {
                for (VivoComponentActivity activity : componentActivities) {
                    if (activity.widgetId == widgetId) {
                        ComponentName componentName = activity.getComponentName();
                        ComponentName targetComponent = activity.targetComponent;
                        VivoLog.d("ProtocolConnectorImpl", "requestShowWindow IEventProcessProxy " + connector.eventProcess);
                        ComponentEventProcess eventProcess = connector.eventProcess;
                        // The remote call runs once for each matching activity and needs both the
                        // event process and the service connection; any exception it throws is
                        // logged and swallowed.
                        if (eventProcess != null && connector.serviceConnection != null) {
                            try {
                                eventProcess.requestShowWindow(componentName, widgetId, targetComponent, params);
                            } catch (Exception e) {
                                VivoLog.e("ProtocolConnectorImpl", "requestShowWindow error", e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求绑定组件Id，返回是否允许
     */
    public boolean requestBindWidgetIdIfAllow(int windowId, ComponentName provider, int bindWidgetId, ComponentName bindProvider) {
        VivoLog.d("SDKManager", "requestBindWidgetIdIfAllow protocolConnector connect " + isConnected());
        // Defaults to deny: false is returned when there is no connector, no event process, or the
        // remote call throws.
        boolean allow = false;
        if (connector != null) {
            VivoLog.d("ProtocolConnectorImpl", "requestBindWidgetIdIfAllow IEventProcessProxy " + connector.eventProcess);
            ComponentEventProcess eventProcess = connector.eventProcess;
            // Unlike the other requests, only the event process is required here;
            // serviceConnection is not checked.
            if (eventProcess != null) {
                try {
                    allow = eventProcess.requestBindWidgetIdIfAllow(windowId, provider, bindWidgetId, bindProvider);
                } catch (Exception e) {
                    VivoLog.e("ProtocolConnectorImpl", "requestBindWidgetIdIfAllow error", e);
                }
            }
        }
        return allow;
    }


    /**
     * Sends the targetComponent and params of each activity with this widget id to the remote
     * event process. When the proxy or the connection is missing, the call is skipped and an error
     * is logged instead.
     */
    public void requestUpdateExtraData(int widgetId, Bundle params) {
        VivoLog.d("SDKManager", "requestUpdateExtraData protocolConnector connect " + isConnected());
        if (this.connector != null) {
            if (null != componentActivities) {
                for (VivoComponentActivity activity : componentActivities) {
                    if (activity.widgetId == widgetId) {
                        ComponentName targetComponent = activity.targetComponent;
                        VivoLog.d("ProtocolConnectorImpl",
                                "requestCloseWindow IEventProcessProxy " + this.connector.eventProcess + "; " + this.connector.serviceConnection);
                        ComponentEventProcess eventProcess = this.connector.eventProcess;
                        if (eventProcess != null && this.connector.serviceConnection != null) {
                            try {
                                eventProcess.requestUpdateExtraData(widgetId, targetComponent, params);
                            } catch (Exception e) {
                                VivoLog.e("ProtocolConnectorImpl", "requestCloseWindow error", e);
                            }
                        } else {
                            VivoLog.e("ProtocolConnectorImpl",
                                    "requestShowWindow error, " + this.connector.eventProcess + ";" + this.connector.serviceConnection);
                        }
                    }
                }
            }
        }
    }


    public WidgetComponentManager() {
        HandlerThread handlerThread = new HandlerThread("acme_component_dispatch_thread-" + UUID.randomUUID());
        // The thread must be started first: HandlerThread.getLooper returns null for a thread that
        // is not alive, and a Handler cannot be built on a null Looper.
        handlerThread.start();
        //组件接口调用在独立的分发线程上按顺序处理
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Adds no handling of its own; posted Runnables still run, because a Message's
                // callback is dispatched before handleMessage is consulted.
                super.handleMessage(msg);
            }
        };
        //远程动画管理类初始化
        BBKAnimWidgetBaseReflect.getInstance();
    }


    //单例
    public static WidgetComponentManager getInstance() {
        // Every call takes the class lock, so the first caller creates the instance and concurrent
        // callers all get that same one.
        synchronized (WidgetComponentManager.class) {
            if (instance == null) {
                instance = new WidgetComponentManager();
            }
            return instance;
        }
    }

    public void init(Context context) {
        // A null context makes init a no-op, leaving every field it would set unchanged.
        if (context != null) {
            // Each field is assigned only while null, so repeated init calls keep the first
            // context, host, connector and stack, and the service is bound only once.
            if (this.context == null) {
                this.context = context;
            }
            if (this.widgetHost == null) {
                // The host id is fixed, and the host is built on the stored context, which may
                // come from an earlier call.
                this.widgetHost = new ComponentWidgetHost(this.context, 10086);
            }
            if (this.appWidgetManager == null) {
                this.appWidgetManager = AppWidgetManager.getInstance(this.context);
            }
            //获取keyguardManager
            if (this.keyguardManager == null) {
                this.keyguardManager = (KeyguardManager) this.context.getSystemService(Context.KEYGUARD_SERVICE);
            }
            if (this.pendingRunnables == null) {
                // Holds weak references, so a queued Runnable can be garbage-collected if nothing
                // else keeps it alive.
                this.pendingRunnables = new Stack<>();
            }
            // Connects to the launcher's component service once; the connector reaches this
            // manager through host.
            if (this.connector == null) {
                this.connector = new ProtocolConnector();
                this.connector.host = this;
                this.connector.bindService(this.context);
            }
        }
    }


}
