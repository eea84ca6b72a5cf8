/*
 * Shows the bound watches as pages of a ViewPager with a circle indicator, backed by its own list
 * in data that is handed to the adapter. getStateView must run first, because it builds data, the
 * pager and the adapter that onWatchDataGet uses. Each new watch list replaces data after a random
 * delay on the main thread, and selecting a page sends a config update for that watch from an IO
 * thread.
 */
package com.brirevan.originwidget.state;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.R;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.ipc.WidgetLauncherCommunicateManager;
import com.brirevan.originwidget.ui.AddressTimestampView;
import com.brirevan.originwidget.ui.widget.CircleIndicator;
import com.brirevan.originwidget.watchpager.WatchInfoPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class WatchBindState extends CommonViewState {
  private static final String TAG = TagUtil.getTag("WatchBindState");
  private Context context;
  private View view;
  private ViewPager viewPager;
  private WatchInfoPagerAdapter pagerAdapter;
  private CircleIndicator indicatorView;
  private ArrayList<WatchInfo> data;

  WatchBindState(Context context) {
    this.context = context;
  }

  @Override
  public View getStateView(ArrayList<WatchInfo> watchInfoList) {
    // The layout is built only once; later calls return the same view and ignore the passed list,
    // and new lists reach the state through onWatchDataGet.
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.view_bind_layout, null, false);
      initView(watchInfoList);
    }
    return view;
  }

  @Override
  public void onWidgetStateChange(Context context, int state, Bundle data) {
    super.onWidgetStateChange(context, state, data);
    // Only state code 10 is handled; if the view has not been built or the list is empty, the
    // refresh is skipped and an error is logged.
    if (state == 10) {
      if (viewPager != null && this.data != null && this.data.size() != 0) {
        refreshUI();
      } else {
        LogUtil.e(TAG, "state error!");
      }
    }
  }

  @Override
  public void onTimeTick() {
    super.onTimeTick();
    refreshUI();
  }

  @Override
  public ArrayList<WatchInfo> getData() {
    return data;
  }

  private void refreshUI() {
    // The adapter is null until getStateView has run, so a time tick or state change before that
    // does nothing.
    if(pagerAdapter != null) {
      pagerAdapter.setAddressState(AddressTimestampView.AddressState.SHOWING);
      pagerAdapter.notifyDataSetChanged();
    }

  }

  @Override
  public void onWatchDataGet(ArrayList<WatchInfo> watchInfoList) {
    super.onWatchDataGet(watchInfoList);
    // The lists are compared by their toString output, so REFRESHING is shown only when the text
    // of the new list differs from the current one.
    if(!watchInfoList.toString().equals(data.toString())){
      pagerAdapter.setAddressState(AddressTimestampView.AddressState.REFRESHING);
      pagerAdapter.notifyDataSetChanged();
    }
    // The list is applied after a random wait of 500 to 1499 ms, since nextInt(1000) yields 0 to
    // 999; a list with the same text is still copied in.
    Observable.just(watchInfoList)
        .subscribeOn(Schedulers.io())
        .delay(new Random().nextInt(1000)+500, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<WatchInfo>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            LogUtil.e(TAG,"onError: ",e);
          }

          @Override
          public void onNext(List<WatchInfo> watchInfoList) {
            LogUtil.d(TAG,"onNext() called with: watchInfoList = [" + watchInfoList + "]");
            // data is cleared and refilled in place rather than reassigned, because the adapter
            // and the page listener were given this same list object.
            data.clear();
            data.addAll(watchInfoList);
            indicatorView.setCircleCount(data.size());
            // The indicator is shown only for two or more watches; with one watch or none it is
            // GONE.
            indicatorView.setVisibility(data.size()>1?View.VISIBLE : View.GONE);
            pagerAdapter.setAddressState(AddressTimestampView.AddressState.SHOWING);
            pagerAdapter.notifyDataSetChanged();
          }
        });
  }



  /**
   * 初始化绑定手表的视图
   */
  private void initView(ArrayList<WatchInfo> watchInfoList) {
    viewPager = view.findViewById(R.id.viewPager);
    indicatorView = view.findViewById(R.id.view_indicator);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicatorView.setPageScroll(position, positionOffset);
      }

      @Override
      public void onPageSelected(int position) {
        transferBehaviorDataToMainApp(data.get(position));
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    // A separate list is made so that later changes to the caller's list do not reach the pager.
    data = new ArrayList<>();
    data.addAll(watchInfoList);
    indicatorView.setCircleCount(data.size());
    indicatorView.setVisibility(data.size()>1?View.VISIBLE : View.GONE);
    pagerAdapter = new WatchInfoPagerAdapter(context, data, indicatorView);
    viewPager.setAdapter(pagerAdapter);
  }

  /**
   * 在后台线程通知更新当前展示手表的配置
   */
  private void transferBehaviorDataToMainApp(final WatchInfo watchInfo) {
    // The config update runs off the main thread; the worker gives its thread back once it ran.
    final Scheduler.Worker worker = Schedulers.io().createWorker();
    // The id is read on the worker thread, and the update carries the time at which the worker
    // runs, not the time of the page selection.
    worker.schedule(new Action0() {
      @Override
      public void call() {
        String watchId = watchInfo.getWatchId();
        WidgetLauncherCommunicateManager
            .getInstance(context).triggerUpdateConfig(System.currentTimeMillis(), watchId);
        worker.unsubscribe();
      }
    });
  }

  @Override
  public int getStateType() {
    return CommonViewState.STATE_BIND;
  }

  @Override
  public void onWidgetDestroy() {

  }
}
