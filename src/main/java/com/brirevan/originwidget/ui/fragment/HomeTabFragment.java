package com.brirevan.originwidget.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirevan.common.base.HomeBaseFragment;

/**
 * One page of the home tabs; it shows the name of the tab it serves.
 */
public class HomeTabFragment extends HomeBaseFragment {

    private static final String ARG_TAB = "tab";

    public static HomeTabFragment newInstance(String tab) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(Context context, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void bindView(View view) {
        ((TextView) view).setText(getArguments().getString(ARG_TAB));
    }
}
