/*
 * Shows a popup built from a CustomBean14 that PopupActivityManager stores under the intent's
 * command index. The popup has a banner, title, optional description, a list of hint rows, an
 * optional close icon and either one button or a left/right pair. onCreate binds the views, and
 * getInitInfo fills them from the bean, finishing through wrongFinish when the index or bean is
 * missing or any step throws. Each hint becomes its own inflated row in the hint container, and a
 * task posted after layout sets gravity on the title, description and every row. Clicks, back and
 * onCreate go to the bean's callback, which the base class also calls on destroy.
 */
package com.brirevan.widget.phone.popup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.util.DialogColorUtil;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.bean.CustomBean14;
import com.brirevan.log.LogUtil;

public class CustomActivity14 extends PopupBaseActivity {

    private TextView mBtnSingle;
    private TextView mBtnLeft;
    private TextView mBtnRight;
    /**
     * A container, not a text view: getInitInfo adds one inflated row to it per hint.
     */
    private LinearLayout mHint;
    private ImageView mIvClose;
    private TextView mTitle;
    private CustomBean14 info;
    private ImageView mIvBanner;
    private TextView mDesc;
    /**
     * Used only as the view whose post runs the gravity pass.
     */
    private LinearLayout llCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom14);

        mBtnSingle = findViewById(R.id.btn_single);
        mBtnLeft = findViewById(R.id.btn_left);
        mBtnRight = findViewById(R.id.btn_right);
        mHint = findViewById(R.id.ll_hint);
        mIvClose = findViewById(R.id.iv_close);
        mTitle = findViewById(R.id.title);
        mIvBanner = findViewById(R.id.iv_banner);
        llCenter = findViewById(R.id.ll_center);
        mDesc = findViewById(R.id.desc);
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
        // A missing extra yields -1, and the popup closes before any lookup.
        mCommandIndex = intent.getIntExtra("commandIndex", -1);
        if (mCommandIndex == -1) {
            wrongFinish("传入的commandIndex 为 -1，finish！");
            return;
        }
        // The cast throws if another bean type is stored under this index; initView catches it and
        // closes the popup.
        info = (CustomBean14) PopupActivityManager.getInfo(mCommandIndex);
        if (info == null) {
            wrongFinish("找到的bean 为 null，finish！");
            return;
        }
        map = info.getMap();
        // The bean's callback also serves as the base class's destroy listener.
        onDestroyListener = info.getCallBack();

        // A null or recycled bitmap leaves the banner view as the layout set it.
        if (info.getBanner() != null && !info.getBanner().isRecycled()) {
            mIvBanner.setImageBitmap(info.getBanner());
        }
        mTitle.setText(info.getTitle());
        // A null or empty description hides its view so it takes no space; otherwise the view is
        // shown with the text.
        if(TextUtils.isEmpty(info.getDesc())){
            mDesc.setVisibility(View.GONE);
        }else{
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(info.getDesc());
        }

        CharSequence[] hints = info.getHints();
        // Null or empty hints add no rows and leave the container empty.
        if(hints!=null&&hints.length>0){
              for (int i = 0; i < hints.length; i++) {
                  // Inflated with a null parent, so the row's root layout attributes are not
                  // applied; addView below gives it default params.
                  View hintView = View.inflate(this, R.layout.item_custom14_hint_dot, null);
                  TextView textView= hintView.findViewById(R.id.tv_text);
                  textView.setText(hints[i]);
                  // A negative color, meaning the alpha high bit is set, is used as given.
                  // Otherwise rows use one color resource when there is no description and a
                  // different one when there is.
                  if(info.getHintColor()<0){
                      textView.setTextColor(info.getHintColor());
                  }else {
                      if(TextUtils.isEmpty(info.getDesc())){
                          textView.setTextColor(getResources().getColor(R.color.color_black_ff333333));
                      }else {
                          textView.setTextColor(getResources().getColor(R.color.color_black_ff888888));
                      }
                  }

                  // Rows are appended in array order, so hints[0] becomes the first child of the
                  // container.
                  mHint.addView(hintView);
              }
        }

        // Single mode styles one button as solid or outlined and hides the pair; otherwise the
        // pair gets its texts and the single button is hidden.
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
                    // The callback is read at click time; when it is null the click does nothing.
                    if (info.getCallBack() != null) {
                        info.getCallBack().onSingleClick(CustomActivity14.this, v);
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
                    if (info.getCallBack() != null) {
                        info.getCallBack().onLeftClick(CustomActivity14.this, v);
                    }
                }
            });
            mBtnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getCallBack() != null) {
                        info.getCallBack().onRightClick(CustomActivity14.this, v);
                    }
                }
            });
        }
        // When isShowClose is false, the icon is hidden and gets no listener.
        if(info.isShowClose()) {
            mIvClose.setVisibility(View.VISIBLE);
            mIvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getCallBack() != null) {
                        info.getCallBack().onCloseClick(CustomActivity14.this, v);
                    }
                }
            });
        }else {
            mIvClose.setVisibility(View.GONE);
        }


        // Posted to run after llCenter is laid out, so line counts used by setGravity are known.
        llCenter.post(new Runnable() {
            @Override
            public void run() {
                setGravity(mTitle, info.getTitleGravity());
                setGravity(mDesc, info.getDescGravity());
                // Walks every child of the hint container, which here are the rows added above,
                // and gives each row's tv_text the same hint gravity.
                for (int i = 0; i < mHint.getChildCount(); i++) {
                    setGravity((TextView) mHint.getChildAt(i).findViewById(R.id.tv_text), info.getHintGravity());
                }
            }
        });

        // Called after all views and listeners are set but before the posted gravity pass runs.
        if (info.getCallBack() != null) {
            info.getCallBack().onCreate(this, map);
        }

    }

    private void setGravity(TextView textView, int gravity) {
        // Example: a hint row wrapping to 3 lines with GRAVITY_AUTO_LEFT gets
        // CENTER_VERTICAL|LEFT, while the same row on 1 line gets CENTER.
        if (gravity == CustomBean14.GRAVITY_AUTO_LEFT) {
            //居左:1行居中，大于1行居左
            if (textView.getLineCount() > 1) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
        } else if (gravity == CustomBean14.GRAVITY_AUTO_RIGHT) {
            //居右:1行居中，大于1行居右
            if (textView.getLineCount() > 1) {
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
        } else {
            // Any other value is treated as plain Gravity flags.
            textView.setGravity(gravity);
        }
    }

    @Override
    public void onBackPressed() {
        // The callback can consume back by returning true. info is null when startup failed, and
        // then default handling runs.
        if (info != null && info.getCallBack() != null && info.getCallBack().onBackPressed(this, map)) {
            LogUtil.w(TAG, "CallBack 不为null，并且 拦截了back操作！");
            return;
        }
        super.onBackPressed();
    }
}
