/*
 * Base Fragment that mirrors BaseActivity's status bar styling. It builds the ImmersionBar style
 * once its view exists and reapplies it when the fragment is shown again after being hidden. It
 * also reapplies the chosen language on configuration changes and reports its simple class name
 * from toString.
 */
package com.brirevan.common.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brirevan.common.R;
import com.gyf.immersionbar.ImmersionBar;
import com.brirevan.common.util.SystemLanguageUtil;

public class BaseFragment extends Fragment{
    protected ImmersionBar mImmersionBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When disabled, mImmersionBar stays null and onHiddenChanged skips restoring the style.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 重新显示时恢复沉浸式样式
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SystemLanguageUtil.setConfiguration(getContext());//切换到指定语言环境
        if (newConfig.fontScale != 1) {
            // Fragment.getResources delegates to the host context, so a BaseActivity host pins
            // font scale to 1 here.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        if (isImmersionBarWhite()) {
            if (ImmersionBarUtil.isSupportWhiteStatusBarDevice()) {
                mImmersionBar.statusBarDarkFont(true, 0.2f);
            } else {
                mImmersionBar.statusBarColor(R.color.black_525252);
            }
        }
        mImmersionBar.init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected boolean isImmersionBarWhite() {
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
