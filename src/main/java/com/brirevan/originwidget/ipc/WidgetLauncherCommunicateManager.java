/*
 * Keeps a single process-wide connection to WidgetLauncherService and forwards activation, config
 * and cache requests to it as Messenger messages. Each trigger method goes through
 * connectWidgetLauncherService on a thread pool. That call binds if not yet bound, then sends at
 * once or parks the send until onServiceConnected flushes it. Registered IAttachedWidgetView
 * listeners are polled for status, and every active widget type is announced with MSG_ACTIVE after
 * a connection or a binder death. Removing the last listener, or every listener going dormant,
 * unbinds and stops the service. Removing the last listener also clears the singleton, so the next
 * getInstance binds anew.
 */
package com.brirevan.originwidget.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.ArrayMap;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class WidgetLauncherCommunicateManager {
    private static final String TAG = TagUtil.getTag("XTC-CommunicateManager");
    /**
     * Handled by mHandler on the main thread; onServiceConnected posts it to re-announce the
     * active widget types.
     */
    private static final int MSG_WHAT_CHECK_ACTIVE = 1; // 结果检测

    // Copy-on-write: binderDied walks it on a binder thread while the main thread edits it.
    private List<IAttachedWidgetView> mAttachedWidgetViews = new CopyOnWriteArrayList<>();

    // Messages asked for while the bind is still under way; sent once the service connects.
    private final List<Runnable> mPendingRunnables = new ArrayList<>();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile WidgetLauncherCommunicateManager sInstance;

    /**
     * Application context when one exists, so the singleton does not hold on to a caller's
     * Activity.
     */
    public Context mContext;

    /**
     * Last connected binder, kept so its death link can be removed before relinking or stopping.
     */
    private IBinder mService;

    /**
     * Set from the bindService return value and again in onServiceConnected; cleared on
     * disconnect, binding death and stop.
     */
    public boolean isBind = false;

    private boolean isActive = false;

    /**
     * Sends to the service; null means no live connection, which makes
     * connectWidgetLauncherService queue runnables.
     */
    private Messenger mServiceMessager;

    /**
     * Put in replyTo of every outgoing message, so anything the service sends back is handled by
     * mHandler.
     */
    private Messenger mMessager = null;

    /**
     * Binding and sending run here instead of on the caller's thread; the pool adds threads as
     * tasks overlap.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Registered on each connected binder so a service crash leads to a rebind.
     */
    private DeathHandle mDeathHandle;

    /**
     * Bound to the main looper, so checkWidgetViewStatus always runs on the main thread when
     * dispatched from here.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                case MSG_WHAT_CHECK_ACTIVE:
                    checkWidgetViewStatus();
                    break;

                default:
                    break;
            }
        }
    };

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBind = true;

            try {
                // Unlinks the old binder before linking the new one, so a later death of the old
                // binder no longer reaches binderDied.
                if (mService != null) {
                    mService.unlinkToDeath(mDeathHandle, 0);
                }
                // linkToDeath throws if the binder is already dead; that is only logged and setup
                // continues.
                service.linkToDeath(mDeathHandle, 0);
            } catch (Exception e) {
                LogUtil.w(TAG, "service.linkToDeath e=" + e.getMessage());
            }

            mService = service;
            mServiceMessager = new Messenger(mService);
            mMessager = new Messenger(mHandler);
            LogUtil.d(TAG, "onServiceConnected......mService=" + mService);
            // Re-announces every active widget type now that sends can go through.
            Message message = Message.obtain();
            message.what = MSG_WHAT_CHECK_ACTIVE;
            mHandler.sendMessage(message);
            // mServiceMessager is already set, so this request is sent at once rather than queued.
            triggerGetCacheWatchData();
            // Queued runnables are flushed under the same lock used to queue them. Because
            // mServiceMessager is set before the lock is taken, a concurrent caller either queued
            // before this flush or sees a non-null messenger and runs directly, so none is lost.
            synchronized (mPendingRunnables) {
                for (Runnable runnable : mPendingRunnables) {
                    executorService.submit(runnable);
                }
                mPendingRunnables.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With isBind false the next trigger call binds again and queues its message until the
            // next connection.
            isBind = false;
            mService = null;
            mServiceMessager = null;
            mMessager = null;
            LogUtil.d(TAG, "onServiceDisconnected......");
        }

        @Override
        public void onBindingDied(ComponentName name) {
            LogUtil.d(TAG, "onBindingDied......name = " + name);
            // Drops the dead binding before requesting a fresh one, so only one binding stays
            // registered for conn.
            mContext.unbindService(conn);
            isBind = false;
            connectWidgetLauncherService(null);
        }

        // Reached when onBind returns null, as WidgetLauncherService does for a wrong connect
        // code; no state is changed here.
        @Override
        public void onNullBinding(ComponentName name) {

        }
    };

    /**
     * The first caller's context decides which context the singleton keeps.
     */
    public static WidgetLauncherCommunicateManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (WidgetLauncherCommunicateManager.class) {
                if (sInstance == null) {
                    sInstance = new WidgetLauncherCommunicateManager(context);
                }
            }
        }
        return sInstance;
    }

    private WidgetLauncherCommunicateManager(Context context) {
        if (context.getApplicationContext() == null) {
            mContext = context;
        } else {
            mContext = context.getApplicationContext();
        }
        init();
    }

    /**
     * The death handle must exist before the first bind, because onServiceConnected links it to
     * the binder.
     */
    private void init() {

        mDeathHandle = new DeathHandle();
        mDeathHandle.setCommunicateManager(this);
        connectWidgetLauncherService(null);
    }

    /**
     * Binds on a pool thread if not yet bound, then handles the runnable. A runnable runs right
     * away when connected; it is queued when the bind was accepted but not yet connected. When the
     * bind failed it also runs, finds mServiceMessager null, and sends nothing.
     */
    private void connectWidgetLauncherService(final Runnable runnable) {
        LogUtil.d(TAG, "connectWidgetLauncherService...isBind = " + isBind);
        executorService.submit(() -> {
            try {
                if (!isBind) {
                    Intent intent = new Intent();
                    // Explicit intent; the service only returns a binder when the connect code
                    // extra equals CONNENT_CODE_VALUE.
                    intent.setClassName("com.brirevan.originwidget",
                            "com.brirevan.originwidget.ipc.WidgetLauncherService");
                    intent.setPackage("com.brirevan.originwidget");
                    intent.setAction(WidgetLauncherService.ACTION_BIND);
                    intent.putExtra(WidgetLauncherService.CONNENT_CODE,
                            WidgetLauncherService.CONNENT_CODE_VALUE);
                    // A true result means the request was accepted, not that it is connected; the
                    // binder arrives later in onServiceConnected.
                    isBind = mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                }
                LogUtil.d(TAG, "connectWidgetLauncherService end...isBind = " + isBind);
            } catch (Exception e) {
                LogUtil.w(TAG, "connectWidgetLauncherService error", e);
            }
            if (runnable != null) {
                synchronized (mPendingRunnables) {
                    // bindService answers later, in onServiceConnected, which sends it then.
                    if (isBind && mServiceMessager == null) {
                        mPendingRunnables.add(runnable);
                        return;
                    }
                }
                runnable.run();
            }
        });
    }

    /**
     * Runs once on an RxJava io worker, unbinding and stopping the service if bound, then
     * releasing the worker.
     */
    private void stopKeepAliveService() {
        final Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new Action0() {
            @Override
            public void call() {
                LogUtil.d(TAG, "stopKeepAliveService...isBind = " + isBind);
                if (isBind) {
                    // Names the same service class the bind intent uses, so stopService stops that
                    // service.
                    Intent intent = new Intent();
                    intent.setClassName("com.brirevan.originwidget",
                            "com.brirevan.originwidget.ipc.WidgetLauncherService");

                    // Unlinked first so the service process ending after stopService (its
                    // onDestroy kills the process) does not reach binderDied and trigger a rebind.
                    if (mService != null) {
                        try {
                            mService.unlinkToDeath(mDeathHandle, 0);
                        } catch (Exception e) {
                            LogUtil.w(TAG, "mService.unlinkToDeath e = " + e.getMessage());
                        }
                    }
                    mContext.unbindService(conn);
                    mContext.stopService(intent);

                    isBind = false;
                    mService = null;
                    mMessager = null;
                    mServiceMessager = null;
                }
                worker.unsubscribe();
            }
        });
    }

    /**
     * Null and duplicate listeners are ignored, so each view is polled at most once per check.
     */
    public void addListener(IAttachedWidgetView listener) {
        if (listener == null) {
            return;
        }

        if (mAttachedWidgetViews.contains(listener)) {
            return;
        }
        mAttachedWidgetViews.add(listener);
    }

    /**
     * Removing the last listener tears the whole connection down through onDestory.
     */
    public void removeListener(IAttachedWidgetView listener) {
        if (listener == null) {
            return;
        }
        boolean ret = mAttachedWidgetViews.remove(listener);
        LogUtil.d(TAG, "ret = " + ret);
        LogUtil.d(TAG, "removeListener mAttachedWidgetViews.size=" + mAttachedWidgetViews.size());
        if ( mAttachedWidgetViews.isEmpty() ) {
            LogUtil.d(TAG, "no search widget exit in launcher ! ");
            onDestory();
        }
    }

    /**
     * Drops pending main-thread messages and clears the singleton so the next getInstance builds a
     * new manager that binds again. The unbind itself happens later on the io worker.
     */
    private void onDestory() {
        LogUtil.d(TAG, "onDestory....");

        mDeathHandle = null;
        stopKeepAliveService();
        mHandler.removeCallbacksAndMessages(null);

        sInstance = null;
    }

    /**
     * Asks the service for MSG_ACTIVE, which makes it push a time tick and refresh watch data;
     * activeType goes in arg1.
     */
    public void triggerActive(final int activeType) {

        connectWidgetLauncherService(new Runnable() {
            @Override
            public void run() {

                // Checked here because the runnable also runs after a failed bind, when there is
                // no messenger.
                if (mServiceMessager != null) {
                    Message message = Message.obtain();
                    message.what = WidgetLauncherService.MSG_ACTIVE;
                    message.arg1 = activeType;
                    message.replyTo = mMessager;
                    if (isBind) {
                        try {
                            LogUtil.d(TAG, "mServiceMessager.send MSG_ACTIVE");
                            mServiceMessager.send(message);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends MSG_INACTIVE; the service's handler only logs it.
     */
    public void triggerInActive(final int activeType) {
        connectWidgetLauncherService(new Runnable() {
            @Override
            public void run() {
                if (mServiceMessager != null) {
                    Message message = Message.obtain();
                    message.what = WidgetLauncherService.MSG_INACTIVE;
                    message.arg1 = activeType;
                    message.replyTo = mMessager;
                    if (isBind) {
                        try {
                            LogUtil.d(TAG, "mServiceMessager.send MSG_INACTIVE");
                            mServiceMessager.send(message);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Bundle keys "time" and "watchId" must match what the service reads; a missing key becomes
     * the current time or an empty id there.
     */
    public void triggerUpdateConfig(final long time, final String watchId) {
        connectWidgetLauncherService(new Runnable() {
            @Override
            public void run() {
                if (mServiceMessager != null) {
                    Message message = Message.obtain();
                    message.what = WidgetLauncherService.MSG_UPDATE_CONFIG;
                    Bundle bundle = new Bundle();
                    bundle.putLong("time", time);
                    bundle.putString("watchId", watchId);
                    message.setData(bundle);
                    message.replyTo = mMessager;
                    if (isBind) {
                        try {
                            LogUtil.d(TAG, "mServiceMessager.send MSG_UPDATE_CONFIG");
                            mServiceMessager.send(message);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks the service to load its cached watch data.
     */
    public void triggerGetCacheWatchData() {
        connectWidgetLauncherService(new Runnable() {
            @Override
            public void run() {
                if (mServiceMessager != null) {
                    Message message = Message.obtain();
                    message.what = WidgetLauncherService.MSG_GET_CACHE_DATA;
                    message.replyTo = mMessager;
                    if (isBind) {
                        try {
                            LogUtil.d(TAG, "mServiceMessager.send MSG_GET_CACHE_DATA");
                            mServiceMessager.send(message);
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Collects the first active status for each widget type and sends one triggerActive per type.
     * For example, two active views of type 1 and an inactive view of type 2 produce a single
     * triggerActive(1). Null statuses are skipped.
     */
    private void checkWidgetViewStatus() {

        if (mAttachedWidgetViews == null) {
            return;
        }
        Map<Integer, WidgetViewStatus> map = new ArrayMap<Integer, WidgetViewStatus>();

        for (IAttachedWidgetView view : mAttachedWidgetViews) {

            WidgetViewStatus status = view.getWidgetViewStatus();
            if (status == null) {
                continue;
            }
            if (!status.getIsActive()) {
                continue;
            }

            if (map.containsKey(status.getWidgetType())) {
                continue;
            }

            // Stores a snapshot so later changes to the view's own status object do not alter the
            // map.
            WidgetViewStatus statusCopy = status.getCopy();

            map.put(statusCopy.getWidgetType(), statusCopy);
        }
        Collection<WidgetViewStatus> values = map.values();
        Set<Integer> keys = map.keySet();
        // No active widget means no message is sent.
        if (keys == null || keys.isEmpty()) {
            return;
        }
        for (WidgetViewStatus status : values) {
            triggerActive(status.getWidgetType());
        }
        map.clear();
    }

    /**
     * Rebinds without a queued message; nothing is sent when a binding is already recorded.
     */
    public void whenConnectedWidgetLauncherServiceDead() {
        connectWidgetLauncherService(null);
    }

    private boolean isHaveAttachedWidgetView() {
        if (mAttachedWidgetViews != null && mAttachedWidgetViews.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops the service when every listener reports dormant; with no listeners the loop never runs
     * and the service is stopped too.
     */
    public void onDormantChange() {

        boolean isAllDormant = true;
        for (IAttachedWidgetView attachedWidgetView : mAttachedWidgetViews) {
            WidgetViewStatus status = attachedWidgetView.getWidgetViewStatus();
            if (!status.isDormant()) {
                isAllDormant = false;
                break;
            }
        }

        LogUtil.d(TAG, "onDormantChange isAllDormant = " + isAllDormant);
        if (isAllDormant) {
            stopKeepAliveService();
        }
    }

    /**
     * 服务 死亡通知
     *
     */
    public static class DeathHandle implements IBinder.DeathRecipient {
        /**
         * Set by init to point back at the manager that owns this handle.
         */
        private WidgetLauncherCommunicateManager mCommunicateManager;

        public void setCommunicateManager(
                WidgetLauncherCommunicateManager communicateManager) {
            mCommunicateManager = communicateManager;
        }

        @Override
        public void binderDied() {

            LogUtil.d(TAG, "DeathHandle binderDied...");

            if (mCommunicateManager != null
                    && mCommunicateManager.isHaveAttachedWidgetView()) {
                mCommunicateManager.checkWidgetViewStatus();
                mCommunicateManager.whenConnectedWidgetLauncherServiceDead();
            }

        }

    }
}
