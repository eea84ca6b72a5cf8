/*
 * Shows a one-button introduction page whose label and click action depend on a PageType that the
 * caller passes in. Callers start the page through start(), which puts the chosen PageType in the
 * intent as a serializable extra. onCreate reads that extra back, sets the label from it and sends
 * each click to the same constant's onClick. Both constants open an external page with a VIEW
 * intent. The back arrow only finishes, while the system back key finishes and then plays the
 * framework close animations.
 */
package com.brirevan.originwidget.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brirevan.common.util.ActivityUtil;
import com.brirevan.common.util.PackageUtils;
import com.brirevan.log.LogUtil;
import com.brirevan.originwidget.util.TagUtil;
import com.brirevan.originwidget.R;

public class WidgetIntroduceActivity extends AppCompatActivity {

    private static final String TAG = TagUtil.getTag("WidgetIntroduceActivity");
    /**
     * Extra key shared by start(), which writes the PageType, and onCreate(), which reads it back;
     * both sides must use the same key.
     */
    private static final String PAGE_TYPE_KEY = "pageType";
    private TextView tvPurchase;

    /**
     * Each constant supplies its own label and click action, so adding a page means adding one
     * constant with both methods; enums are serializable, which lets the constant travel as an
     * intent extra.
     */
    public enum PageType {
        PURCHASE {
            @Override
            public String getText(Context context) {
                return context.getResources().getString(R.string.purchase_text);
            }

            @Override
            public void onClick(Activity activity) {
                // Any failure to start the viewer, such as no app handling the intent, is logged
                // and swallowed, so the page stays open and the click does nothing.
                try {
                    Uri uri = Uri.parse("https://shop.example/item/purchase");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK makes the viewer run in its own task rather than on top of this
                    // page's task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e(TAG, "onClick: ", e);
                }
            }
        },
        LOW_VERSION {
            @Override
            public CharSequence getText(Context context) {
                return context.getResources().getString(R.string.update_apk);
            }

            @Override
            public void onClick(Activity activity) {
                try {
                    // Opens the store listing for the package named by
                    // PackageUtils.getXTCPackageName() through the market scheme.
                    Uri uri = Uri.parse("market://details?id=" + PackageUtils.getXTCPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.e(TAG, "onClick: ", e);
                }
            }
        };

        public abstract CharSequence getText(Context context);

        public abstract void onClick(Activity activity);
    }

    /**
     * A null context is logged and ignored, so calling this never throws for that case.
     */
    public static void start(Context context, PageType pageType) {
        if (context == null) {
            LogUtil.i(TAG, "open: context is null");
            return;
        }
        Intent intent = new Intent();
        // The target is named by package and class strings instead of a class literal, so renaming
        // or moving this activity also requires changing these strings.
        intent.setClassName("com.brirevan.originwidget", "com.brirevan.originwidget.activity.WidgetIntroduceActivity");
        intent.setAction("com.brirevan.originwidget.introduce");
        // The open animations are looked up by name in the framework's "android" package;
        // getIdentifier returns 0 when a name is not found.
        ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(context, context.getResources().getIdentifier("activity_open_enter", "anim",
                "android"), context.getResources().getIdentifier("activity_open_exit", "anim",
                "android"));
        // Forces the page onto display 0.
        activityOptions.setLaunchDisplayId(0);
        intent.putExtra(PAGE_TYPE_KEY, pageType);
        ActivityUtil.startActivity(context, intent, activityOptions.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_introduce);
        tvPurchase = findViewById(R.id.tv_purchase);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing or the intent is null, the label stays as the layout defines
            // it and has no click listener.
            PageType pageType = (PageType) intent.getSerializableExtra(PAGE_TYPE_KEY);
            if (pageType != null) {
                tvPurchase.setText(pageType.getText(this));
                tvPurchase.setOnClickListener(view -> onPageClick(pageType, view));
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPageClick(PageType pageType, View view) {
        pageType.onClick(this);
    }

    @Override
    public void onBackPressed() {
        // The close animations are looked up by name, like the open ones in start();
        // overridePendingTransition must follow finish() to apply to this exit.
        int idOpen = getResources().getIdentifier("activity_close_enter", "anim", "android");
        int idClose = getResources().getIdentifier("activity_close_exit", "anim", "android");
        finish();
        overridePendingTransition(idOpen, idClose);
    }
}
