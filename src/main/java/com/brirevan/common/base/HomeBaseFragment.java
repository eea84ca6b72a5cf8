package com.brirevan.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页tab页面的基类: 优先使用 ViewCacheManager 中按tag预先创建的View
 */
public abstract class HomeBaseFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = ViewCacheManager.getInstance().getView(getTag());
        if (view == null) {
            view = createView(getContext(), container, savedInstanceState);
            bindView(view);
        }
        return view;
    }

    /**
     * 创建页面View, 不添加到container
     */
    public abstract View createView(Context context, ViewGroup container, Bundle savedInstanceState);

    /**
     * 给创建好的View绑定数据和事件
     */
    public void bindView(View view) {
    }

    /**
     * 底部导航被点击(含重复点击当前tab)
     */
    public void onClickNavigation(String navigationTag) {
    }
}
