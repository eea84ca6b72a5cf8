/*
 * Rx observer that takes ViewState classes from a stream and passes each one to applyState. A
 * stream error is routed to the same path with UnbindingState. The callback and factory come from
 * the constructor, and applyState logs and returns early when the callback is null.
 */
package com.brirevan.originwidget.manager;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.factory.ViewStateFactory;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.state.UnbindingState;
import com.brirevan.originwidget.state.ViewState;
import com.brirevan.originwidget.state.WatchStateCallback;

import rx.Observer;

public class ViewStateObserver implements Observer {

    private static final String TAG = TagUtil.getTag("ViewStateObserver");

    private final WatchStateCallback callback;

    private final ViewStateFactory factory;

    public ViewStateObserver(WatchStateCallback callback, ViewStateFactory factory) {

        this.callback = callback;

        this.factory = factory;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, "onError: ", e);
        // An Rx error ends the stream, so this is the last item the observer handles.
        applyState(UnbindingState.class);
    }

    @Override
    public void onNext(Object state) {
        // The cast checks only that the item is a Class at runtime; a non-Class item throws
        // ClassCastException here, and the ViewState bound itself is not verified.
        updateState((Class<? extends ViewState>) state);
    }

    public void updateState(Class<? extends ViewState> state) {
        applyState(state);
    }

    private void applyState(Class<? extends ViewState> state) {
        if (callback == null) {
            LogUtil.i(TAG, "watchStateCallback == null");
            return;
        }
    }
}
