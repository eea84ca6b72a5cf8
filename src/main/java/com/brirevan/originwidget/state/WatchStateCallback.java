package com.brirevan.originwidget.state;

import com.brirevan.originwidget.bean.WatchInfo;

import java.util.ArrayList;

/**
 * 加载手表数据回调接口
 */
public interface WatchStateCallback {

  /**
   * 获取到手表信息
   *
   * @param state         表盘状态
   * @param watchInfoList 手表信息
   */
  void onWatchStateGot(int state, ArrayList<WatchInfo> watchInfoList);

  /**
   * 表盘状态发生变化
   *
   * @param state         表盘状态
   * @param watchInfoList 手表信息
   */
  void onWatchStateChanged(int state, ArrayList<WatchInfo> watchInfoList);

  /**
   * 应用状态发生变化
   */
  void onAppDataChange();


}
