/*
 * Contract for building an int state code from a callback and state class, or a ViewState from a
 * code, and for releasing resources.
 */
package com.brirevan.originwidget.factory;

import com.brirevan.originwidget.state.ViewState;
import com.brirevan.originwidget.state.WatchStateCallback;

public interface ViewStateFactory {

    int build(WatchStateCallback watchStateCallback, Class<? extends ViewState> stateClazz);

    ViewState build(int state);


    void release();
}
