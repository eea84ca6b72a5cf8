/*
 * Checks the debouncing helper through its singleton. Events started under a tag registered with
 * debounce or debounceAsync reach the subscriber, and removing the tag completes it. The
 * main-thread form is driven by sleeping past the window and then idling the main looper. The
 * async form is awaited with a timeout.
 */
package com.brirevan.common.util;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class RxDebounceUtilTest {

    @Test
    public void deliversTheLastEventPerTagOnMainThread() throws Exception {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        RxDebounceUtil util = RxDebounceUtil.getInstance().debounce("ui", 50, TimeUnit.MILLISECONDS, subscriber);
        util.start("ui", "a");
        // "a" and "b" fall in one 50 ms window, so only "b" is expected to arrive.
        util.start("ui", "b");
        // "unknown" was never registered, so "c" is expected to be dropped without error.
        util.start("unknown", "c");
        Thread.sleep(200);
        // The sleep only lets the window pass; delivery is posted to the main thread, so nothing
        // reaches the subscriber until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        subscriber.assertValues("b");
        subscriber.assertNotCompleted();

        util.start("ui", "d");
        // Removing the tag after "d" is started still lets "d" through and completes the
        // subscriber; "e", started after removal, must not appear.
        util.remove("ui");
        util.start("ui", "e");
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        subscriber.assertValues("b", "d");
        subscriber.assertCompleted();
    }

    @Test
    public void asyncFormDeliversOnIo() {
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        RxDebounceUtil.getInstance().debounceAsync("io", 30, TimeUnit.MILLISECONDS, subscriber)
                .start("io", 1);
        RxDebounceUtil.getInstance().remove("io");
        subscriber.awaitTerminalEvent(2, TimeUnit.SECONDS);
        subscriber.assertValues(1);
        subscriber.assertCompleted();
    }
}
