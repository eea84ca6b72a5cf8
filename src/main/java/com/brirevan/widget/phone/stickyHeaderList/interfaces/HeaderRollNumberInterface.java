/*
 * Chainable contract for the header's rolling number view: setters return the
 * HeaderRollNumberView, one withNumber overload takes a grouping flag, an EndListener can be
 * registered, and start() begins.
 */
package com.brirevan.widget.phone.stickyHeaderList.interfaces;

import com.brirevan.widget.phone.stickyHeaderList.view.HeaderRollNumberView;

public interface HeaderRollNumberInterface {
    interface EndListener {
        void onEndFinish();
    }

    HeaderRollNumberView setDuration(long duration);

    HeaderRollNumberView withNumber(float number);

    HeaderRollNumberView withNumber(float number, boolean useGrouping);

    HeaderRollNumberView withNumber(long number);

    void setOnEnd(EndListener endListener);

    void start();
}
