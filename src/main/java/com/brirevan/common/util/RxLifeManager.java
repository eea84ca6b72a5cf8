/*
 * Lets streams be ended by tag and lifecycle event. bindLifeEvent returns a Transformer that makes
 * a stream stop at the first matching event, and cancelSubscribe pushes an event for a tag. Each
 * tag has one PublishSubject in a singleton map, created when a Transformer is first applied and
 * never removed, so every stream bound to that tag shares it.
 */
package com.brirevan.common.util;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.brirevan.log.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 *
 * 按tag和生命周期事件取消订阅的管理类
 *
 */
public class RxLifeManager {


    public static final String ON_STOP = "on_stop";

    public static final String ON_DESTROY = "on_destroy";

    public static final String ON_PAUSE = "on_pause";



    private static final String TAG = RxLifeManager.class.getSimpleName();

    private ConcurrentHashMap<String,PublishSubject> mLifeList = new ConcurrentHashMap<String,PublishSubject>();

    private RxLifeManager() {

    }

    public static RxLifeManager getInstance() {

        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {

        private static final RxLifeManager INSTANCE = new RxLifeManager();

    }

    public <T> Observable.Transformer<T, T> bindLifeEvent(final String tag, final String event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> observable) {
                // The subject is fetched or created when the Transformer is applied, for example
                // by compose, not when the result is subscribed.
                PublishSubject cancelSubject = mLifeList.get(tag);
                if(cancelSubject == null){
                    cancelSubject = PublishSubject.create();
                    mLifeList.put(tag,cancelSubject);
                    LogUtil.d(TAG,"put cancel tag:"+tag);
                }
                // takeFirst passes only the first event equal to this binding's event, and
                // takeUntil then completes the stream. Example: for a stream bound to ON_DESTROY,
                // cancelSubscribe with ON_PAUSE lets it continue, while ON_DESTROY ends it.
                return observable.takeUntil(cancelSubject.takeFirst(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        //响应相应生命周期时终止原Observable
                        boolean isCancel = s.equals(event);
                        if(isCancel){
                            LogUtil.d(TAG, tag + " LifeCycleEvent " + s + " is cancel:"+isCancel);
                        }
                        return isCancel;
                    }
                }));
            }
        };
    }

    public void cancelSubscribe(String tag, @ActivityLifeEvent String event) {
        if (TextUtils.isEmpty(tag)){
            LogUtil.w(TAG, "tag is null");
            return;
        }
        PublishSubject cancelSubject = mLifeList.get(tag);
        if(cancelSubject == null){/*没有该生命周期*/
            return;
        }
        LogUtil.d(TAG, tag + " is cancel:"+ event );

        // PublishSubject does not replay, so only streams subscribed at this moment see the event;
        // streams subscribed later keep running until another event arrives.
        cancelSubject.onNext(event);
    }

    /**
     * Source-only StringDef that limits the event argument of cancelSubscribe to the three
     * constants.
     */
    @StringDef({ON_PAUSE, ON_STOP, ON_DESTROY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityLifeEvent {

    }

}
