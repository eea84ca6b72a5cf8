package com.brirevan.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.brirevan.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 运行时权限请求(RxJava 1): 通过一个无界面的Fragment向系统申请, 结果以Observable返回
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Activity activity;

    private final PermissionsFragment fragment;

    /**
     * 需在主线程创建: 查找或添加无界面的Fragment
     */
    public RxPermissions(Activity activity) {
        this.activity = activity;
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionsFragment found = (PermissionsFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (found == null) {
            found = new PermissionsFragment();
            fragmentManager.beginTransaction().add(found, FRAGMENT_TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        fragment = found;
    }

    /**
     * 请求权限, 全部授予时发射true, 否则发射false; 可在任意线程订阅, 系统请求在主线程发出
     */
    public Observable<Boolean> request(final String... permissions) {
        final List<String> denied = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
        }
        if (denied.isEmpty()) {
            return Observable.just(true);
        }
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        fragment.request(denied.toArray(new String[0]), subscriber);
                    }
                });
            }
        });
    }

    /**
     * 无界面的Fragment, 接收系统的权限请求结果
     */
    public static class PermissionsFragment extends Fragment {

        private final SparseArray<Subscriber<? super Boolean>> subscribers = new SparseArray<>();

        private int nextRequestCode = 1;

        void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
            int requestCode = nextRequestCode++;
            subscribers.put(requestCode, subscriber);
            LogUtil.d(TAG, "request code:" + requestCode);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Subscriber<? super Boolean> subscriber = subscribers.get(requestCode);
            if (subscriber == null) {
                return;
            }
            subscribers.remove(requestCode);
            // An empty result means the request was interrupted, which counts as not granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
