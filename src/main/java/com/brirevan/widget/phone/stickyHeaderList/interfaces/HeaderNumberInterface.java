/*
 * Chainable contract for the header's plain number view: each setter returns the HeaderNumberView,
 * an EndListener can be registered, and start() begins the display.
 */
package com.brirevan.widget.phone.stickyHeaderList.interfaces;

import com.brirevan.widget.phone.stickyHeaderList.view.HeaderNumberView;

public interface HeaderNumberInterface {
    interface EndListener {
        void onEndFinish();
    }

    HeaderNumberView setDuration(long duration);

    HeaderNumberView withNumber(float number);

    HeaderNumberView withNumber(float number, boolean force);

    HeaderNumberView withNumber(long number);

    void setOnEnd(EndListener endListener);

    void start();
}
