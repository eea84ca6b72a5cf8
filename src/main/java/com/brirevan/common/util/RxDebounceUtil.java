/*
 * Keeps one debounced stream per tag in a process-wide singleton, so objects pushed with start
 * reach the registered Subscriber only after the tag has been quiet for the given time. Callers
 * must run debounce or debounceAsync first: subscribing the chain runs its OnSubscribe, which
 * stores the emitting Subscriber in the map under the tag. start looks up that emitter and calls
 * onNext, and remove completes it and frees the tag for a new registration.
 */
package com.brirevan.common.util;

import android.text.TextUtils;

import com.brirevan.log.LogUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 按tag管理的RxJava Debounce封装, 通过start发送事件, 经过debounce后回调给对应的Subscriber
 */

public class RxDebounceUtil {

    private static final String TAG = "RxDebounceUtil";

    /**
     * Maps each tag to the upstream emitter of its debounced chain, not to the caller's
     * Subscriber; all threads using the singleton share it.
     */
    private ConcurrentHashMap<String,Subscriber<Object>> mSubscriberList = new ConcurrentHashMap<String,Subscriber<Object>>();

    private RxDebounceUtil() {

    }

    public static RxDebounceUtil getInstance() {

        return RxDebounceUtil.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {

        private static final RxDebounceUtil INSTANCE = new RxDebounceUtil();

    }


    //在主线程回调
    public RxDebounceUtil debounce(final String tag, long time, TimeUnit unit,Subscriber subscriber){
        if (TextUtils.isEmpty(tag)){
            LogUtil.w(TAG, "tag is null");
            return this;
        }
        synchronized (mSubscriberList){
            Subscriber registered = mSubscriberList.get(tag);
            // A tag that is already registered keeps its first chain; the Subscriber, time and
            // unit passed now are ignored.
            if(registered == null){
                // With no subscribeOn, subscribe runs call on this thread before it returns, so
                // the emitter is in the map while the lock is still held. Example: with 300 ms,
                // start calls at 0, 100 and 200 ms deliver only the third object, at about 500 ms.
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        mSubscriberList.put(tag,(Subscriber<Object>) subscriber);
                    }
                    })
                        .debounce(time, unit)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
            }
        }
        return this;
    }

    //在io线程回调
    public RxDebounceUtil debounceAsync(final String tag, long time, TimeUnit unit, Subscriber subscriber){
        if (TextUtils.isEmpty(tag)){
            LogUtil.w(TAG, "tag is null");
            return this;
        }
        synchronized (mSubscriberList){
            Subscriber registered = mSubscriberList.get(tag);
            // Registers the same way as debounce, but results are observed on the io scheduler
            // instead of the main thread.
            if(registered == null){
                Observable.create(new Observable.OnSubscribe<Object>() {
                    @Override
                    public void call(Subscriber<? super Object> subscriber) {
                        mSubscriberList.put(tag,(Subscriber<Object>) subscriber);
                    }
                    })
                        .debounce(time, unit)
                        .observeOn(Schedulers.io())
                        .subscribe(subscriber);
            }
        }
        return this;
    }

    public void start(String tag,Object object){
        if (TextUtils.isEmpty(tag)){
            LogUtil.w(TAG, "tag is null");
            return;
        }
        if(mSubscriberList == null || mSubscriberList.size() <= 0){
            LogUtil.w(TAG, "mSubscriberList == null || mSubscriberList.size() <= 0");
            return;
        }
        // An unregistered tag is ignored without a log line, unlike the empty-map case above.
        Subscriber<Object> subscriber = mSubscriberList.get(tag);
        if(subscriber != null){
            subscriber.onNext(object);
        }
    }

    public void remove(String tag){
        if(mSubscriberList == null || mSubscriberList.size() <= 0){
            LogUtil.w(TAG, "mSubscriberList == null || mSubscriberList.size() <= 0");
            return;
        }
        if (TextUtils.isEmpty(tag)){
            LogUtil.w(TAG, "tag is null");
            return;
        }
        // Completing the emitter lets debounce deliver any pending last item before completion.
        // After removal the tag can be registered again; the lock keeps a debounce call for the
        // same tag from seeing the entry that is being removed.
        synchronized (mSubscriberList){
            Subscriber<Object> subscriber = mSubscriberList.get(tag);
            if(subscriber != null){
                subscriber.onCompleted();
            }
            LogUtil.d(TAG, "mSubscriberList remove tag,"+tag);
            mSubscriberList.remove(tag);
        }
    }

}
