/*
 * Static helpers that show a centered custom-layout toast with a message and an optional icon,
 * callable from any thread. Calls made off the main thread are posted to a main-looper Handler, so
 * the view is built and shown on the UI thread. Current methods funnel into toast(msg, gravity,
 * duration, imgResId), which reuses one weakly held ToastCompat, and showToast, which fills its
 * layout. The deprecated methods take a similar path with a plain Toast, a boolean duration, and
 * their own weakly held Handler and Toast.
 */
package com.brirevan.widget.phone.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;

import java.lang.ref.WeakReference;

/**
 * Toastutil
 */
public class ToastUtil {

	private static final String TAG = "ToastUtil";

	/**
	 * 显示的时间Short，default by system
	 */
	public static final int LENGTH_SHORT = 0;

	/**
	 * 显示的时间long，default by system
	 */
	public static final int LENGTH_LONG = 1;

	//applicationContext
	private static Context mApplicationContext;

	/**
	 * Created at class load and bound to the main looper, so posts from any thread run on the UI
	 * thread.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Toast cache for the deprecated path; held weakly, so it can be collected between uses, in
	 * which case toastOnUiThread builds a new one.
	 */
	private static WeakReference<Toast> weakToast;
	private static WeakReference<Handler> weakHandler;

	/**
	 * Reused ToastCompat for the current path; createToastCompat replaces it when it has been
	 * collected or when the manufacturer check matches.
	 */
	private static WeakReference<ToastCompat> weakNormalToastCompat;

	/**
	 * Stores the context as given. The resource-id overloads call getResources() on it, so they
	 * throw a NullPointerException if init has not run first.
	 */
	public static void init(Context context) {
		mApplicationContext = context;
	}

	/*************************************************************************
	 *
	 * 基于 ToastCompat 的吐司
	 ************************************************************************/

	/**
	 * toast Normal msg
	 *
	 * @param msg       msg
	 * @param duration    duartion
	 */
	public static void toastNormal(String msg, int duration) {
		// Defaults to left-aligned text inside the toast; the toast itself is still centered by
		// showToast.
		toastNormal(msg, Gravity.LEFT, duration);
	}

	/**
	 * toast Normal msg
	 *
	 * @param msgId       msgId
	 * @param duration    duartion
	 */
	public static void toastNormal(int msgId, int duration) {
		// The string is resolved on the calling thread, before any hop to the main thread.
		String msg = mApplicationContext.getResources().getString(msgId);
		toastNormal(msg, Gravity.LEFT, duration);
	}

	/**
	 * toast Normal msg
	 *
	 * @param msg       msg
	 * @param msgGravity  gravity
	 * @param duration    duartion
	 */
	public static void toastNormal(CharSequence msg, int msgGravity, int duration) {
		// imgResId 0 is the no-icon case; duration goes straight to Toast.setDuration, so
		// LENGTH_SHORT (0) or LENGTH_LONG (1) are the values it expects.
		toast(msg, msgGravity, duration, 0);
	}

	/**
	 * toastFailed msg
	 *
	 * @param msg       msg
	 * @param duration    duartion
	 */
	@Deprecated
	public static void toastFail(String msg, int duration) {
		toastFail(msg, Gravity.LEFT, duration);
	}

	/**
	 * toastFailed msg
	 *
	 * @param msgId       msgId
	 * @param duration      duartion
	 */
	@Deprecated
	public static void toastFail(int msgId, int duration) {
		String msg = mApplicationContext.getResources().getString(msgId);
		toastFail(msg, Gravity.LEFT, duration);
	}

	/**
	 * toastFailed msg,strong version
	 *
	 * @param msg       msg
	 * @param msgGravity  gravity
	 * @param duration    duartion
	 */
	@Deprecated
	public static void toastFail(CharSequence msg, int msgGravity, int duration) {
		// Same normal layout as toastNormal, with the fail drawable shown in the banner instead of
		// hiding it.
		toast(msg, msgGravity, duration,
				R.drawable.ic_toast_loading_fail);
	}

	/**
	 * toastSuccess msg
	 *
	 * @param msg       msg
	 * @param duration    duartion
	 */
	@Deprecated
	public static void toastSuccess(String msg, int duration) {
		toastSuccess(msg, Gravity.LEFT, duration);
	}

	/**
	 * toastSuccess msg
	 *
	 * @param msgId       msgId
	 * @param duration    duartion
	 */
	@Deprecated
	public static void toastSuccess(int msgId, int duration) {
		String msg = mApplicationContext.getResources().getString(msgId);
		toastSuccess(msg, Gravity.LEFT, duration);
	}

	/**
	 * toastSuccess msg, stong case version
	 *
	 * @param msg       msg
	 * @param msgGravity  gravity
	 * @param duration    duartion
	 */
	@Deprecated
	public static void toastSuccess(CharSequence msg, int msgGravity, int duration) {
		toast(msg, msgGravity, duration,
				R.drawable.ic_toast_loading_success);
	}



	private static void toast(final CharSequence msg, final int msgGravity, final int duration,
							  final int imgResId) {
		// On the main thread the toast is built and shown immediately. From any other thread the
		// same work is posted to mHandler, so it runs later, in post order, after toast has
		// returned.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			LogUtil.d(TAG, "toast be running in UiThread");
			ToastCompat toastCompat = createToastCompat();
			showToast(toastCompat, imgResId, msg, msgGravity, duration);
		} else {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					LogUtil.d(TAG, "toast be running in handlerThread");
					ToastCompat toastCompat = createToastCompat();

					showToast(toastCompat, imgResId, msg, msgGravity, duration);
				}
			});
		}
	}

	/**
	 * 华为 Android 9.0 及以上的手机每次都新建 ToastCompat，不复用
	 *
	 * @return 是否是华为 Android 9.0 及以上
	 */
	private static boolean isHUAWEI_9() {
		// True only on API 28 or later combined with an exact match of the manufacturer string.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && "HUAWEI".equals(Build.MANUFACTURER);
	}

	private static ToastCompat createToastCompat() {
		Context applicationContext = mApplicationContext;
		ToastCompat toast = null;
		// The first call (null reference), a collected instance, or a manufacturer match each
		// build a fresh toast and inflate layout_toast_normal. Otherwise the previous instance and
		// its view are reused, so successive calls update one Toast object.
		if (weakNormalToastCompat != null) {
			toast = weakNormalToastCompat.get();
			if (toast == null || isHUAWEI_9() == true) {
				toast = new ToastCompat(applicationContext);
				toast.setView(LayoutInflater.from(applicationContext)
						.inflate(R.layout.layout_toast_normal, null));
				weakNormalToastCompat = new WeakReference<>(toast);
			}
		} else {
			toast = new ToastCompat(applicationContext);
			toast.setView(LayoutInflater.from(applicationContext)
					.inflate(R.layout.layout_toast_normal, null));
			weakNormalToastCompat = new WeakReference<>(toast);
		}
		return toast;
	}

	/**
	 * A reused toast keeps whatever the previous call set, so banner visibility and image, text
	 * gravity and content, duration and position are all assigned on every call.
	 */
	private static void showToast(ToastCompat toast, int imgResId, CharSequence msg, int msgGravity, int duration) {
		View rootView = toast.getView();
		ImageView bannerImageView = rootView.findViewById(R.id.iv_toast_drawer_banner);
		// GONE rather than INVISIBLE also removes the banner's space, so a text-only toast does
		// not keep an empty icon gap.
		if (imgResId == 0) {//Normal toast
			bannerImageView.setVisibility(View.GONE);
		} else {
			bannerImageView.setImageResource(imgResId);
			bannerImageView.setVisibility(View.VISIBLE);
		}
		TextView textView = rootView.findViewById(R.id.tv_toast_drawer_content);
		textView.setGravity(msgGravity);
		textView.setText(msg);
		toast.setDuration(duration);
		// Centers the whole toast with zero offset; msgGravity only aligns text within the
		// TextView.
		toast.setGravity(Gravity.CENTER, 0, 0);

		toast.show();
	}

	/*************************************************************************
	 *
	 * 已弃用的旧方案
	 ************************************************************************/


	/**
	 * @param context   context
	 * @param msg       msg
	 * @param msgGravity  gravity
	 * @param shortDuration    shortDuration
	 */
	@Deprecated
	public static void toastSimpleMsg(final Context context, final CharSequence msg, final int msgGravity,
									  final boolean shortDuration) {
		// Forwards the caller's context; toastOnUiThread switches to its application context
		// before building the toast.
		toast(context, msg, msgGravity, shortDuration, 0);
	}

	/**
	 * @param msgId msgId
	 * @param shortDuration shortDuration
	 */
	@Deprecated
	public static void toastSimpleMsg(int msgId, boolean shortDuration) {
		// The context stored by init is used both for the string lookup and as the toast's
		// context.
		String msg = mApplicationContext.getResources().getString(msgId);
		toast(mApplicationContext, msg, Gravity.LEFT, shortDuration, 0);
	}

	/**
	 * @param msg    msg
	 * @param shortDuration shortDuration
	 */
	@Deprecated
	public static void toastSimpleMsg(String msg, boolean shortDuration) {
		toast(mApplicationContext, msg, Gravity.LEFT, shortDuration, 0);
	}


	/**
	 * @param context   context
	 * @param msg       msg
	 * @param msgGravity  gravity
	 * @param shortDuration    shortDuration
	 */
	@Deprecated
	public static void toastWaring(final Context context, final CharSequence msg,
								   final int msgGravity, final boolean shortDuration) {
		// Same flow as toastSimpleMsg, with the fail drawable shown in the banner.
		toast(context, msg, msgGravity, shortDuration, R.drawable.ic_toast_loading_fail);
	}

	/**
	 * @param msgId msgId
	 * @param shortDuration shortDuration
	 */
	@Deprecated
	public static void toastWaring(int msgId, boolean shortDuration) {
		String msg = mApplicationContext.getResources().getString(msgId);
		toast(mApplicationContext, msg, Gravity.LEFT, shortDuration,
				R.drawable.ic_toast_loading_fail);
	}

	/**
	 * @param msg    msg
	 * @param shortDuration shortDuration
	 */
	@Deprecated
	public static void toastWaring(final String msg, final boolean shortDuration) {
		toast(mApplicationContext, msg, Gravity.LEFT, shortDuration,R.drawable.ic_toast_loading_fail);
	}

	/**
	 * @param context   context
	 * @param msg       msg
	 * @param msgGravity  gravity
	 * @param shortDuration    shortDuration
	 */
	@Deprecated
	public static void toastCorrect(final Context context, final CharSequence msg,
									final int msgGravity, final boolean shortDuration) {
		// Same flow as toastSimpleMsg, with the success drawable shown in the banner.
		toast(context, msg, msgGravity, shortDuration, R.drawable.ic_toast_loading_success);
	}

	/**
	 * @param msgId msgId
	 * @param shortDuration shortDuration
	 */
	@Deprecated
	public static void toastCorrect(final int msgId, boolean shortDuration) {
		String msg = mApplicationContext.getResources().getString(msgId);
		toast(mApplicationContext, msg, Gravity.LEFT, shortDuration,
				R.drawable.ic_toast_loading_success);
	}

	/**
	 * @param msg    msg
	 * @param shortDuration shortDuration
	 */
	@Deprecated
	public static void toastCorrect(final String msg, final boolean shortDuration) {
		toast(mApplicationContext, msg, Gravity.LEFT, shortDuration,
				R.drawable.ic_toast_loading_success);
	}


	/**
	 * @param context     context
	 * @param msg           msg
	 * @param msgGravity    gravity
	 * @param shortDuration shortDuration
	 * @param imgResId      imgResId
	 */
	private static void toast(final Context context, final CharSequence msg,
							  final int msgGravity, final boolean shortDuration,
							  final int imgResId) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			toastOnUiThread(context, msg, msgGravity, shortDuration, imgResId);
		} else {
			// This path's main-thread Handler is created lazily and held only weakly; the check
			// below recreates it if it has been collected before posting.
			if (weakHandler == null) {
				Handler newHandler = new Handler(Looper.getMainLooper());
				weakHandler = new WeakReference<>(newHandler);
			}

			Handler handler = weakHandler.get();
			if (handler == null) {//弱引用被回收了
				LogUtil.w(TAG, "weakHandler 弱引用被回收了！！！");
				handler = new Handler(Looper.getMainLooper());
				weakHandler = new WeakReference<>(handler);
			}
			// The runnable captures the final parameters, so the toast is built on the UI thread
			// with the caller's values.
			handler.post(new Runnable() {
				@Override
				public void run() {
					toastOnUiThread(context, msg, msgGravity, shortDuration, imgResId);
				}
			});
		}
	}


	private static void toastOnUiThread(Context context, CharSequence msg, int msgGravity,
										boolean shortDuration, int imgResId) {
		Context applicationContext = context.getApplicationContext();
		Toast toast = null;
		// The layout, normal or drawer, is chosen from imgResId only when a toast is created.
		// Later calls reuse whichever layout the cached toast was created with, whatever their own
		// imgResId is.
		if (weakToast == null) {
			toast = new Toast(applicationContext);
			if (imgResId == 0) {//Normal toast
				toast.setView(LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast_normal,
						null));
			}else {
				toast.setView(LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast_drawer,
						null));
			}
			weakToast = new WeakReference<>(toast);
		}

		// For a toast just created above, this returns the same object, because the local still
		// holds it; for a cached one it may be null if collected.
		toast = weakToast.get();
		if (toast == null) {//弱引用被回收了
			LogUtil.w(TAG, "weakToast 弱引用被回收了！！！");
			toast = new Toast(applicationContext);
			if (imgResId == 0) {//Normal toast
				toast.setView(LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast_normal,
						null));
			}else {
				toast.setView(LayoutInflater.from(applicationContext).inflate(R.layout.layout_toast_drawer,
						null));
			}
			weakToast = new WeakReference<>(toast);
		}
		showToast(toast, msg, msgGravity, shortDuration, imgResId);
	}


	/**
	 * The toast may be reused, so every property is reset here as in the ToastCompat variant.
	 * shortDuration true maps to LENGTH_SHORT (0) and false to LENGTH_LONG (1).
	 */
	private static void showToast(Toast toast, CharSequence msg, int msgGravity, boolean shortDuration, int imgResId) {
		View rootView = toast.getView();
		ImageView bannerImageView = rootView.findViewById(R.id.iv_toast_drawer_banner);
		if (imgResId == 0) {//Normal toast
			bannerImageView.setVisibility(View.GONE);
		}else {
			bannerImageView.setImageResource(imgResId);
			bannerImageView.setVisibility(View.VISIBLE);
		}
		TextView textView = rootView.findViewById(R.id.tv_toast_drawer_content);
		textView.setGravity(msgGravity);
		textView.setText(msg);
		if (shortDuration) {
			toast.setDuration(LENGTH_SHORT);
		}else {
			toast.setDuration(LENGTH_LONG);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}


}
