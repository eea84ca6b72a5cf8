/*
 * Shows a CustomBean9 popup queued in PopupActivityManager. The commandIndex extra selects the
 * bean, each pager item is inflated into one ViewPager page, and a dot indicator tracks paging.
 * The bottom and close buttons forward to the bean's click listener, which is also told onCreate
 * and may intercept back. Errors while filling the views end the activity through wrongFinish.
 */
package com.brirevan.widget.phone.popup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.adapter.Custom5PagerAdapter;
import com.brirevan.widget.phone.popup.bean.Custom9PagerItem;
import com.brirevan.widget.phone.popup.bean.CustomBean9;
import com.brirevan.widget.utils.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup of a CustomBean9: one pager page per Custom9PagerItem with a dot indicator, one bottom
 * button and a close button.
 */
public class CustomActivity9 extends PopupBaseActivity {

    private ImageView mIvClose;
    private ViewPager mViewPager;
    private RelativeLayout rlIndicator;
    private LinearLayout llBg;
    private View indicator;
    private TextView mTvBottom;
    private CustomBean9 info;

    /**
     * Pixel gap between the left edges of two neighbouring dots, measured after layout.
     */
    private int distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom9);

        mIvClose = findViewById(R.id.iv_close);
        mViewPager = findViewById(R.id.vp_custom9);
        rlIndicator = findViewById(R.id.rl_custom9_indicator);
        llBg = findViewById(R.id.ll_custom9_indicator_bg);
        indicator = findViewById(R.id.v_custom9_custom_9_selected);
        mTvBottom = findViewById(R.id.tv_bottom);
        initView(getIntent());
    }

    private void initView(Intent intent) {
        try {
            getInitInfo(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            wrongFinish(e.toString());
        }
    }

    private void getInitInfo(Intent intent) {
        // A missing extra gives -1, and the popup ends before any view is filled.
        mCommandIndex = intent.getIntExtra("commandIndex", -1);
        if (mCommandIndex == -1) {
            wrongFinish("传入的commandIndex 为 -1，finish！");
            return;
        }
        // A bean of another class makes this cast throw; initView catches that and finishes.
        info = (CustomBean9) PopupActivityManager.getInfo(mCommandIndex);
        if (info == null) {
            wrongFinish("找到的bean 为 null，finish！");
            return;
        }
        // Inherited fields, set before the pages are built.
        map = info.getMap();
        onDestroyListener = info.getClickListener();

        List<View> pages = new ArrayList<>();
        for (Custom9PagerItem item : info.getPagerItems()) {
            pages.add(getPageView(item));
        }
        // Pages follow the order of getPagerItems. An empty list gives an empty pager and a hidden
        // indicator.
        mViewPager.setAdapter(new Custom5PagerAdapter(pages));
        initIndicator(pages.size());

        mTvBottom.setText(info.getButtonText());
        mTvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getClickListener() != null) {
                    info.getClickListener().onBottomClick(CustomActivity9.this, v);
                }
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getClickListener() != null) {
                    info.getClickListener().onCloseButtonClick(CustomActivity9.this, v);
                }
            }
        });

        if (info.getClickListener() != null) {
            info.getClickListener().onCreate(this, map);
        }
    }

    private View getPageView(Custom9PagerItem item) {
        // Inflated with no parent. Only the second and third lines take a gravity from the item;
        // the first keeps the layout's.
        View view = View.inflate(this, R.layout.item_custom9_page, null);
        ImageView ivBanner = view.findViewById(R.id.iv_banner);
        TextView tvFirstLine = view.findViewById(R.id.tv_first_line);
        TextView tvSecondLine = view.findViewById(R.id.tv_second_line);
        TextView tvThirdLine = view.findViewById(R.id.tv_third_line);
        ivBanner.setImageResource(item.getBannerResourceId());
        tvFirstLine.setText(item.getFirstLineText());
        tvSecondLine.setText(item.getSecondLineText());
        tvSecondLine.setGravity(item.getSecondGravity());
        tvThirdLine.setText(item.getThirdLineText());
        tvThirdLine.setGravity(item.getThirdGravity());
        return view;
    }

    /**
     * Same indicator as SingleElectionSingleButtonActivity: count + 1 grey dots, with the selected
     * pill over two of them following the pager.
     */
    private void initIndicator(int count) {
        // With one page or none there is no indicator, and distance is never measured.
        if (count <= 1) {
            rlIndicator.setVisibility(View.GONE);
            return;
        }
        rlIndicator.setVisibility(View.VISIBLE);
        // count + 1 dots, each 5dp square with 6dp gaps: 3 pages give 4 dots, 4*5 + 3*6 = 38dp
        // wide.
        for (int i = 0; i < count + 1; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.shape_custom_9_normal);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2Px(this, 5), DimenUtil.dp2Px(this, 5));
            if (i > 0) {
                params.leftMargin = DimenUtil.dp2Px(this, 6);
            }
            view.setLayoutParams(params);
            llBg.addView(view);
        }
        llBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the distance is measured only on the first layout.
                llBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Measured from left edge to left edge, so it equals dot width plus margin, about
                // 11dp in px.
                distance = llBg.getChildAt(1).getLeft() - llBg.getChildAt(0).getLeft();
                LogUtil.d(TAG, "indicator bg layout 结束... 两灰点的距离：" + distance);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Before the first layout distance is 0, so the pill stays at the left.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                // position plus offset is the fractional page. Halfway from page 1 to page 2 with
                // distance 33px gives 1.5 * 33 = 49.5, cut to 49px.
                layoutParams.leftMargin = (int) (distance * (position + positionOffset));
                indicator.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A listener returning true keeps the popup open; otherwise normal back handling runs.
        if (info != null && info.getClickListener() != null && info.getClickListener().onBackPressed(this)) {
            LogUtil.w(TAG, "ClickListener 不为null，并且 拦截了back操作！");
            return;
        }
        super.onBackPressed();
    }
}
