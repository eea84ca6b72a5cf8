/*
 * Base Activity that gives every subclass the same setup: no title bar, portrait lock,
 * registration with AppActivityManager from create to destroy, and the shared immersion bar style.
 * Language is applied in attachBaseContext and again in onCreate and onConfigurationChanged, while
 * getResources pins font scale to 1. Timestamps taken in onCreate and onResume feed log lines with
 * create-to-destroy and resume-to-pause durations. startActivity and startActivityForResult first
 * check that the Intent resolves and drop it quietly if it does not. Subclasses must implement
 * releaseDialogs, which onDestroy calls.
 */
package com.brirevan.common.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.brirevan.common.R;
import com.gyf.immersionbar.ImmersionBar;
import com.brirevan.common.util.SystemLanguageUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.popup.PopupActivityManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends Activity {

	private static final String TAG = "BaseActivity";
	protected ImmersionBar mImmersionBar;
	/**
	 * Read from the "fromAdvertise" extra in onCreate and false when the extra is absent.
	 */
	private boolean fromStartPage;//是否是从开机广告页面跳转过来的Activity
	/**
	 * Taken before super.onCreate, so the logged durations cover all of onCreate.
	 */
	protected long createTime;
	protected long resumeTime;
	/**
	 * Keeps activityStartTimeBeh to one measurement per instance, even if the window is attached
	 * again.
	 */
	private boolean isReportStartTime = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		createTime = System.currentTimeMillis();
		LogUtil.i(TAG, "onCreate "+getClass().getSimpleName());

		super.onCreate(savedInstanceState);
		// Must run before any content view is set, so subclasses should call setContentView only
		// after super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		// 只有在安卓O系统且存在透明或者浮动特性的前提下，才采用允许横竖屏调用的方案，否则锁定竖屏
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
			boolean result = fixOrientation();
			LogUtil.i(TAG, "onCreate fixOrientation when Oreo, result = " + result);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		AppActivityManager.getInstance().addActivity(this); // 添加到Activity栈

		if (isImmersionBarEnabled()) {
			initImmersionBar();
		}
		SystemLanguageUtil.setConfiguration(this);

		fromStartPage = getIntent().getBooleanExtra("fromAdvertise",false);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(SystemLanguageUtil.attachBaseContext(newBase));
	}


	@SuppressLint("PrivateApi")
	private boolean fixOrientation() {
		try {
			// Reflection writes SCREEN_ORIENTATION_UNSPECIFIED into the Activity's private
			// mActivityInfo. Any reflection failure is logged and returns false, and orientation
			// is left as declared.
			Field mActivityInfo = Activity.class.getDeclaredField("mActivityInfo");
			mActivityInfo.setAccessible(true);
			ActivityInfo activityInfo = (ActivityInfo) mActivityInfo.get(this);
			activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
			mActivityInfo.setAccessible(false);
			return true;
		} catch (Exception e) {
			LogUtil.e(TAG, e);
			return false;
		}
	}

	@SuppressLint("PrivateApi")
	private boolean isTranslucentOrFloating() {
		boolean isTranslucentOrFloating = false;
		try {
			// Resolves the theme against the framework's internal Window styleable and asks the
			// hidden ActivityInfo.isTranslucentOrFloating. If any reflective step fails, the
			// result stays false and onCreate locks portrait.
			int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
					.getField("Window").get(null);
			final TypedArray ta = obtainStyledAttributes(styleableRes);
			Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
			m.setAccessible(true);
			isTranslucentOrFloating = (boolean) m.invoke(null, ta);
			ta.recycle();
			m.setAccessible(false);
		} catch (Exception e) {
			LogUtil.e(TAG, e);
		}
		return isTranslucentOrFloating;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppActivityManager.getInstance().setTopActivity(this); // 记录正在前台的Activity
		resumeTime = System.currentTimeMillis();
		// Runs after resumeTime is set, so subclass work in onPageResume counts toward the
		// resume-to-pause duration.
		onPageResume();

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The first window attach marks when the activity first became displayable, which ends the
		// start-time measurement.
		activityStartTimeBeh();
	}

	@Override
	protected void onPause() {
		super.onPause();
		onPagePause();

		LogUtil.i(TAG, "from resume to pause "+getClass().getSimpleName()+" duration:["+
				(System.currentTimeMillis() - resumeTime)+"]ms");

	}


	@Override
	protected void onDestroy() {

		// Popups are dismissed and the activity is removed from the stack before releaseDialogs
		// and super.onDestroy run.
		PopupActivityManager.checkDismiss(this);//移除页面通过该页面提供的弹框
		AppActivityManager.getInstance().removeActivity(this);// 移除Activity栈
		releaseDialogs();
		LogUtil.i(TAG, "from create to destroy "+getClass().getSimpleName()+" duration:["+
				(System.currentTimeMillis() - createTime)+"]ms");
		super.onDestroy();
	}

	/**
	 * 用于带退出按钮的界面
	 */
	public void back(View view) {
		finish();
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * 重写startActivity,仅在存在可匹配该Intent的Activity时才启动
     */
	@Override
	public void startActivity(Intent intent) {
		// A null intent, or one no activity resolves, is silently skipped instead of throwing
		// ActivityNotFoundException.
		if (isIntentAvailable(intent)) {
			super.startActivity(intent);
		}
	}
	/**
	 * 重写startActivityForResult,仅在存在可匹配该Intent的Activity时才启动
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (isIntentAvailable(intent)) {
			super.startActivityForResult(intent, requestCode);
		}
	}
	/**
	 * 添加Intent匹配
	 */
	private boolean isIntentAvailable(Intent intent) {
		if(intent == null){
			return false;
		}
		PackageManager pm = getPackageManager();
		// MATCH_DEFAULT_ONLY counts only activities declaring CATEGORY_DEFAULT, which matches how
		// implicit starts resolve.
		List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfos.size() > 0;
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		SystemLanguageUtil.setConfiguration(BaseActivity.this);//切换到指定语言环境
		if (newConfig.fontScale != 1) {
			// Called for its side effect: the override resets font scale to 1 before super handles
			// the new configuration.
			getResources();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		if (res != null) {
			// Edits the returned Configuration in place and pushes it back, so system font size
			// never scales this activity's text. For example, a fontScale of 1.3 becomes 1. A
			// failed update is only logged.
			if (res.getConfiguration().fontScale != 1) {
				Configuration newConfig = res.getConfiguration();
				newConfig.fontScale = 1;  // 固定字体缩放比例
				try {
					res.updateConfiguration(newConfig, res.getDisplayMetrics());
				} catch (Exception e) {
					LogUtil.e(TAG, "res.updateConfiguration fail", e);
				}
			}
		}
		return res;
	}

	private void activityStartTimeBeh() {
		 if (isReportStartTime) {
			 return;
		 }
		 isReportStartTime = true;
		String activityStartTimeKey = "activity_start_time";
		// Milliseconds from the start of onCreate to the first attach. Created at 1000 and
		// attached at 1350 gives "350".
		String startTime = String.valueOf(System.currentTimeMillis() - createTime);
		LogUtil.d(TAG, activityStartTimeKey + ":" + startTime);

		Map<String, String> params = new HashMap<>();
		params.put("activityName", getClass().getSimpleName());
		params.put("time", startTime);

	}

	/**
	 * 清除本页面持有的动态引用
	 */
	protected abstract void releaseDialogs();

	/**
	 * 页面对用户可见
	 */
	protected void onPageResume() {
	}

	/**
	 * 页面对用户不可见
	 */
	protected void onPagePause() {
	}

	@SuppressWarnings("unchecked")
	public <T> T findView(int id) {
		return (T) findViewById(id);
	}


	protected void initImmersionBar() {
		//设置共同沉浸式样式
		mImmersionBar = ImmersionBar.with(this);
		if (isImmersionBarWhite()) {
			if (ImmersionBarUtil.isSupportWhiteStatusBarDevice()) {
				// Uses dark status bar icons where ImmersionBarUtil reports support; otherwise it
				// falls back to the black_525252 status bar color.
				mImmersionBar.statusBarDarkFont(true, 0.2f);
			} else {
				mImmersionBar.statusBarColor(R.color.black_525252);
			}
		}
		// Applies everything configured above, so it must come last.
		mImmersionBar.init();
	}

	/**
	 * Subclasses return false to skip immersion setup, and mImmersionBar then stays null.
	 */
	protected boolean isImmersionBarEnabled() {
		return true;
	}

	protected boolean isImmersionBarWhite() {
		return true;
	}
}
