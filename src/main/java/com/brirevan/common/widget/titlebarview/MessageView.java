/*
 * Title-bar message icon that inflates an icon and a ReadRemindView badge into itself, then acts
 * as one clickable, accessibility-focusable control. Construction inflates the layout and wires
 * the click listener. setMessageClickable later switches the icon, alpha, badge color and listener
 * together between an enabled state and a greyed-out state. Clicks go through onClick to
 * enterMessageCenter. init and destroy toggle a shared hasInit flag, and destroy also drops the
 * cached context.
 */
package com.brirevan.common.widget.titlebarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.brirevan.common.R;
import com.brirevan.widget.common.readremind.ReadRemindView;

/**
 * 消息组件
 */

public class MessageView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = "MessageView";

    /**
     * Guards init so repeated calls do nothing until destroy resets it to false.
     */
    private boolean hasInit = false;

    /**
     * Cached in initView and read by setAccessibilityFocusAndDesc, so it must be set before that
     * call; destroy sets it back to null.
     */
    private Context context;
    private ReadRemindView tvRemind;

    private ImageView ivMessageIcon;

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public synchronized void init() {
        if (hasInit) {
            return;
        }

        hasInit = true;
    }

    private void initView() {
        context = getContext();
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which is why the findViewById calls below can find them.
        View.inflate(getContext(), R.layout.message_layout_message_icon, this);
        tvRemind = (ReadRemindView)findViewById(R.id.tv_message_remind);

        ivMessageIcon = (ImageView) findViewById(R.id.iv_message_icon);
        // The listener goes on the whole view, not only on the icon, so a tap anywhere on it
        // reaches onClick.
        setOnClickListener(this);

        // Runs after context is assigned at the top of initView, because the description string is
        // read through that field.
        setAccessibilityFocusAndDesc();
    }

    public void initDefaultMessageStatus(){

    }

    private void setHasNewMessage(boolean hasNewMessage) {
        if (tvRemind != null) {
            if (hasNewMessage) {
                tvRemind.setVisibility(View.VISIBLE);
            } else {
                tvRemind.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enabled uses full alpha, the red badge and this as listener. Disabled uses alpha 0.7, a gray
     * badge and a null listener, so onClick is no longer called.
     */
    public void setMessageClickable(boolean clickable) {
        if (clickable) {
            ivMessageIcon.setImageResource(R.drawable.ic_main_message);
            ivMessageIcon.setAlpha(1F);
            tvRemind.setRemindBackgroundResource(R.color.color_red_1);
            // Registers this again, so taps reach enterMessageCenter after a previous disable.
            setOnClickListener(this);
        } else {
            ivMessageIcon.setImageResource(R.drawable.nav_newscenter_ic_pressed);
            ivMessageIcon.setAlpha(0.7f);
            tvRemind.setRemindBackgroundResource(R.color.read_mind_gray);
            setOnClickListener(null);
        }

    }

    @Override
    public void onClick(View v) {
        enterMessageCenter();
    }

    private void enterMessageCenter() {
    }

    public void destroy() {
        hasInit = false;
        context = null;
    }

    public void setAccessibilityFocusAndDesc() {
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        setContentDescription(context.getString(R.string.message_center));
    }
}
