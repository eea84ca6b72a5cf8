/*
 * RxJava mapping step that turns a watch count into the ViewState class to show. A positive count
 * selects the bound-watch state; zero, negative or null counts select the unbound state.
 */
package com.brirevan.originwidget.function;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.state.UnbindingState;
import com.brirevan.originwidget.state.ViewState;
import com.brirevan.originwidget.state.WatchBindState;

import rx.functions.Func1;

public final class ViewStateFunction implements Func1<Integer, Class<? extends ViewState
        >> {

    @Override
    public final Class<? extends ViewState> call(final Integer watchCount) {
        return mapToState(watchCount);
    }

    public Class<? extends ViewState> mapToState(Integer watchCount) {
        LogUtil.d("ViewStateFunction", "watch count :" + watchCount);
        // The null test comes first so unboxing cannot throw; for example 2 maps to
        // WatchBindState, while 0 or null maps to UnbindingState.
        if (null != watchCount && watchCount > 0) {
            return WatchBindState.class;
        } else {
            return UnbindingState.class;
        }
    }

}
