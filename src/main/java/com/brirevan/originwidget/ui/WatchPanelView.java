/*
 * Shows one of several watch-related states inside an app widget host and reports its active and
 * dormant status back through the communication manager. Watch data and time ticks arrive as
 * bundles through the remotable methods onWatchDataGet and onTimeTick. onWatchDataGet picks a
 * ViewState from the factory by its VIEW_STATE code and swaps that state's view in, or passes new
 * data to the current state when the code is unchanged. Active and inactive codes update the
 * shared WidgetViewStatus and drive a main-looper handler that marks the view dormant, either at
 * once or 30 seconds after it goes inactive. Attaching registers the view as a listener and finds
 * the host's command hook; detaching unregisters it and clears pending messages.
 */
package com.brirevan.originwidget.ui;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import com.evmerel.widget.common.IVivoWidgetBase;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.factory.ViewStateFactory;
import com.brirevan.originwidget.util.JsonUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.ipc.IAttachedWidgetView;
import com.brirevan.originwidget.ipc.WidgetLauncherCommunicateManager;
import com.brirevan.originwidget.ipc.WidgetLauncherService;
import com.brirevan.originwidget.ipc.WidgetViewStatus;
import com.brirevan.originwidget.state.DefaultStateFactory;
import com.brirevan.originwidget.state.ViewState;
import com.brirevan.originwidget.state.WatchBindState;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RemoteViews.RemoteView
public class WatchPanelView extends FrameLayout implements IVivoWidgetBase, IAttachedWidgetView {

    /**
     * Handler message code that, when handled, marks the view dormant through updateDormant(true).
     */
    private static final int MSG_BE_DORMANT = 1;
    /**
     * Delay in milliseconds, 30 s, between an inactive code and the dormant transition.
     */
    private static final int DELAY_TIME_BE_DORMANT = 30000;
    private static final String TAG = TagUtil.getTag("WatchPanelView");

    /**
     * Set by onWatchDataGet; null until the first data bundle arrives, and again whenever the
     * factory returns no state for a code.
     */
    private ViewState currentState;
    private ViewStateFactory stateFactory;
    private Context mContext;

    /**
     * Bound to the main looper, so the dormant transition runs on the UI thread whichever thread
     * posts the message.
     */
    private final Handler mHandler = new InnerHandler(Looper.getMainLooper());

    /**
     * Returned as-is by getWidgetViewStatus; its active flag changes only in onWidgetStateChange
     * and its dormant flag only in updateDormant.
     */
    private final WidgetViewStatus mWidgetViewStatus = new WidgetViewStatus(getActiveViewType(), false);

    /**
     * Set by updateWidgetId and sent in the command bundle from dispatchTouchEvent; it stays 0
     * until set.
     */
    int widgetId;

    /**
     * Both stay null until onAttachedToWindow finds an ancestor host exposing
     * onCommandToLauncherExtra(int, Bundle); while the method is null, moves are not reported.
     */
    Method mOnCommandMethod;
    AppWidgetHostView mAppWidgetHostView;

    /**
     * Every constructor ends in initView, so the state factory exists before any bundle is
     * delivered.
     */
    public WatchPanelView(Context context) {
        super(context);
        initView(context);
    }

    public WatchPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WatchPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public WatchPanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.d(TAG, "onAttachedToWindow...");
        WidgetLauncherCommunicateManager.getInstance(mContext).addListener(this);
        // The cached watch data is requested 50 ms after attaching, on an io worker, so the
        // listener registered above is already in place when the reply arrives; the worker then
        // gives its thread back.
        Scheduler.Worker ioWorker = Schedulers.io().createWorker();
        ioWorker.schedule(() -> {
            WidgetLauncherCommunicateManager.getInstance(mContext).triggerGetCacheWatchData();
            ioWorker.unsubscribe();
        }, 50, TimeUnit.MILLISECONDS);
        try {
            // Find the hosting AppWidgetHostView and its launcher command hook via reflection
            ViewParent parent = getParent();
            // Walks up the ancestors and stops at the first AppWidgetHostView; with none, both
            // fields stay null. If the method lookup throws, mAppWidgetHostView is already set but
            // mOnCommandMethod stays null, and the exception is only logged.
            while (parent != null) {
                LogUtil.d(TAG, "parent " + parent + "; " + parent.getClass());
                if (parent instanceof AppWidgetHostView) {
                    mAppWidgetHostView = (AppWidgetHostView) parent;
                    mOnCommandMethod = mAppWidgetHostView.getClass().getMethod("onCommandToLauncherExtra", int.class, Bundle.class);
                    LogUtil.d(TAG, "find hostview parent " + parent + "; " + parent.getClass() + "; find method  " + mOnCommandMethod);
                    break;
                }
                parent = parent.getParent();
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "e " + e.getMessage(), e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.d(TAG, "onDetachedFromWindow...");
        WidgetLauncherCommunicateManager.getInstance(mContext).removeListener(this);

        // Drops any pending dormant message so it cannot fire after detaching.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Keeps the given context rather than the application context; all manager calls use it.
     */
    private void initView(Context context) {
        LogUtil.i(TAG, "initView: " + context.getApplicationContext());
        mContext = context;
        stateFactory = new DefaultStateFactory(context);
    }

    @RemotableViewMethod
    public void onWatchDataGet(Bundle bundle) {
        ArrayList<WatchInfo> watchInfo;
        int stateType;
        // A missing or empty WATCH_DATA string gives an empty list instead of being parsed.
        String watchInfoStr = bundle.getString("WATCH_DATA");
        if (!TextUtils.isEmpty(watchInfoStr)) {
            watchInfo = (ArrayList<WatchInfo>) JsonUtil.fromJson(watchInfoStr, List.class, WatchInfo.class);
        } else {
            watchInfo = new ArrayList<>();
            LogUtil.d(TAG, "watchInfo is null");
        }
        // A bundle without VIEW_STATE is treated as code 0.
        stateType = bundle.getInt("VIEW_STATE", 0);

        LogUtil.d(TAG, "onWatchDataGet:" + watchInfo + " stateType:" + stateType + " currentState:" + currentState);
        // A new state is built only when none exists or the type code changes; e.g. two bundles
        // both carrying VIEW_STATE 2 build once, and the second list goes to the existing state's
        // onWatchDataGet as long as its getStateType returns 2.
        if (currentState == null || currentState.getStateType() != stateType) {
            if (currentState != null) {
                // The old state is torn down before the factory builds its replacement.
                currentState.onWidgetDestroy();
                currentState = null;
            }

            // If the factory returns null, the old view stays on screen and the next bundle tries
            // to build a state again.
            currentState = stateFactory.build(stateType);
            if (currentState != null) {
                View stateView = currentState.getStateView(watchInfo);
                // addView throws if the child still has a parent, so a state view attached
                // elsewhere is detached first.
                if (stateView.getParent() != null) {
                    ((ViewGroup) stateView.getParent()).removeView(stateView);
                }
                removeAllViews();
                addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else {
            currentState.onWatchDataGet(watchInfo);
        }

        if (!(currentState instanceof WatchBindState)) {
            // Any state other than WatchBindState goes dormant at once; this also runs when the
            // factory returned null.
            mHandler.sendEmptyMessage(MSG_BE_DORMANT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is handled specially; every other action goes straight to normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // With no state, null data, or a data list of size 0 or 1, the move is reported to the
            // host with horizontal_intercepted set, and returning false keeps it from reaching the
            // children.
            if (currentState == null || currentState.getData() == null || currentState.getData().size() <= 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("widgetId", widgetId);
                bundle.putBoolean("horizontal_intercepted", true);
                bundle.putString("provider", new ComponentName("com.brirevan.originwidget", "com.brirevan.originwidget.ui.WatchOriginWidget").flattenToString());
                if (mOnCommandMethod != null) {
                    try {
                        // Command code 200 is sent with the bundle; any failure of the call is
                        // only printed.
                        mOnCommandMethod.invoke(mAppWidgetHostView, 200, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        } else {
            return super.dispatchTouchEvent(ev);
        }
        // Moves with two or more data items dispatch normally.
        return super.dispatchTouchEvent(ev);
    }

    @RemotableViewMethod
    public void onTimeTick(Bundle bundle) {
        long time = bundle.getLong("TIME_TICK");
        LogUtil.d(TAG, "onTimeTick:" + time + " this = " + this);
        // Ticks that arrive before a state exists are ignored.
        if (currentState != null) {
            currentState.onTimeTick();
        }
    }


    /**
     * Non-static inner class, so handleMessage can call updateDormant on the enclosing view.
     */
    class InnerHandler extends Handler {

        public InnerHandler() {
        }

        public InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            LogUtil.d(TAG, "handleMessage msg.what=" + msg.what);
            if (msg.what == MSG_BE_DORMANT) {
                updateDormant(true);
            }
        }
    }

    @Override
    public void updateWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    private static final int STATE_CODE_ONACTIVE = 10;

    private static final int STATE_CODE_ONINACTIVE = 11;

    /**
     * Last active or inactive code applied; it starts at 0, so the first 10 or 11 always takes
     * effect.
     */
    private int currentStatus;

    @Override
    public void onWidgetStateChange(int state, Bundle extras) {
        // The state hears every code, repeats included, because the repeat checks below come after
        // this; the call is posted to the main thread through a new worker.
        if (currentState != null) {
            if (null == mContext) {
                LogUtil.d(TAG, "mContext is null");
                return;
            }

            try {
                Scheduler.Worker worker = AndroidSchedulers.mainThread().createWorker();
                // The lambda reads currentState when it runs, not when it is scheduled, so a state
                // swapped in meanwhile is the one notified.
                worker.schedule(() -> currentState.onWidgetStateChange(mContext, state, extras));
            } catch (Exception e) {
                LogUtil.e(TAG, "onWidgetStateChange", e);
            }
        }

        // Becoming active cancels a pending dormant message and clears dormancy at once.
        if (state == STATE_CODE_ONACTIVE) {
            if (currentStatus == STATE_CODE_ONACTIVE) {
                return;
            }
            currentStatus = state;
            mWidgetViewStatus.setActive(true);

            WidgetLauncherCommunicateManager.getInstance(mContext).triggerActive(getActiveViewType());
            mHandler.removeMessages(MSG_BE_DORMANT);
            updateDormant(false);
        }

        // Going inactive restarts the 30 s timer; e.g. inactive at t=0 makes the view dormant at
        // t=30 s unless an active code arrives first and removes the message.
        if (state == STATE_CODE_ONINACTIVE) {
            if (currentStatus == STATE_CODE_ONINACTIVE) {
                return;
            }
            currentStatus = state;
            mWidgetViewStatus.setActive(false);

            WidgetLauncherCommunicateManager.getInstance(mContext).triggerInActive(getActiveViewType());
            mHandler.removeMessages(MSG_BE_DORMANT);
            mHandler.sendEmptyMessageDelayed(MSG_BE_DORMANT, DELAY_TIME_BE_DORMANT);
        }

        LogUtil.d(TAG, "onWidgetStateChange " + state);
    }

    @Override
    public void onWidgetColorChange(String wizardColor, Bundle bundle) {

    }

    @Override
    public WidgetViewStatus getWidgetViewStatus() {
        return mWidgetViewStatus;
    }

    private void updateDormant(boolean dormant) {
        // Only a real change notifies the manager, so repeated dormant messages cause no repeated
        // onDormantChange calls.
        if (mWidgetViewStatus.isDormant() == dormant) {
            return;
        }
        mWidgetViewStatus.setDormant(dormant);
        WidgetLauncherCommunicateManager.getInstance(mContext).onDormantChange();
    }

    /**
     * Type 1 also seeds mWidgetViewStatus during field initialisation, before any subclass
     * constructor runs.
     */
    protected int getActiveViewType() {
        return WidgetLauncherService.ACTIVE_TYPE_DEFAULT;
    }

    @Override
    public String getWidgetDeepShortcutsData() {
        return null;
    }

}
