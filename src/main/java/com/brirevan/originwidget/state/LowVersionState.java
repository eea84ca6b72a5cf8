/*
 * Reuses the layout and listener wiring inherited from UninstalledAppState, but opens the
 * low-version introduction page on click and reports state code 1 instead of 3.
 */
package com.brirevan.originwidget.state;

import android.content.Context;
import android.view.View;

import com.brirevan.originwidget.activity.WidgetIntroduceActivity;

public class LowVersionState extends UninstalledAppState {

  private Context context;

  LowVersionState(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    WidgetIntroduceActivity.start(context, WidgetIntroduceActivity.PageType.LOW_VERSION);
  }

  @Override
  public int getStateType() {
    return CommonViewState.STATE_LOW_VER;
  }
}
