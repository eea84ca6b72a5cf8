/*
 * Runs startup tasks in two phases with RxJava 1. The launcher tasks run one after another,
 * starting on an io thread. Two seconds after the last one finishes, the deferred phase starts.
 * That phase runs its own tasks in order, spaced out by delays, and logs each finished task name
 * on the main thread.
 */
package com.brirevan.originwidget.manager.launcher;

import android.app.Activity;
import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LauncherTaskManager {
    private static final String TAG = TagUtil.getTag("LauncherTaskManager");
    private Activity activity;
    private static Map<String, Long> lastRunTimes = new HashMap<>();

    public LauncherTaskManager(Activity host) {
        this.activity = host;
    }

    private List<LauncherTask> createLauncherTasks() {
        return new ArrayList<>();
    }

    private List<LauncherTask> createDeferredTasks() {
        return new ArrayList<>();
    }

    public void startLauncherTasks() {
        LogUtil.i(TAG, "startLauncherTask");
        // concatMap keeps list order and calls startTask inside call(), so tasks run strictly one
        // at a time. takeLast(1) makes the subscriber fire once, after the last task plus the 2000
        // ms delay; an empty list emits nothing and the deferred phase does not start.
        Observable.from(createLauncherTasks())
                .concatMap(new Func1<LauncherTask, Observable<LauncherTask>>() {
                    @Override
                    public Observable<LauncherTask> call(final LauncherTask task) {
                        // The task has already finished when just() wraps it; the Observable only
                        // carries the finished task downstream.
                        return Observable.just(task.startTask());
                    }
                })
                .subscribeOn(Schedulers.io())
                .delay(2000, TimeUnit.MILLISECONDS)
                .takeLast(1)
                .subscribe(new Action1<LauncherTask>() {
                    @Override
                    public void call(LauncherTask launcherTask) {
                        LogUtil.i(TAG, "startLauncherTask finish");
                        runDeferredTasks();
                    }
                });
    }

    private void runDeferredTasks() {
        Observable.from(createDeferredTasks())
                .concatMap(new Func1<LauncherTask, Observable<LauncherTask>>() {
                    @Override
                    public Observable<LauncherTask> call(final LauncherTask task) {
                        // The delay sits on the inner stream after the task has run, and concatMap
                        // does not map the next task until this inner stream completes.
                        // Consecutive deferred tasks are therefore at least 300 ms apart.
                        return Observable.just(task.startTask())
                                .delay(300, TimeUnit.MILLISECONDS);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LauncherTask>() {
                    @Override
                    public void call(LauncherTask launcherTask) {
                        LogUtil.i(TAG, "finish task：" + launcherTask.getTaskName());
                    }
                });
    }

    private static void reportTask(Context context, String taskName, final String subTaskName, final boolean isFinishAllTask) {

    }
}
