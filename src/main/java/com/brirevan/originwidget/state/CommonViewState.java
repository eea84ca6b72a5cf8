/*
 * Supplies do-nothing defaults for the data and lifecycle callbacks of ViewState, so each concrete
 * widget state overrides only what it reacts to. It also defines the integer state codes that
 * DefaultStateFactory maps to and from state classes.
 */
package com.brirevan.originwidget.state;

import android.content.Context;
import android.os.Bundle;

import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.bean.WatchInfo;

import java.util.ArrayList;

public abstract class CommonViewState extends ViewState {
  /**
   * Valid codes run from 1 to 4; any other value makes DefaultStateFactory.build(int) throw
   * IllegalArgumentException.
   */
  public static final int STATE_LOW_VER = 1;
  public static final int STATE_UNBIND = 2;
  public static final int STATE_UNINSTALL = 3;
  public static final int STATE_BIND = 4;
  public static final String REFRESH_STATE = "com.brirevan.originwidget.refreshState";
  public static final String TAG = TagUtil.getTag("CommonViewState");

  @Override
  public ArrayList<WatchInfo> getData() {
    return null;
  }

  @Override
  public void onWatchDataGet(ArrayList<WatchInfo> watchInfoList) {
    //do nothing
  }

  @Override
  public void onCacheDataGet(ArrayList<WatchInfo> watchInfoList) {
    //do nothing
  }

  @Override
  public void onAppDataChanged() {
    //do nothing
  }

  @Override
  public void onTimeTick() {
    //do nothing
  }

  @Override
  public void onWidgetStateChange(Context context, int state, Bundle data) {
    //do nothing
  }
}
