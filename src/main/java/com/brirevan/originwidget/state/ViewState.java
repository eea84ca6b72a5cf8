package com.brirevan.originwidget.state;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brirevan.originwidget.bean.WatchInfo;

import java.util.ArrayList;

/**
 * 表盘状态基类，每一个表盘状态需要实现该抽象类，用于构建响应不同状态的视图
 */
public abstract class ViewState {

  /**
   * 创建当前状态的视图
   *
   * @param watchInfoList 需要展示的手表列表
   * @return 状态视图
   */
  public abstract View getStateView(ArrayList<WatchInfo> watchInfoList);

  /**
   * 获取手表数据
   *
   * @return ArrayList<WatchInfo>
   */
  public abstract ArrayList<WatchInfo> getData();

  /**
   * 获取远端 watch 信息回调
   *
   * @param watchInfoList watchInfo
   */
  public abstract void onWatchDataGet(ArrayList<WatchInfo> watchInfoList);

  /**
   * 获取缓存信息
   *
   * @param watchInfoList watchInfo
   */
  public abstract void onCacheDataGet(ArrayList<WatchInfo> watchInfoList);

  /**
   * 应用数据发生变更
   */
  public abstract void onAppDataChanged();

  /**
   * 时间同步
   */
  public abstract void onTimeTick();

  /**
   * 状态变化
   *
   * @param data 附加数据
   */
  public abstract void onWidgetStateChange(Context context, int state, Bundle data);

  /**
   * 获取状态类型
   *
   * @return int
   */
  public abstract int getStateType();

  /**
   * 表盘移除
   */
  public abstract void onWidgetDestroy();
}
