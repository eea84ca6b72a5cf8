/*
 * Singleton that follows whether the target app is installed, whether its data provider is
 * supported, and whether watches are bound, and relays the result to registered
 * WatchStateCallbacks. The constructor sets this manager as the listener of AppDataProvider and of
 * the install monitor. The refresh and reload paths check installation, then ask the provider for
 * a count or for full data; count and list results fan out to every callback. onChange delays
 * content URIs by 50 ms onto an io thread and dispatches on the URI. onDestroy unregisters the
 * monitor and releases the factory.
 */
package com.brirevan.originwidget.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.brirevan.common.util.PackageUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.callback.WatchDataListener;
import com.brirevan.originwidget.factory.ViewStateFactory;
import com.brirevan.originwidget.listener.DataChangeObserver;
import com.brirevan.originwidget.listener.StateListener;
import com.brirevan.originwidget.provider.AppContentObserver;
import com.brirevan.originwidget.provider.AppDataProvider;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.bean.WidgetDataCache;
import com.brirevan.originwidget.receiver.XTCAppInstallMonitor;
import com.brirevan.originwidget.state.CommonViewState;
import com.brirevan.originwidget.state.DefaultStateFactory;
import com.brirevan.originwidget.state.LowVersionState;
import com.brirevan.originwidget.state.UnbindingState;
import com.brirevan.originwidget.state.UninstalledAppState;
import com.brirevan.originwidget.state.WatchStateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class WatchStateManager implements WatchDataListener, DataChangeObserver, StateListener {
    private static final String TAG = TagUtil.getTag("WatchStateManager");
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile WatchStateManager instance = null;

    private final Context context;
    private final XTCAppInstallMonitor appInstallMonitor;
    private final Handler handler;
    private final ViewStateFactory stateFactory;
    private final List<WatchStateCallback> watchStateCallbacks;
    /**
     * Starts as STATE_UNINSTALL; only setCurrentState changes it, and none of the callbacks in
     * this class update it.
     */
    private int currentState = CommonViewState.STATE_UNINSTALL;
    private final AppDataProvider dataProvider;
    /**
     * Optional; when null, onDataProviderReady skips registering for content changes.
     */
    private AppContentObserver appContentObserver;

    private WatchStateManager(Context context) {
        this.context = context;
        // Sets this manager as the provider's listener, so the provider's results come back
        // through this class's callback methods.
        dataProvider = AppDataProvider.getInstance(context);
        dataProvider.setListener(this);

        stateFactory = new DefaultStateFactory(context);
        // Main-looper handler, so the uninstalled and low-version notices posted below reach
        // callbacks on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        appInstallMonitor = new XTCAppInstallMonitor();
        appInstallMonitor.register(context);
        appInstallMonitor.setListener(this);

        // Copy-on-write: io threads walk the list while the service adds and removes callbacks.
        watchStateCallbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Only the first caller's context is kept; contexts passed to later calls are ignored for the
     * singleton's lifetime.
     */
    public static WatchStateManager getInstance(Context context) {
        if (null == instance) {
            synchronized (WatchStateManager.class) {
                if (null == instance) {
                    instance = new WatchStateManager(context);
                }
            }
        }
        return instance;
    }

    public void setAppContentObserver(AppContentObserver appContentObserver) {
        this.appContentObserver = appContentObserver;
    }

    /**
     * 获取数据提供者
     *
     * @return 数据提供者
     */
    public AppDataProvider getDataProvider() {
        return dataProvider;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * 添加手表状态回调
     *
     * @param watchStateCallback 手表状态回调
     */
    public void addWatchStateCallback(WatchStateCallback watchStateCallback) {
        if (watchStateCallback == null) {
            LogUtil.i(TAG, "addWatchStateCallback: watchStateCallback == null ");
            return;
        }
        // The contains check stops a callback being registered twice, so each callback gets one
        // notification per event.
        if (!watchStateCallbacks.contains(watchStateCallback)) {
            watchStateCallbacks.add(watchStateCallback);
        } else {
            LogUtil.w(TAG, "watchStateCallbacks contains this callback");
        }
    }

    /**
     * 移除手表状态回调
     *
     * @param watchStateCallback 手表状态回调
     */
    public void removeWatchStateCallback(WatchStateCallback watchStateCallback) {
        if (watchStateCallback == null) {
            LogUtil.i(TAG, "getCurrentWatchState: watchStateCallback == null ");
            return;
        }
        // remove returns false for a callback that was never added; that case is only logged.
        boolean remove = watchStateCallbacks.remove(watchStateCallback);
        if (!remove) {
            LogUtil.w(TAG, "watchStateCallbacks don't contains this callback");
        }


    }

    /**
     * 刷新手表状态
     */
    public void refreshWatchState() {
        // When the app is missing, each callback gets the uninstalled state posted to the main
        // thread; otherwise the provider is asked for the watch count.
        if (!PackageUtils.isXTCAppInstalled(context)) {
            LogUtil.d(TAG, "is not installed");
            // Iterating a copy-on-write list walks a snapshot, so callbacks added during the loop
            // are not notified; each lambda captures its own callback.
            for (final WatchStateCallback watchState : watchStateCallbacks) {
                handler.post(() -> notifyUninstalled(watchState));
            }
        } else {
            dataProvider.getWatchCount();
        }
    }

    /**
     * The factory turns the callback and state class into an int code, which onWatchStateGot
     * receives with null watch data.
     */
    private void notifyUninstalled(WatchStateCallback watchState) {
        watchState.onWatchStateGot(
                stateFactory.build(watchState, UninstalledAppState.class), null);
    }

    /**
     * 重新获取手表数据
     */
    public void reloadWatchState() {
        // Same installation check as refreshWatchState, but the provider is asked for full watch
        // data rather than the count.
        if (!PackageUtils.isXTCAppInstalled(context)) {
            LogUtil.d(TAG, "is not installed");
            for (final WatchStateCallback watchState : watchStateCallbacks) {
                handler.post(() -> notifyUninstalledOnReload(watchState));
            }
        } else {
            dataProvider.getWatchData();
        }
    }

    private void notifyUninstalledOnReload(WatchStateCallback watchState) {
        watchState.onWatchStateGot(stateFactory.build(watchState, UninstalledAppState.class),
                null);
    }

    /**
     * 数据提供者回调
     */
    @Override
    public void onDataProviderReady() {
        // An unsupported provider moves each callback to the low-version state and skips version
        // setup, observer registration and the count request.
        if (!PackageUtils.isDataProviderSupport(context)) {
            for (final WatchStateCallback watchState : watchStateCallbacks) {
                handler.post(() -> notifyLowVersion(watchState));
            }
            return;
        }

        // If the version lookup throws NameNotFoundException, both the version update and the
        // observer registration are skipped, but the count request below still runs.
        try {
            dataProvider.setAppVersionCode(
                    PackageUtils.getAppVersionCode(context, PackageUtils.getXTCPackageName()));
            if (appContentObserver != null) {
                appContentObserver.registerObserver(context);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        dataProvider.getWatchCount();
    }

    private void notifyLowVersion(WatchStateCallback watchState) {
        watchState.onWatchStateGot(stateFactory.build(watchState, LowVersionState.class), null);
    }

    /**
     * 卸载监听回调
     */
    @Override
    public void onAppUninstalled() {
        // The uninstall event is checked against the package manager again; if the app is present,
        // no callback is notified and the cache is kept.
        if (PackageUtils.isXTCAppInstalled(context)) {
            LogUtil.w(TAG, "Users should be reinstalled!");
            return;
        }
        // Unlike the refresh paths, these notices run on the calling thread through
        // onWatchStateChanged, and the widget cache is cleared after all callbacks.
        for (WatchStateCallback callback : watchStateCallbacks) {
            callback.onWatchStateChanged(stateFactory.build(callback, UninstalledAppState.class),
                    null);
        }
        WidgetDataCache.clear(context);
    }

    /**
     * 数据变化回调
     *
     * @param selfChange selfChange
     * @param uri        uri
     */
    @Override
    public void onChange(boolean selfChange, String uri) {
        // With no callbacks there is nobody to notify, so the change is dropped before any Rx work
        // is scheduled.
        if (watchStateCallbacks.size() == 0) {
            LogUtil.i(TAG, "watchStateCallbacks is empty");
            return;
        }
        LogUtil.d(TAG, "onChange() called with: uri = [" + uri + "]");
        // The URI is emitted after 50 ms and handled on an io thread, so the branches below call
        // callbacks and the provider off the main thread.
        Observable.just(uri)
                .delay(50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.e(TAG, "onChange error!", throwable);
                    }

                    @Override
                    public void onNext(String uri) {
                        LogUtil.d(TAG, "onNext call uri = [" + uri + "]");
                        // URIs are compared as strings against the DataChangeObserver constants;
                        // an unknown URI matches no branch and is ignored.
                        if (DATA_CHANGE_URI.toString().equals(uri)) {
                            for (WatchStateCallback callback : watchStateCallbacks) {
                                callback.onAppDataChange();
                                // This call sits inside the loop, so with three callbacks the
                                // provider is asked for watch data three times.
                                dataProvider.getWatchData();
                            }
                        } else if (USER_LOGIN_ALREADY_URI.toString().equals(uri)) {
                            // After login, full data is requested first and the count second.
                            reloadWatchState();
                            refreshWatchState();
                        } else if (USER_EXIT_ALREADY_URI.toString().equals(uri)) {
                            // Logout clears the cached widget data before each callback is moved
                            // to the unbound state.
                            WidgetDataCache.clear(context);
                            for (WatchStateCallback callback : watchStateCallbacks) {
                                callback.onWatchStateChanged(
                                        stateFactory.build(callback, UnbindingState.class), null);
                            }
                        }
                    }
                });
    }

    /**
     * 销毁
     */
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy()");
        // The singleton and callback list are left in place, so a later getInstance returns this
        // same manager with its monitor unregistered.
        if (appInstallMonitor != null) {
            appInstallMonitor.unregister(context);
        }

        if (stateFactory != null) {
            stateFactory.release();
        }
    }

    @Override
    public void onWatchCountChanged(int count) {

        // Only a zero count produces a notice, STATE_UNBIND sent directly without the factory; a
        // positive count sends nothing, so bound data arrives through onWatchDataGet or
        // onCacheDataGet.
        if (count == 0) {
            for (WatchStateCallback watchState : watchStateCallbacks) {
                watchState.onWatchStateGot(CommonViewState.STATE_UNBIND, null);
            }
        }
    }

    @Override
    public void onWatchDataGet(ArrayList<WatchInfo> watchInfos) {
        // A null or empty list is ignored and leaves callbacks in their prior state; otherwise
        // every callback gets STATE_BIND with the same list instance.
        if (watchInfos != null && watchInfos.size() > 0) {
            for (WatchStateCallback watchState : watchStateCallbacks) {
                watchState.onWatchStateGot(CommonViewState.STATE_BIND, watchInfos);
            }
        }
    }

    @Override
    public void onCacheDataGet(ArrayList<WatchInfo> watchInfos) {
        // Cached data goes out in the same way as fresh data, so callbacks cannot tell the two
        // apart by state code.
        if (watchInfos != null && watchInfos.size() > 0) {
            for (WatchStateCallback watchState : watchStateCallbacks) {
                watchState.onWatchStateGot(CommonViewState.STATE_BIND, watchInfos);
            }
        }
    }
}
