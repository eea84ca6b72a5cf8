/*
 * Builds each list popup through PopupWindowUtil, shows it under a TextView anchor, and checks row
 * contents, taps and listener callbacks; a last test drives GuideHelper's arrow bubble. setUp
 * creates a resumed activity whose content is the anchor and drains the main looper before any
 * window is shown. show() asserts every popup is showing and outside-touchable and takes its
 * content view as the RecyclerView. row() measures and lays the list out again before each lookup,
 * so rows rebound by a tap are read fresh. Listeners append "tag:position" strings to the shared
 * log, so each test ends by checking the exact order of callbacks.
 */
package com.brirevan.widget.phone.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popupwindow.bean.GuideArrowBean;
import com.brirevan.widget.phone.popupwindow.bean.IconTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.IconTextListItemBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioHeadTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextHintListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextHintListItemBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextListItemBean;
import com.brirevan.widget.phone.popupwindow.bean.TextListBean;
import com.brirevan.widget.phone.popupwindow.bean.TextListItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupWindowUtilTest {

    private Activity activity;
    private View anchor;
    /**
     * Records listener calls as "tag:position" in call order; JUnit builds a new test instance per
     * method, so the list starts empty in every test.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * An 8 by 8 bitmap serves as the icon for every bean; its pixels are never checked.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it has a window that
        // showAsDropDown can attach to.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new TextView(activity);
        activity.setContentView(anchor);
        // Runs pending main-looper work so the anchor is attached and laid out before a popup is
        // anchored to it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the window at the anchor and returns its list. */
    private RecyclerView show(PopupWindow window) {
        window.showAsDropDown(anchor);
        assertTrue(window.isShowing());
        assertTrue(window.isOutsideTouchable());
        // The cast assumes the popup's content view is the RecyclerView itself; any wrapping
        // layout would throw ClassCastException here.
        return (RecyclerView) window.getContentView();
    }

    /** Lays the list out again (rows rebind after a tap) and returns the row at position. */
    private View row(RecyclerView list, int position) {
        // The bounds of 1000 by 2000, both AT_MOST, are large enough for every row of these
        // two-item lists to be laid out. Without this pass a holder rebound by a tap would not be
        // seen, and findViewHolderForAdapterPosition could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void radioListsMoveTheCheckAndReportTheTappedRow() {
        // Only B carries true as its third argument, and the next assertion expects B's read point
        // to be visible. This ties that flag to the read point.
        List<RadioTextListItemBean> items = Arrays.asList(new RadioTextListItemBean("A", bitmap, false), new RadioTextListItemBean("B", bitmap, true));
        // Starts with index 0 selected; the listener logs the tapped position under "radio".
        RecyclerView list = show(PopupWindowUtil.makeRadioTextList(activity, new RadioTextListBean(items, 0, (v, p) -> log.add("radio:" + p))));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rrv_dialog_radio_list_read_point).getVisibility());
        // Tapping row 1 should move the check from row 0 to row 1 and hide row 1's read point, as
        // the three checks below expect.
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_dialog_radio_list_check).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_dialog_radio_list_check).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rrv_dialog_radio_list_read_point).getVisibility());

        // The head variant starts with index 1 selected, so tapping row 0 must move the check in
        // the opposite direction.
        list = show(PopupWindowUtil.makeRadioHeadTextList(activity, new RadioHeadTextListBean(items, 1, (v, p) -> log.add("head:" + p))));
        assertEquals("A", ((TextView) row(list, 0).findViewById(R.id.tv_dialog_radio_list_title)).getText().toString());
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_dialog_radio_list_check).getVisibility());

        // Only "Main" is built with true, and the test expects its minor text shown while the
        // second row's minor text is GONE.
        List<RadioTextHintListItemBean> hints = Arrays.asList(new RadioTextHintListItemBean("Main", "minor", true), new RadioTextHintListItemBean("Other", "x", false));
        // This bean takes its listener before the selected index, the reverse of the radio beans
        // above.
        list = show(PopupWindowUtil.makeRadioTextTextList(activity, new RadioTextHintListBean(hints, (v, p) -> log.add("hint:" + p), 0)));
        assertEquals("minor", ((TextView) row(list, 0).findViewById(R.id.item_minor_text)).getText().toString());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_minor_text).getVisibility());
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_check).getVisibility());
        // One entry per tap, in tap order, shows each listener fired once with its tapped
        // position.
        assertEquals(Arrays.asList("radio:1", "head:0", "hint:1"), log);
    }

    @Test
    public void iconAndTextListsReportTheTappedRow() {
        List<IconTextListItemBean> icons = Arrays.asList(new IconTextListItemBean("Scan", bitmap), new IconTextListItemBean("Add", bitmap));
        RecyclerView list = show(PopupWindowUtil.makeIconTextList(activity, new IconTextListBean(icons, (v, p) -> log.add("icon:" + p))));
        assertEquals("Add", ((TextView) row(list, 1).findViewById(R.id.item_text)).getText().toString());
        // The last row of the icon list is expected to hide its divider.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_divider).getVisibility());
        row(list, 1).performClick();

        // Each text item carries its own gravity, which is applied to that row's text view.
        List<TextListItemBean> texts = Arrays.asList(new TextListItemBean("Left", Gravity.LEFT), new TextListItemBean("Right", Gravity.RIGHT));
        list = show(PopupWindowUtil.makeTextList(activity, new TextListBean(texts, (v, p) -> log.add("text:" + p))));
        // getGravity also holds vertical bits, so only the horizontal part is compared.
        assertEquals(Gravity.RIGHT, ((TextView) row(list, 1).findViewById(R.id.item_text)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        row(list, 0).performClick();
        assertEquals(Arrays.asList("icon:1", "text:0"), log);
    }

    /** Binds one holder to the last row, then to the first, and returns its divider's visibility. */
    @SuppressWarnings("unchecked")
    private int dividerAfterLastRow(RecyclerView list, int dividerId) {
        // The raw Adapter type lets this helper bind any of the popup adapters, which is why
        // unchecked warnings are suppressed.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Assumes view type 0 is valid for each adapter passed in.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        // Binding the last row first sets the divider to GONE. The second bind to row 0 checks
        // that binding resets it to VISIBLE rather than leaving the reused view stale.
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView.findViewById(dividerId).getVisibility();
    }

    @Test
    public void aRowReusedAfterTheLastShowsItsDivider() {
        List<IconTextListItemBean> icons = Arrays.asList(new IconTextListItemBean("Scan", bitmap), new IconTextListItemBean("Add", bitmap));
        // A null listener is acceptable here because no row is tapped.
        assertEquals(View.VISIBLE, dividerAfterLastRow(show(PopupWindowUtil.makeIconTextList(activity, new IconTextListBean(icons, null))), R.id.item_divider));
        List<RadioTextListItemBean> items = Arrays.asList(new RadioTextListItemBean("A", bitmap, false), new RadioTextListItemBean("B", bitmap, false));
        assertEquals(View.VISIBLE, dividerAfterLastRow(show(PopupWindowUtil.makeRadioHeadTextList(activity, new RadioHeadTextListBean(items, 0, null))), R.id.view_dialog_radio_list_split));
        List<RadioTextHintListItemBean> hints = Arrays.asList(new RadioTextHintListItemBean("Main", "minor", true), new RadioTextHintListItemBean("Other", "x", false));
        assertEquals(View.VISIBLE, dividerAfterLastRow(show(PopupWindowUtil.makeRadioTextTextList(activity, new RadioTextHintListBean(hints, null, 0))), R.id.item_divider));
    }

    @Test
    public void guideBubblePutsTheArrowAboveOrBelowItsText() {
        // An upward arrow with centre alignment is expected to give the guide_center_up animation
        // style, the up drawable, and text placed below the arrow.
        GuideHelper up = new GuideHelper(activity, new GuideArrowBean.Builder().text("Tap here").arrowUp().arrowMargin(GuideArrowBean.ALIGN_CENTER).build());
        up.showGuideText(anchor, 0, 0);
        // The bubble only appears after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow window = up.getPopupWindow();
        assertTrue(window.isShowing());
        assertEquals(R.style.guide_center_up, window.getAnimationStyle());
        ImageView arrow = window.getContentView().findViewById(R.id.iv_arrow);
        TextView text = window.getContentView().findViewById(R.id.guide_text);
        assertEquals("Tap here", text.getText().toString());
        assertEquals(R.drawable.up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        assertEquals(R.id.iv_arrow, ((RelativeLayout.LayoutParams) text.getLayoutParams()).getRule(RelativeLayout.BELOW));
        // getRule returns 0 for an unset rule, so any non-zero value means CENTER_HORIZONTAL is
        // applied.
        assertTrue(((RelativeLayout.LayoutParams) arrow.getLayoutParams()).getRule(RelativeLayout.CENTER_HORIZONTAL) != 0);
        up.dismiss();
        assertFalse(window.isShowing());

        GuideHelper down = new GuideHelper(activity, new GuideArrowBean.Builder().text("Later").arrowDown().arrowMargin(GuideArrowBean.ALIGN_RIGHT).build());
        // The test expects the window showing after 600 ms and hidden after a further 3000 ms,
        // which brackets the 500 and 3000 passed here.
        down.showGuideText(anchor, 0, 0, 500, 3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        window = down.getPopupWindow();
        assertTrue(window.isShowing());
        assertEquals(R.style.guide_right_down, window.getAnimationStyle());
        arrow = window.getContentView().findViewById(R.id.iv_arrow);
        assertEquals(R.drawable.down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // With a downward arrow the layout flips, and the arrow sits below the text.
        assertEquals(R.id.guide_text, ((RelativeLayout.LayoutParams) arrow.getLayoutParams()).getRule(RelativeLayout.BELOW));
        assertTrue(((RelativeLayout.LayoutParams) arrow.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse("hidden after its duration", window.isShowing());
    }
}
