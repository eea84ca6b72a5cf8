/*
 * Subclasses Toast so that, on API 25 and later, each show() first reaches by reflection into the
 * toast's mTN object and wraps the code that shows the window, so any Throwable thrown there is
 * logged instead of propagating. It first replaces TN's mShow Runnable with InternalRunnable. If
 * that field is absent or cannot be set, it installs InternalHandlerCallback as the mCallback of
 * TN's mHandler. Every reflection failure is logged, so super.show() runs whether or not the
 * wrapping took.
 */
package com.brirevan.widget.phone.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brirevan.log.LogUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 用反射hook方式捕获Toast显示时抛出的异常，达到安卓Toast稳定性的效果
 * 先包装TN的mShow，失败时再hook TN的mHandler的mCallback
 */
public class ToastCompat extends Toast {

	private static final String TAG = "ToastCompat";

	public ToastCompat(Context c) {
		super(c);
	}

	@Override
	public void show() {
		// The wrapper is installed before super.show(), so it is in place when the display work
		// queued by that call later runs.
		if (checkIfNeedToHack()) {
			tryToHack();
		}
		super.show();
	}

	/**
	 * Android 7.1 及以后的手机需要用这个去加强稳定Toast
	 *
	 * @return 是否需要hook
	 */
	protected boolean checkIfNeedToHack() {
		// N_MR1 is API 25; earlier versions skip the reflection entirely and show the toast as a
		// plain Toast.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
	}

	/**
	 * tryToHack hook TN's mShow or TN's Handler's Callback
	 */
	private void tryToHack() {
		// Catching Throwable keeps any reflection error from stopping show(); the toast is then
		// shown unwrapped.
		try {
			Object mTN = getFieldValue(this, "mTN");
			if (mTN != null) {
				boolean hacked = false;
				// hack TN's mShow field
				Object mShow = getFieldValue(mTN, "mShow");
				if (mShow != null && mShow instanceof Runnable) {
					hacked = setFieldValue(mTN, "mShow", new InternalRunnable((Runnable) mShow));
				}
				// Fallback used only when mShow is missing, is not a Runnable, or could not be
				// replaced.
				if (!hacked) {
					// hack TN's mHandler field's mCallback field
					Object mHandler = getFieldValue(mTN, "mHandler");
					if (mHandler != null && mHandler instanceof Handler) {
						hacked = setFieldValue(mHandler, "mCallback", new InternalHandlerCallback((Handler) mHandler));
					}
				}

				if (!hacked) {
					LogUtil.e(TAG, "tryToHack error.");
				}
			}

		} catch (Throwable e) {
			LogUtil.e("tryToHack error " + e.getMessage());
		}
	}

	/**
	 * setFieldValue
	 *
	 * @param object    object
	 * @param fieldName fieldName
	 * @param newValue  newValue
	 * @return boolean
	 */
	private static boolean setFieldValue(Object object, String fieldName, Object newValue) {
		Field f = getDeclaredField(object, fieldName);
		if (f != null) {
			try {
				// final修饰的属性，不让改，需要反射绕过
				if (Modifier.isFinal(f.getModifiers())) {
					Field modifiers = Field.class.getDeclaredField("accessFlags");
					modifiers.setAccessible(true);
					modifiers.setInt(f, f.getModifiers() & ~Modifier.FINAL);
				}
				if (!f.isAccessible()) {
					f.setAccessible(true);
				}
				f.set(object, newValue);
				return true;
			} catch (Exception e) {
				LogUtil.e("setFieldValue error " + e.getMessage());
			}
		}
		return false;
	}

	private static Object getFieldValue(Object ref, String fieldName) {
		return getFieldValue(ref, getDeclaredField(ref, fieldName));
	}

	/**
	 * @param ref   ref
	 * @param field field
	 * @return Object
	 */
	private static Object getFieldValue(Object ref, Field field) {
		if (field != null) {
			try {
				if (!field.isAccessible()) {
					field.setAccessible(true);
				}
				return field.get(ref);
			} catch (Exception e) {
				LogUtil.e("getFieldValue error " + e.getMessage());
			}
		}
		return null;
	}

	/**
	 * @param ref       ref
	 * @param fieldName fieldName
	 * @return Field
	 */
	private static Field getDeclaredField(Object ref, String fieldName) {
		// Searches the runtime class, then each superclass up to but excluding Object, and returns
		// the first declaration found. For example, mTN is found on Toast after ToastCompat
		// misses. Returns null if no class in the chain declares the name.
		for (Class<?> clazz = ref.getClass(); clazz != Object.class; ) {
			try {
				return clazz.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				clazz = clazz.getSuperclass();
			}

		}
		return null;
	}

	/**
	 * Handler.dispatchMessage calls mCallback first and skips the handler's own handleMessage when
	 * the callback returns true. This callback invokes that handleMessage itself inside a try and
	 * always returns true, so each message is processed once and its exceptions are logged.
	 */
	private class InternalHandlerCallback implements Handler.Callback {

		private final Handler mHandler;

		public InternalHandlerCallback(Handler handler) {
			mHandler = handler;
		}

		@Override
		public boolean handleMessage(Message msg) {
			try {
				mHandler.handleMessage(msg);
			} catch (Throwable e) {
				LogUtil.e("handleMessage error " + e.getMessage());
			}
			return true;
		}
	}

	/**
	 * Delegates to the original mShow Runnable, logging instead of rethrowing anything it throws.
	 */
	private class InternalRunnable implements Runnable {

		private final Runnable mRunnable;

		public InternalRunnable(Runnable r) {
			mRunnable = r;
		}

		@Override
		public void run() {
			try {
				mRunnable.run();
			} catch (Throwable e) {
				LogUtil.e("InternalRunnable error " + e.getMessage());
			}
		}
	}
}
