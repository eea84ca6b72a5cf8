/*
 * Shows the unbinding layout whose progress view, when tapped, launches the binding screen of a
 * companion app through a deep-link intent, or shows a download-request toast when PackageUtils
 * finds that app absent.
 */
package com.brirevan.originwidget.state;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;

import com.brirevan.common.util.ActivityUtil;
import com.brirevan.common.util.PackageUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.util.ToastHelper;
import com.brirevan.originwidget.R;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.ui.CircleProgressView;

import java.util.ArrayList;

public class UnbindingState extends CommonViewState implements View.OnClickListener{
  private static final String TAG = TagUtil.getTag("UnbindingState");
  private Context context;
  private View view;
  private CircleProgressView circleProgressView;
  UnbindingState(Context context) {
    this.context = context;
  }

  @Override
  public View getStateView(ArrayList<WatchInfo> watchInfoList) {
    // Inflating with a null parent means the root layout params from the XML are not applied; each
    // call replaces the previously stored view and progress view.
    view = LayoutInflater.from(context).inflate(R.layout.view_unbinding_layout, null, false);
    circleProgressView = view.findViewById(R.id.circleProgressView);
    circleProgressView.setOnClickListener(this);
    return view;
  }

  @Override
  public void onClick(View view) {
    if (PackageUtils.isXTCAppInstalled(context)) {
      LogUtil.i(TAG,"onClick: ");
      try {
        Intent intent = new Intent();
        intent.setData(Uri.parse("xtccallwatch://xtc?pathAndroid=com.brirevan.account.activity.bind.CaptureActivity"));
        Resources resources = context.getResources();
        // The platform's own activity-open animations are looked up by name in the android
        // package; getIdentifier returns 0 when a name is not found.
        int enterAnim = resources.getIdentifier("activity_open_enter", "anim", "android");
        int exitAnim = resources.getIdentifier("activity_open_exit", "anim", "android");
        ActivityOptions activityOptions =
            ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim);
        // Pins the launch to the default display, so the binding screen opens there and not on
        // another display.
        activityOptions.setLaunchDisplayId(Display.DEFAULT_DISPLAY);
        ActivityUtil.startActivity(context, intent, activityOptions.toBundle());
      } catch (Exception e) {
        LogUtil.e(TAG, "jumpTo exception " + e.getMessage());
      }
    } else {
      ToastHelper.showToast(context, context.getResources().getString(R.string.please_download_xtc_app));
    }
  }

  @Override
  public int getStateType() {
    return CommonViewState.STATE_UNBIND;
  }

  @Override
  public void onWidgetDestroy() {

  }
}
