/*
 * Shows the uninstalled-app layout and opens the purchase introduction page when its button is
 * tapped; LowVersionState extends it and changes only the click target and the state code.
 */
package com.brirevan.originwidget.state;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.activity.WidgetIntroduceActivity;
import com.brirevan.originwidget.bean.WatchInfo;

import java.util.ArrayList;

public class UninstalledAppState extends CommonViewState implements View.OnClickListener {
  private Context context;
  UninstalledAppState(Context context) {
    this.context = context;
  }

  /**
   * Only forwards to the empty CommonViewState default, so state changes have no effect here.
   */
  @Override
  public void onWidgetStateChange(Context context, int state, Bundle data) {
    super.onWidgetStateChange(context, state, data);
  }

  @Override
  public View getStateView(ArrayList<WatchInfo> watchInfoList) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_uninstall_layout, null);
    View customButton = view.findViewById(R.id.circleProgressView);
    // The listener is this object, so a subclass that overrides onClick, as LowVersionState does,
    // receives the tap instead.
    customButton.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View view) {
    WidgetIntroduceActivity.start(context, WidgetIntroduceActivity.PageType.PURCHASE);
  }

  @Override
  public int getStateType() {
    return CommonViewState.STATE_UNINSTALL;
  }

  @Override
  public void onWidgetDestroy() {

  }

}
