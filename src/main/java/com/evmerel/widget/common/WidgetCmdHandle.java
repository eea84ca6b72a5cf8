package com.evmerel.widget.common;

import android.os.Bundle;
import android.view.ViewGroup;

import com.evmerel.widget.common.util.VivoLog;

import java.util.List;

import galtafen.galtafen.vivo_if.galtafen.WidgetComponentManager;

/**
 * vivo卡片命令管理
 */
public final class WidgetCmdHandle {

    /**
     * Created lazily by getInstance under the class lock; there is one instance per process.
     */
    private static WidgetCmdHandle mInstance;

    /**
     * Only one callback is held; setCallback replaces any earlier one, and with no callback set
     * the incoming events are dropped silently.
     */
    private Callback mCallback;

    /**
     * 申请进入pip模式
     * @param windowId 外部小窗口的唯一标识
     * @param bundle 透传字段
     */
    public void requestAllowEnterPip(int windowId, Bundle bundle) {
        // Nothing is sent unless a connector exists and an activity has a matching windowId. If
        // several activities share the windowId, each one gets the command with its own
        // componentId.
        WidgetComponentManager manager = WidgetComponentManager.getInstance();
        // isConnected is only logged here and does not gate the send; only a null
        // connector stops it.
        VivoLog.d("SDKManager", "requestAllowPipMode protocolConnector connect " + manager.isConnected());
        if (manager.connector != null) {
            List<VivoComponentActivity> activities = manager.componentActivities;
            if (activities != null) {
                for (VivoComponentActivity activity : activities) {
                    if (activity.windowId == windowId) {
                        // 32：申请进入PIP的命令号
                        manager.connector.forwardCommand(32, windowId, activity.componentId, bundle);
                    }
                }
            }
        }
    }

    /**
     * 申请扩大PIP窗口
     * @param windowId 外部小窗口的唯一标识
     * @param bundle 透传字段
     */
    public void requestExpandPip(int windowId, Bundle bundle) {
        // Same matching and sending rules as requestAllowEnterPip, but it sends command 34.
        WidgetComponentManager manager = WidgetComponentManager.getInstance();
        VivoLog.d("SDKManager", "requestExpandPip protocolConnector connect " + manager.isConnected());
        if (manager.connector != null) {
            List<VivoComponentActivity> activities = manager.componentActivities;
            if (activities != null) {
                for (VivoComponentActivity activity : activities) {
                    if (activity.windowId == windowId) {
                        // 34：申请扩大PIP窗口的命令号
                        manager.connector.forwardCommand(34, windowId, activity.componentId, bundle);
                    }
                }
            }
        }
    }

    private WidgetCmdHandle() {
    }

    /**
     * Synchronizing on every call keeps concurrent first calls from building two instances.
     */
    public static WidgetCmdHandle getInstance() {
        synchronized (WidgetCmdHandle.class) {
            if (mInstance == null) {
                mInstance = new WidgetCmdHandle();
            }
            return mInstance;
        }
    }

    /**
     * 外部发起关闭窗口指令
     * @param bundle
     */
    public void closeWindow(Bundle bundle) {
        if (mCallback != null) {
            mCallback.closeWindow(bundle);
        }
    }

    /**
     * 申请PIP窗口回调响应接口
     * @param allow 是否允许进入pip模式
     * @param windowId 外部小窗口的唯一标识
     * @param bundle 透传字段
     */
    public void onAllowEnterPip(boolean allow, int windowId, Bundle bundle) {
        if (mCallback != null) {
            mCallback.onAllowEnterPip(allow, windowId, bundle);
        }
    }

    /**
     * 扩展PIP窗口回调响应接口
     * @param expand 是否扩大pip窗口
     * @param windowId 外部小窗口的唯一标识
     * @param bundle 透传字段
     */
    public void onExpandPip(boolean expand, int windowId, Bundle bundle) {
        if (mCallback != null) {
            mCallback.onExpandPip(expand, windowId, bundle);
        }
    }

    /**
     * The bundle is not passed on; only windowId reaches WidgetComponentManager.
     */
    public void requestCloseWindow(int windowId, Bundle bundle) {
        WidgetComponentManager.getInstance().requestCloseWindow(windowId);
    }

    public void requestSetExtraData(int windowId, Bundle bundle) {
        WidgetComponentManager.getInstance().requestUpdateExtraData(windowId, bundle);
    }

    /**
     * 请求显示小窗口
     * @param resId 资源ID
     * @param bundle 透传字段，resId会被放入其中
     */
    public void requestShowWindow(int windowId, int resId, Bundle bundle) {
        // A null bundle is replaced so that resId can always be attached. A bundle the caller
        // passes in is changed in place and keeps the "resId" entry.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // An existing "resId" key in the caller's bundle is overwritten.
        bundle.putInt("resId", resId);
        WidgetComponentManager.getInstance().requestShowWindow(windowId, bundle);
    }

    /**
     * Unlike the overload that takes resId, this passes the bundle unchanged, even when it is
     * null.
     */
    public void requestShowWindow(int windowId, Bundle bundle) {
        WidgetComponentManager.getInstance().requestShowWindow(windowId, bundle);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void showWindow(ViewGroup parent, Bundle bundle) {
        if (mCallback != null) {
            mCallback.showWindow(parent, bundle);
        }
    }

    public void updateExtraData(Bundle bundle) {
        if (mCallback != null) {
            mCallback.updateExtraData(bundle);
        }
    }

    /**
     * Every method has an empty default, so an implementation overrides only the events it needs.
     */
    public interface Callback {

        /**
         * 外部显示Widget的回调接口
         * @param extra
         */
        default void showWindow(ViewGroup parent, Bundle extra) {}

        /**
         * 外部发起关闭窗口的回调接口
         * @param extra
         */
        default void closeWindow(Bundle extra) {}

        /**
         * 外部告知传递额外数据
         * @param extra
         */
        default void updateExtraData(Bundle extra) {}

        /**
         *
         * @param allow Vivo系统返回是否允许pip模式
         * @param windowId 外部小窗口的唯一标识
         * @param extra 接收的额外信息
         */
        default void onAllowEnterPip(boolean allow, int windowId, Bundle extra) {}

        /**
         *
         * @param expand Vivo系统返回是否扩大pip模式
         * @param windowId 外部小窗口的唯一标识
         * @param extra 接收的额外信息
         */
        default void onExpandPip(boolean expand, int windowId, Bundle extra) {}
    }
}
