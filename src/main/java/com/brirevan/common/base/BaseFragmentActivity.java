package com.brirevan.common.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.brirevan.common.R;
import com.brirevan.common.util.SystemLanguageUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.gyf.immersionbar.ImmersionBar;

/**
 * FragmentActivity 版的 BaseActivity: 无标题、竖屏、Activity栈登记、沉浸式状态栏、
 * 用户设置的语言、字体缩放固定为1、销毁时关闭本页面发起的弹框
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    private static final String TAG = "BaseFragmentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate " + getClass().getSimpleName());
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppActivityManager.getInstance().addActivity(this); // 添加到Activity栈
        initImmersionBar();
        SystemLanguageUtil.setConfiguration(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(SystemLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppActivityManager.getInstance().setTopActivity(this); // 记录正在前台的Activity
    }

    @Override
    protected void onDestroy() {
        PopupActivityManager.checkDismiss(this);//移除页面通过该页面提供的弹框
        AppActivityManager.getInstance().removeActivity(this);// 移除Activity栈
        releaseDialogs();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SystemLanguageUtil.setConfiguration(this);//切换到指定语言环境
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;  // 固定字体缩放比例
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 清除本页面持有的动态引用
     */
    protected abstract void releaseDialogs();

    private void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        if (ImmersionBarUtil.isSupportWhiteStatusBarDevice()) {
            immersionBar.statusBarDarkFont(true, 0.2f);
        } else {
            immersionBar.statusBarColor(R.color.black_525252);
        }
        immersionBar.init();
    }
}
