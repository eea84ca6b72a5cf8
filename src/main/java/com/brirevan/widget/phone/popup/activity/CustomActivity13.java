/*
 * Shows a popup built from a CustomBean13 that PopupActivityManager stores under the command index
 * passed in the intent. The popup has a banner, title, description, hint, close icon and either
 * one button or a left/right pair. onCreate binds the views, then getInitInfo looks up the bean
 * and fills them, finishing early through wrongFinish when the index or bean is missing or any
 * step throws. Clicks and the back key go to the bean's callback. That callback also gets onCreate
 * with the bean's map once the views are filled, and onDestroy through the base class. A task
 * posted after layout applies title, description and hint gravity, because the auto modes depend
 * on line counts.
 */
package com.brirevan.widget.phone.popup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.util.DialogColorUtil;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.bean.CustomBean13;
import com.brirevan.widget.utils.util.DimenUtil;

public class CustomActivity13 extends PopupBaseActivity {

    private TextView mBtnSingle;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    private TextView mHint;
    private ImageView mIvClose;
    private TextView mTitle;
    private CustomBean13 info;
    private ImageView mIvBanner;
    private TextView mDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom13);

        mBtnSingle = findViewById(R.id.btn_single);
        mBtnLeft = findViewById(R.id.btn_left);
        mBtnRight = findViewById(R.id.btn_right);
        mHint = findViewById(R.id.hint);
        mIvClose = findViewById(R.id.iv_close);
        mTitle = findViewById(R.id.title);
        mIvBanner = findViewById(R.id.iv_banner);

        mDesc = findViewById(R.id.desc);
        // Runs after every view is bound, since getInitInfo writes into them directly.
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
        mCommandIndex = intent.getIntExtra("commandIndex", -1);
        // -1 is the default for a missing extra, so a launch without an index never reaches the
        // bean lookup.
        if (mCommandIndex == -1) {
            wrongFinish("传入的commandIndex 为 -1，finish！");
            return;
        }
        info = (CustomBean13) PopupActivityManager.getInfo(mCommandIndex);
        if (info == null) {
            wrongFinish("找到的bean 为 null，finish！");
            return;
        }
        map = info.getMap();
        // The callback is also the destroy listener, so one object sees creation, clicks, back and
        // destruction.
        onDestroyListener = info.getCallBack();

        // A null or recycled bitmap is skipped, and the ImageView keeps whatever the layout gave
        // it.
        if (info.getBanner() != null && !info.getBanner().isRecycled()) {
            mIvBanner.setImageBitmap(info.getBanner());
        }
        mTitle.setText(info.getTitle());
        mDesc.setText(info.getDesc());
        mHint.setText(info.getHint());
        // Only negative ints are applied, that is ARGB colors with the top alpha bit set, such as
        // 0xFF888888. A value of 0 or above keeps the layout's hint color.
        if(info.getHintColor()<0){
            mHint.setTextColor(info.getHintColor());
        }

        // Single mode shows one button, styled solid or outlined, and hides the pair. Two-button
        // mode hides the single button, so only the listeners of visible buttons can fire.
        if (info.isSingle()) {
            mBtnSingle.setText(info.getSingleText());

            if(info.isSingleSolid()){
                mBtnSingle.setTextColor(DialogColorUtil.getSolidBgTextColorStateList(this));
                mBtnSingle.setBackgroundResource(R.drawable.bg_sure_btn_graphic_popup_selector);
            }else{
                mBtnSingle.setTextColor(DialogColorUtil.getNotSolidBgTextColorStateList(this));
                mBtnSingle.setBackgroundResource(R.drawable.bg_cancel_btn_graphic_popup_selector);
            }

            mBtnSingle.setVisibility(View.VISIBLE);
            mBtnLeft.setVisibility(View.GONE);
            mBtnRight.setVisibility(View.GONE);
            mBtnSingle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is read again at click time, and a null callback makes the
                    // click do nothing.
                    if(info.getCallBack()!=null){
                        info.getCallBack().onSingleClick(CustomActivity13.this,v);
                    }
                }
            });
        } else {
            mBtnLeft.setText(info.getLeftText());
            mBtnRight.setText(info.getRightText());
            mBtnSingle.setVisibility(View.GONE);
            mBtnLeft.setVisibility(View.VISIBLE);
            mBtnRight.setVisibility(View.VISIBLE);
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(info.getCallBack()!=null){
                        info.getCallBack().onLeftClick(CustomActivity13.this,v);
                    }
                }
            });
            mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(info.getCallBack()!=null){
                        info.getCallBack().onRightClick(CustomActivity13.this,v);
                    }
                }
            });
        }


            // Unlike the buttons, the close icon is wired here in both modes.
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(info.getCallBack()!=null){
                        info.getCallBack().onCloseClick(CustomActivity13.this,v);
                    }
                }
            });


        // Posting defers this block until after layout, when getLineCount and the banner height
        // are real. Run at once, line counts would be 0 and the auto gravity modes would always
        // center.
        mIvClose.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "banner height dp:" + DimenUtil.px2Dp(CustomActivity13.this,mIvBanner.getHeight()));
                LogUtil.i(TAG, "banner height px:" + mIvBanner.getHeight());
                LogUtil.i(TAG, "need height px:" + DimenUtil.dp2Px(CustomActivity13.this,120f));
                setGravity(mTitle,info.getTitleGravity());
                setGravity(mDesc,info.getDescGravity());
                setGravity(mHint,info.getHintGravity());
            }
        });

        if(info.getCallBack()!=null){
            // Called last so the callback sees fully populated views and wired listeners.
            info.getCallBack().onCreate(this,map);
        }

    }

    private void setGravity(TextView textView,int gravity){
        if(gravity==CustomBean13.GRAVITY_AUTO_LEFT){
            //居左:1行居中，大于1行居左
            if (textView.getLineCount() > 1) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
        }else if(gravity ==CustomBean13.GRAVITY_AUTO_RIGHT){
            //居右:1行居中，大于1行居右
            if (textView.getLineCount() > 1) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
        }else {
            // Any value other than the two auto constants is passed on as plain Gravity flags.
            textView.setGravity(gravity);
        }
    }

    @Override
    public void onBackPressed() {
        // Returning true from the callback consumes the key. A null bean, left by a failed start,
        // falls through to the platform's default back handling.
        if (info!=null&&info.getCallBack() != null && info.getCallBack().onBackPressed(this,map)) {
            LogUtil.w(TAG, "CallBack 不为null，并且 拦截了back操作！");
            return;
        }
        super.onBackPressed();
    }
}
