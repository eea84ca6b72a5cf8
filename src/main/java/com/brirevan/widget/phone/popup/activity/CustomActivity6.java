/*
 * Shows one popup queued in PopupActivityManager. onCreate binds the views, and initView looks up
 * the CustomBean6 by the commandIndex extra and fills them. Empty text lines and an empty loading
 * text are hidden, and only the close button matching closeLocation is shown. Clicks on the
 * buttons and close go to the bean's click listener, which is also told onCreate and may intercept
 * back. Any failure while filling ends the activity through wrongFinish.
 */
package com.brirevan.widget.phone.popup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.bean.CustomBean6;

/**
 * Popup of a CustomBean6: banner, head image, three text lines, a loading text, left and right
 * buttons, and a close button at the top or the bottom.
 */
public class CustomActivity6 extends PopupBaseActivity {

    private ImageView mIvTopClose;
    private ImageView mIvBottomClose;
    private ImageView mIvBanner;
    private ImageView mIvHead;
    private TextView mTvFirstLine;
    private TextView mTvSecondLine;
    private TextView mTvThirdLine;
    private TextView mTvLoading;
    private TextView mTvLeft;
    private TextView mTvRight;
    private CustomBean6 info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom6);

        mIvTopClose = findViewById(R.id.iv_top_close);
        mIvBottomClose = findViewById(R.id.iv_bottom_close);
        mIvBanner = findViewById(R.id.iv_banner);
        mIvHead = findViewById(R.id.iv_head);
        mTvFirstLine = findViewById(R.id.tv_first_line);
        mTvSecondLine = findViewById(R.id.tv_second_line);
        mTvThirdLine = findViewById(R.id.tv_third_line);
        mTvLoading = findViewById(R.id.tv_loading);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        initView(getIntent());
    }

    /**
     * Catching Throwable means a bad bean, such as one of another class that fails the cast,
     * finishes the popup instead of crashing it.
     */
    private void initView(Intent intent) {
        try {
            getInitInfo(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            wrongFinish(e.toString());
        }
    }

    private void getInitInfo(Intent intent) {
        // -1 is the default when the extra is absent, so a start that did not come from
        // PopupActivityManager ends here.
        mCommandIndex = intent.getIntExtra("commandIndex", -1);
        if (mCommandIndex == -1) {
            wrongFinish("传入的commandIndex 为 -1，finish！");
            return;
        }
        info = (CustomBean6) PopupActivityManager.getInfo(mCommandIndex);
        // Null when no info is registered under this index, for example after notifyDestroyed
        // removed it.
        if (info == null) {
            wrongFinish("找到的bean 为 null，finish！");
            return;
        }
        // These inherited fields are set first, so they are already in place if filling the views
        // throws.
        map = info.getMap();
        onDestroyListener = info.getClickListener();

        // Recycled bitmaps are skipped, since drawing one would fail, and the layout's own image
        // stays.
        if (info.getBanner() != null && !info.getBanner().isRecycled()) {
            mIvBanner.setImageBitmap(info.getBanner());
        }
        if (info.getHead() != null && !info.getHead().isRecycled()) {
            mIvHead.setImageBitmap(info.getHead());
        }
        setLine(mTvFirstLine, info.getFirstLineText(), info.getFirstGravity());
        setLine(mTvSecondLine, info.getSecondLineText(), info.getSecondGravity());
        setLine(mTvThirdLine, info.getThirdLineText(), info.getThirdGravity());
        if (TextUtils.isEmpty(info.getLoadingText())) {
            mTvLoading.setVisibility(View.GONE);
        } else {
            mTvLoading.setText(info.getLoadingText());
        }
        mTvLeft.setText(info.getLeftText());
        mTvRight.setText(info.getRightText());

        // 关闭按钮：上方或下方
        mIvTopClose.setVisibility(info.getCloseLocation() == CustomBean6.CLOSE_LOCATION_TOP ? View.VISIBLE : View.GONE);
        // A closeLocation that matches neither constant leaves both close buttons hidden.
        mIvBottomClose.setVisibility(info.getCloseLocation() == CustomBean6.CLOSE_LOCATION_BOTTOM ? View.VISIBLE : View.GONE);

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one swapped on the bean later is the one
                // called. Any view other than the two text buttons counts as close.
                CustomBean6.OnClickListener listener = info.getClickListener();
                if (listener == null) {
                    return;
                }
                if (v == mTvLeft) {
                    listener.onLeftClick(CustomActivity6.this, v);
                } else if (v == mTvRight) {
                    listener.onRightClick(CustomActivity6.this, v);
                } else {
                    listener.onCloseClick(CustomActivity6.this, v);
                }
            }
        };
        mTvLeft.setOnClickListener(clickListener);
        mTvRight.setOnClickListener(clickListener);
        mIvTopClose.setOnClickListener(clickListener);
        mIvBottomClose.setOnClickListener(clickListener);

        if (info.getClickListener() != null) {
            // Called last, once the views and click handlers are ready.
            info.getClickListener().onCreate(this, map);
        }
    }

    /**
     * An empty line is hidden.
     */
    private void setLine(TextView textView, CharSequence text, int gravity) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setGravity(gravity);
        }
    }

    @Override
    public void onBackPressed() {
        // The listener returns true to keep the popup open; otherwise the default back handling
        // runs.
        if (info != null && info.getClickListener() != null && info.getClickListener().onBackPressed(this)) {
            LogUtil.w(TAG, "ClickListener 不为null，并且 拦截了back操作！");
            return;
        }
        super.onBackPressed();
    }
}
