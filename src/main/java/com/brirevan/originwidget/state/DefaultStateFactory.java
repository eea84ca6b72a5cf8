/*
 * Translates in both directions between the CommonViewState integer codes and the concrete
 * ViewState classes, and hands each new state the Context given at construction.
 */
package com.brirevan.originwidget.state;

import android.content.Context;

import com.brirevan.originwidget.factory.ViewStateFactory;

public class DefaultStateFactory implements ViewStateFactory {

  private Context context;

  public DefaultStateFactory(Context context) {
    this.context = context;
  }

  @Override
  public ViewState build(int status) {
    if (status == CommonViewState.STATE_LOW_VER) {
      return new LowVersionState(context);
    } else if (status == CommonViewState.STATE_UNBIND) {
      return new UnbindingState(context);
    } else if (status == CommonViewState.STATE_UNINSTALL) {
      return new UninstalledAppState(context);
    } else if (status == CommonViewState.STATE_BIND) {
      return new WatchBindState(context);
    } else {
      throw new IllegalArgumentException("can't found "+status);
    }
  }

  @Override
  public int build(WatchStateCallback watchStateCallback, Class<? extends ViewState> cls) {
    // LowVersionState is tested before UninstalledAppState because it subclasses it; with the
    // order swapped, LowVersionState.class would map to 3 instead of 1.
    if (LowVersionState.class.isAssignableFrom(cls)) {
      return CommonViewState.STATE_LOW_VER;
    } else if (UnbindingState.class.isAssignableFrom(cls)) {
      return CommonViewState.STATE_UNBIND;
    } else if (UninstalledAppState.class.isAssignableFrom(cls)) {
      return CommonViewState.STATE_UNINSTALL;
    } else if (WatchBindState.class.isAssignableFrom(cls)) {
      return CommonViewState.STATE_BIND;
    } else {
      throw new IllegalArgumentException("can't found"+cls);
    }
  }

  @Override
  public void release() {
  }
}
