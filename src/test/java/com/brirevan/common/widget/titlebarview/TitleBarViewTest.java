package com.brirevan.common.widget.titlebarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.brirevan.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TitleBarViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A bar as an XML tag would build it: the type, then attr/value pairs. */
    private TitleBarView bar(String type, Object... attrs) {
        // titleBar_type chooses which layout the bar inflates.
        AttributeSetBuilder builder = Robolectric.buildAttributeSet().addAttribute(R.attr.titleBar_type, type);
        for (int i = 0; i < attrs.length; i += 2) {
            // The rest come in pairs: an attr id at even index, its string value next. An odd
            // count throws ArrayIndexOutOfBoundsException.
            builder.addAttribute((Integer) attrs[i], (String) attrs[i + 1]);
        }
        TitleBarView bar = new TitleBarView(activity, builder.build());
        // Attaching and idling run layout, so the widths read later are measured values.
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    private <T extends View> T find(View bar, int id) {
        return bar.findViewById(id);
    }

    /**
     * JUnit creates a new instance for each test, so this starts at 0 every time.
     */
    private int clicks;

    private final View.OnClickListener counter = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clicks++;
        }
    };

    @Test
    public void defaultBarShowsItsAttrsAndReachesListeners() {
        TitleBarView bar = bar("normal", R.attr.titleText, "Home", R.attr.leftText, "Back",
                R.attr.leftTextSize, "20sp", R.attr.rightImageViewDrawable, "@drawable/ic_main_message",
                R.attr.rightImageViewDesc, "More");
        TextView title = find(bar, R.id.tv_titleBar_title);
        TextView left = find(bar, R.id.tv_titleBarView_left);
        ImageView right = find(bar, R.id.iv_titleBarView_right);
        assertEquals("Home", title.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("More", right.getContentDescription());
        assertEquals(View.VISIBLE, right.getVisibility());
        // Only a right image was given, so the right text stays hidden.
        assertEquals(View.GONE, find(bar, R.id.tv_titleBarView_right).getVisibility());
        // The split line shows by default.
        assertEquals(View.VISIBLE, find(bar, R.id.view_titleBar_splitLine).getVisibility());
        // The default background is white.
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getBackground()).getColor());
        View status = find(bar, R.id.view_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        // The status spacer is sized to the status bar height.
        assertEquals(TransparentStatusBarUtil.getStatusBarPxHeight(activity), status.getLayoutParams().height);
        // 20sp is outside 13-15sp, so the left text stops autosizing; the right one keeps it.
        assertEquals(TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE, TextViewCompat.getAutoSizeTextType((TextView) left));
        assertEquals(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM,
                TextViewCompat.getAutoSizeTextType((TextView) find(bar, R.id.tv_titleBarView_right)));
        // The middle takes the screen width less twice the wider side.
        int side = Math.max(find(bar, R.id.rl_titleBarView_left).getWidth(), find(bar, R.id.rl_titleBarView_right).getWidth());
        // Guards the width check against passing trivially with zero-width sides.
        assertTrue(side > 0);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 2 * side,
                find(bar, R.id.rl_titleBarView_middle).getLayoutParams().width);

        bar.setLeftOnClickListener(counter);
        bar.setRightOnClickListener(counter);
        left.performClick();
        right.performClick();
        assertEquals(2, clicks);

        // Setting right text makes the hidden right text view visible.
        bar.setRightTextViewText("Save");
        assertEquals(View.VISIBLE, find(bar, R.id.tv_titleBarView_right).getVisibility());
        // A custom background color hides the split line.
        bar.setTitleBarViewBackground(Color.BLUE);
        assertEquals(View.GONE, find(bar, R.id.view_titleBar_splitLine).getVisibility());
    }

    @Test
    public void defaultBarBuildsInAThemeWrappedContext() {
        // Built in code with no attributes and a theme-wrapped context, the title still gets a
        // positive max width.
        TitleBarView bar = new TitleBarView(new ContextThemeWrapper(activity, android.R.style.Theme_Material_Light));
        assertTrue(bar.getTitleTextView().getMaxWidth() > 0);
    }

    @Test
    public void rightItemsStayAtTheRightEdgeUnderTheRedDot() {
        // All three layouts must keep the same right-edge alignment.
        for (String type : new String[] {"normal", "find", "header_tips"}) {
            TitleBarView bar = bar(type, R.attr.titleText, "Home", R.attr.leftText, "Back", R.attr.rightText, "Save");
            // Shows the red dot, then idles so the next layout includes it.
            bar.setReadRemindVisibility(View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idle();
            View right = find(bar, R.id.tv_titleBarView_right);
            View dot = find(bar, R.id.right_read_remind);
            int[] text = new int[2];
            int[] red = new int[2];
            right.getLocationInWindow(text);
            dot.getLocationInWindow(red);
            // 12 dp of end padding in pixels. For example, density 2.0 gives 24 px.
            int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
            // The right text ends exactly one padding short of the bar's right edge.
            assertEquals(type, bar.getWidth() - padding, text[0] + right.getWidth());
            // The red dot's right edge lines up with the right text's.
            assertEquals(type, text[0] + right.getWidth(), red[0] + dot.getWidth());
        }
    }

    @Test
    public void loadingFramesRunUntilStopped() {
        // isNeedSplitLine=false hides the split line from the start.
        TitleBarView bar = bar("find", R.attr.titleText, "Find", R.attr.isNeedSplitLine, "false");
        assertEquals(View.GONE, find(bar, R.id.view_titleBar_splitLine).getVisibility());
        ImageView loading = find(bar, R.id.iv_titleBarView_loading);
        bar.startLoadingAnimation();
        assertEquals(View.VISIBLE, loading.getVisibility());
        // 250 ms is long enough for frames to be set on the loading view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertNotNull(loading.getBackground());
        assertTrue(bar.getStateLoadingAnimation());
        // Stopping also hides the loading view.
        bar.stopLoadingAnimation();
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse(bar.getStateLoadingAnimation());
    }

    @Test
    public void searchBarHandsBackTheTrimmedText() {
        TitleBarView bar = bar("search");
        ((EditText) find(bar, R.id.et_search)).setText("  watch ");
        assertEquals("watch", bar.getSearchEditText());
        // The search layout keeps the status spacer too.
        assertEquals(View.VISIBLE, find(bar, R.id.view_status).getVisibility());
        bar.setTitleBarViewBackground(Color.BLUE);
        bar.setTitleBarViewContentVisibleOrInvisible(false);
        assertEquals(View.GONE, find(bar, R.id.rl_titlebarview_content).getVisibility());
    }

    @Test
    public void headerTipsBarShowsHeaderAndTurnsTheTip() {
        TitleBarView bar = bar("header_tips", R.attr.titleText, "Kid",
                R.attr.headerImageViewDrawable, "@drawable/ic_main_message",
                R.attr.tipsImageViewDrawable, "@drawable/nav_newscenter_ic_pressed");
        ImageView header = find(bar, R.id.civ_titleBarView_header);
        ImageView tips = find(bar, R.id.iv_titleBarView_read_tips);
        assertNotNull(header.getDrawable());
        assertNotNull(tips.getDrawable());
        // Checked right after the call without idling, so the end angle must already be applied.
        bar.startTipsAnimation(0, 180);
        assertEquals(180f, tips.getRotation(), 0f);
        bar.setTipsIvVisibleOrInvisible(false);
        assertEquals(View.GONE, tips.getVisibility());
        bar.setTitleBarViewContentVisibleOrInvisible(false);
        assertEquals(View.GONE, find(bar, R.id.rl_titlebarview_content).getVisibility());
    }

    @Test
    public void noTitleBarHasLeftTextAndRightMessages() {
        // The layout has no title, left icon or right items: those attrs are passed over.
        TitleBarView bar = bar("no_title", R.attr.leftText, "Edit", R.attr.titleText, "Home",
                R.attr.leftImageViewDrawable, "@drawable/ic_main_message", R.attr.rightText, "Save",
                R.attr.rightImageViewDrawable, "@drawable/ic_main_message");
        TextView left = find(bar, R.id.tv_titleBarView_left);
        assertEquals("Edit", left.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        // This layout has no search box, so an empty string comes back.
        assertEquals("", bar.getSearchEditText());
        bar.setLeftOnClickListener(counter);
        left.performClick();
        assertEquals(1, clicks);
        // true shows the message circle on the right.
        bar.showRightMessageView(true);
        assertEquals(View.VISIBLE, find(bar, R.id.mv_right_msg_circle).getVisibility());
    }
}
