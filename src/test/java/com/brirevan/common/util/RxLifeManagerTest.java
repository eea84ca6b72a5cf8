/*
 * A subject is bound through compose to a (tag, event) pair. Only cancelSubscribe with that same
 * tag and that same event ends the stream, which both completes the subscriber and unsubscribes it
 * from the source.
 */
package com.brirevan.common.util;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RxLifeManagerTest {

    @Test
    public void streamEndsOnlyOnItsOwnEvent() {
        PublishSubject<Integer> source = PublishSubject.create();
        TestSubscriber<Integer> subscriber = new TestSubscriber<>();
        source.compose(RxLifeManager.getInstance().<Integer>bindLifeEvent("page", RxLifeManager.ON_DESTROY))
                .subscribe(subscriber);

        source.onNext(1);
        // A different event for the same tag, and the same event for another tag, must both leave
        // the stream running, so 2 still arrives.
        RxLifeManager.getInstance().cancelSubscribe("page", RxLifeManager.ON_PAUSE);
        RxLifeManager.getInstance().cancelSubscribe("other", RxLifeManager.ON_DESTROY);
        source.onNext(2);
        RxLifeManager.getInstance().cancelSubscribe("page", RxLifeManager.ON_DESTROY);
        source.onNext(3);

        subscriber.assertValues(1, 2);
        subscriber.assertCompleted();
        // No observers left shows the bound stream unsubscribed upstream, not just completed
        // downstream.
        assertFalse(source.hasObservers());
    }
}
