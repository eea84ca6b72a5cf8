/*
 * Shows a popup whose middle area is text, an image or a web page, filled from the bean the
 * launching intent points to by command index. onCreate binds the views, then getInitInfo fetches
 * the OperationDialogBean from PopupActivityManager and resetInfo fills the banner, content area,
 * close buttons and bottom buttons from it. Close, left, right and list-button clicks, back
 * presses and destruction are all passed to the bean's callback held in callBack, which resetInfo
 * sets. A missing index, a missing bean or an unknown content type ends the activity through
 * wrongFinish.
 */
package com.brirevan.widget.phone.popup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.adapter.OperationAdapter;
import com.brirevan.widget.phone.popup.bean.OperationDialogBean;
import com.brirevan.widget.phone.view.LimitedSizeWebView;
import com.brirevan.log.LogUtil;

public class OperationActivity extends PopupBaseActivity {

    /**
     * Taken from the runtime class, so log lines carry the simple name of the class actually
     * running.
     */
    public final String TAG = getClass().getSimpleName();

    private TextView     mTvTitle;
    private TextView     mTvRight;
    private ImageView    mIvBanner;
    private LinearLayout mLlText;
    private TextView     mTvDesc;
    private ImageView    mIvContent;
    private TextView     mTvLeft;
    private ListView     mLvButton;
    private RelativeLayout mRlButton;
    private ImageView    mIvBottomClose;
    private ImageView    mIvTopClose;
    private LimitedSizeWebView mWvContent;
    private TextView     mTvHint;     /*说明文字*/

    /**
     * The bean's listener, null until resetInfo assigns it; every handler checks it, so clicks
     * with no callback set are simply ignored.
     */
    private OperationDialogBean.OnActivityCallBack   callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_popup_operation);
        LogUtil.d(TAG, "onCreate!");

        mTvTitle = findViewById(R.id.tv_title);
        mTvRight = findViewById(R.id.tv_right);
        mWvContent = findViewById(R.id.wv_content);
        mIvBanner = findViewById(R.id.iv_banner);
        mLlText = findViewById(R.id.ll_text);
        mTvDesc = findViewById(R.id.tv_desc);
        mIvContent = findViewById(R.id.iv_content);
        mTvLeft = findViewById(R.id.tv_left);
        mLvButton = findViewById(R.id.lv_button);
        mRlButton = findViewById(R.id.rl_button);
        mTvHint = findViewById(R.id.tv_hint);
        mIvBottomClose = findViewById(R.id.iv_bottom_close);
        mIvTopClose = findViewById(R.id.iv_top_close);

        initView(getIntent());
    }

    private void initView(Intent intentData) {

        // Any Throwable raised while reading the intent or filling views is printed and turned
        // into a wrongFinish, so a bad bean ends the popup instead of crashing the app; a
        // ClassCastException from a stored bean of another type is one example.
        try {
            getInitInfo(intentData);
        } catch (Throwable e) {
            e.printStackTrace();
            wrongFinish(e.toString());
        }
    }

    private void getInitInfo(Intent intentData) {

        // -1 is the default returned when the extra is absent, so it marks a launch without an
        // index.
        this.mCommandIndex = intentData.getIntExtra("commandIndex", -1);
        if (this.mCommandIndex == -1) {
            wrongFinish("传入的commandIndex 为 -1，finish！");
            return;
        }

        // The manager holds the bean under the same index the caller put in the intent; the cast
        // assumes it was stored as an OperationDialogBean.
        OperationDialogBean info = (OperationDialogBean) PopupActivityManager.getInfo(this.mCommandIndex);
        if (info == null) {
            wrongFinish("找到的bean 为 null，finish！");
            return;
        }

        LogUtil.i(TAG, "携带的bean ： " + info);

        // Kept in the inherited map field so the same map reaches the callback's onCreate and
        // onBackPressed.
        this.map = info.getMap();

        // 重置数据
        resetInfo(info);


        // Runs after resetInfo because callBack is only set there; before it this check would
        // always see null.
        if (callBack != null) {
            callBack.onCreate(this, map);
        }
    }

    /**
     * 重置窗口内容
     */
    public void resetInfo(final OperationDialogBean info) {


        // The content type is applied in two steps: setContentType shows exactly one of the text,
        // image or web areas, then the matching show method fills it. A type matching none of the
        // three fills nothing, and setContentType has already called wrongFinish. Being public,
        // this can refill the window with another bean, which also replaces callBack.
        mIvBanner.setImageBitmap(info.getBanner());
        setContentType(info.getContentType());
        if (info.getContentType() == OperationDialogBean.CONTENT_TYPE_TEXT) {
            showText(info);
        } else if (info.getContentType() == OperationDialogBean.CONTENT_TYPE_IMAGE) {
            showImage(info);
        } else if (info.getContentType() == OperationDialogBean.CONTENT_TYPE_URL) {
            showWebview(info);
        }

        // Click listeners read callBack when clicked, not when set, so they pick up this value
        // even though some are built before and some after.
        callBack = info.getCallBack();

        setCloseBtn(info);
        setBottomBtn(info);






    }



    /**
     * 设置显示的內容类型
     *
     * @param contentType 内容类型（文本，图片，网页）
     */
    private void setContentType(int contentType) {
        if (contentType == OperationDialogBean.CONTENT_TYPE_TEXT) {
            mLlText.setVisibility(View.VISIBLE);
            mIvContent.setVisibility(View.GONE);
            mWvContent.setVisibility(View.GONE);
        } else if (contentType == OperationDialogBean.CONTENT_TYPE_IMAGE) {
            mLlText.setVisibility(View.GONE);
            mIvContent.setVisibility(View.VISIBLE);
            mWvContent.setVisibility(View.GONE);

        } else if (contentType == OperationDialogBean.CONTENT_TYPE_URL) {
            mLlText.setVisibility(View.GONE);
            mIvContent.setVisibility(View.GONE);
            mWvContent.setVisibility(View.VISIBLE);
            // Web settings are applied only for the URL type, before showWebview loads the page.
            setWebView();

        } else {
            wrongFinish("contentType=" + contentType + "  类型不合法");
        }
    }

    /**
     * 设置按钮的类型（双按钮 还有 多按钮列表）
     *
     * @param isBtnList 是否是列表
     */
    private void setButtonType(boolean isBtnList) {

        if (isBtnList) {
            mLvButton.setVisibility(View.VISIBLE);
            mRlButton.setVisibility(View.GONE);
        } else {
            mLvButton.setVisibility(View.GONE);
            mRlButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置关闭按钮
     *
     * @param info {@link OperationDialogBean} 悬浮窗口 bean（数据）
     */
    private void setCloseBtn(OperationDialogBean info) {
        // A close location that is neither top nor bottom is only logged, leaving both buttons as
        // the layout declared them.
        if (info.isShowClose()) {
            if (info.getCloseLocation() == OperationDialogBean.CLOSE_LOCATION_TOP) {
                mIvTopClose.setVisibility(View.VISIBLE);
                mIvBottomClose.setVisibility(View.GONE);
            } else if (info.getCloseLocation() == OperationDialogBean.CLOSE_LOCATION_BOTTOM) {
                mIvTopClose.setVisibility(View.GONE);
                mIvBottomClose.setVisibility(View.VISIBLE);
            } else {
                LogUtil.d(TAG, "closeLocation=" + info.getCloseLocation() + "  类型不合法");
            }
        } else {
            mIvTopClose.setVisibility(View.GONE);
            mIvBottomClose.setVisibility(View.GONE);
        }

        // 关闭按钮的点击事件 （右上角，下方）
        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onCloseClick(OperationActivity.this, v);
                }
            }
        };
        mIvTopClose.setOnClickListener(closeClickListener);
        mIvBottomClose.setOnClickListener(closeClickListener);
    }

    private void setBottomBtn(OperationDialogBean info) {

        // Chooses the list or the two-button bar first, so only the one filled below is visible.
        setButtonType(info.isBtnList());

        if (info.isBtnList()) {
            String[] btnTexts = info.getBtnTexts();
            // An empty array sets no adapter, so the list is shown but holds no rows.
            if (btnTexts.length != 0) {
                // position is the row index in btnTexts, passed on unchanged to onButtonClick.
                OperationAdapter adapter = new OperationAdapter(this, btnTexts, info.isBtnListSolid(), new OperationAdapter.OnClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        if (callBack != null) {
                            callBack.onButtonClick(OperationActivity.this, position, v);
                        }
                    }
                });
                mLvButton.setAdapter(adapter);
            } else {
                LogUtil.w(TAG, "初次 传入 items 为空！");
            }


        } else {

            // Two-button mode: the left and right texts each get their own handler and callback
            // method.
            mTvLeft.setText(info.getLeftText());
            mTvRight.setText(info.getRightText());

            mTvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onLeftClick(OperationActivity.this, v);
                    }
                }
            });

            mTvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onRightClick(OperationActivity.this, v);
                    }
                }
            });

        }

    }

    /**
     * 设置gravity（-1：多行靠左，-2：多行靠右，单行均居中）
     *
     * @param tv      对象
     * @param gravity 重力
     */
    private void setTextViewGravity(final TextView tv, final int gravity) {

        // Posted because getLineCount returns 0 until the text has been laid out; the check runs
        // after layout. Example: with GRAVITY_AUTO_CENTER_LEFT a title that wraps to two lines
        // gets LEFT|CENTER_VERTICAL, while a one-line title is centred. Any other value is passed
        // to setGravity as ordinary Gravity flags.
        tv.post(new Runnable() {
            @Override
            public void run() {
                if (gravity == OperationDialogBean.GRAVITY_AUTO_CENTER_LEFT) {
                    if (tv.getLineCount() > 1) {
                        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    } else {
                        tv.setGravity(Gravity.CENTER);
                    }

                } else if (gravity == OperationDialogBean.GRAVITY_AUTO_CENTER_RIGHT) {
                    if (tv.getLineCount() > 1) {
                        tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    } else {
                        tv.setGravity(Gravity.CENTER);
                    }
                } else {
                    tv.setGravity(gravity);

                }
            }
        });
    }

    public void showText(final OperationDialogBean info) {
        LogUtil.d(TAG, "中间区域 显示普通文本......");

        // title
        String title = info.getTitle();
        // An empty or null title hides the title view entirely; desc and hint below follow the
        // same rule.
        if (TextUtils.isEmpty(title)) {
            LogUtil.i(TAG, "初次 传入的 title 为空,不显示 标题！");
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            setTextViewGravity(mTvTitle,info.getTitleGravity());
        }
        // 主文字
        String desc = info.getDesc();
        if (TextUtils.isEmpty(desc)) {
            LogUtil.i(TAG, "初次 传入的 content 为空,不显示 内容区！");
            mTvDesc.setVisibility(View.GONE);
        } else {
            mTvDesc.setVisibility(View.VISIBLE);
            mTvDesc.setText(desc);
            setTextViewGravity(mTvDesc, info.getDescGravity());
        }

        // 说明文字
        CharSequence hint = info.getHint();
        if (TextUtils.isEmpty(hint)) {
            LogUtil.i(TAG, "初次 传入的 hint 为空,不显示 提示区！");
            mTvHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
            mTvHint.setText(hint);
            // An ARGB int with alpha of 0x80 or more is negative, so opaque colours such as
            // 0xFF333333 are applied; 0 and positive values leave the layout's colour.
            if (info.getHintColor() < 0) {
                mTvHint.setTextColor(info.getHintColor());
            }
            setTextViewGravity(mTvHint, info.getHintGravity());
        }
    }

    public void showImage(final OperationDialogBean bean) {
        LogUtil.d(TAG, "中间区域 显示图片......");
        // The bitmap is shown as given; visibility was already set by setContentType.
        mIvContent.setImageBitmap(bean.getImageContent());
    }

    public void showWebview(final OperationDialogBean bean) {
        LogUtil.d(TAG, "中间区域 显示网页......");
        // Loaded after setWebView has configured the view, since setContentType runs before this
        // in resetInfo.
        mWvContent.loadUrl(bean.getUrl());
    }

    private void setWebView(){
        WebSettings settings = mWvContent.getSettings();
        // Uses cached resources even when expired and goes to the network only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true); //设置可以访问文件
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing URLs
        // to another app.
        mWvContent.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        // The callback returns true to consume the back press; false or no callback lets the
        // default behaviour finish the popup.
        if (callBack != null && callBack.onBackPressed(this, map)) {
            LogUtil.w(TAG, "callBack 不为null，并且 拦截了back操作！");
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Told before super.onDestroy, while the activity is still passed as a live reference.
        if (callBack != null) {
            callBack.onDestroy(this);
        }
        super.onDestroy();

    }

}
