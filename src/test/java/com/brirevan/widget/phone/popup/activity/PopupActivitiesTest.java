/*
 * Robolectric tests for individual popup activities. Each test builds a bean, opens it through
 * PopupActivityManager with open(), clicks views, and checks the content shown and the order of
 * callback calls recorded in log. open() creates the activity from the intent the manager started
 * and idles the main looper. It keeps every controller, so destroy() and the teardown can destroy
 * the activities and fire their onDestroy callbacks. The extra map carries "from" = "test" so
 * callbacks can be checked to receive it.
 */
package com.brirevan.widget.phone.popup.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.BasePopupActivityInfo;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.PopupActivityManagerTest;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.bean.Custom9PagerItem;
import com.brirevan.widget.phone.popup.bean.CustomBean13;
import com.brirevan.widget.phone.popup.bean.CustomBean14;
import com.brirevan.widget.phone.popup.bean.CustomBean6;
import com.brirevan.widget.phone.popup.bean.CustomBean9;
import com.brirevan.widget.phone.popup.bean.OperationDialogBean;
import com.brirevan.widget.phone.popup.bean.SingleElectionButtonBean;
import com.brirevan.widget.phone.popup.bean.SingleElectionButtonItem;
import com.brirevan.widget.phone.toast.ToastUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupActivitiesTest {

    private Application app;
    /**
     * Records callback calls in order, and tests compare the whole list at the end.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Controllers of every activity opened in the test, kept so the activities can be destroyed
     * later.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Shared extra map given to beans. setUp fills it so callbacks can log the "from" value they
     * receive.
     */
    private final HashMap<String, String> extra = new HashMap<>();
    /**
     * A 20 by 10 bitmap used as banner, icon and content image.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PopupActivityManagerTest.setTopPackage(app, app.getPackageName());
        // Cleared so show() starts each popup at once rather than waiting for a dialog.
        PopupActivityManager.dialogHasPoppedUp = false;
        extra.put("from", "test");
    }

    @After
    public void destroyPopups() {
        for (ActivityController<?> controller : controllers) {
            // Activities that a test already destroyed through destroy() are skipped, so none is
            // destroyed twice.
            if (!controller.get().isDestroyed()) {
                controller.destroy();
            }
        }
    }

    /** Shows the popup through the manager and creates the activity it starts. */
    private <T extends PopupBaseActivity> T open(Class<T> type, BasePopupActivityInfo info) {
        // The intent is read straight after show(), so this relies on the manager starting the
        // popup at once. The app must be in front, no dialog up, and every earlier popup in the
        // test destroyed. Otherwise the intent is null.
        PopupActivityManager.show(app, type, info);
        // setup() runs the activity through create, start and resume, so onCreate callbacks have
        // already fired when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
        controllers.add(controller);
        // Runs work posted to the main looper during setup before the test inspects the views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static String text(PopupBaseActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Matches by identity and destroys that activity's controller, which fires its onDestroy
     * callback.
     */
    private void destroy(PopupBaseActivity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.destroy();
            }
        }
    }

    /**
     * Logs each OperationActivity event by name. onBackPressed returns true, and the tests expect
     * the popup to stay open after back.
     */
    private OperationDialogBean.OnActivityCallBack operationCallBack() {
        return new OperationDialogBean.OnActivityCallBack() {
            public void onCreate(OperationActivity activity, HashMap extra) { log.add("create"); }
            public void onLeftClick(OperationActivity activity, View view) { log.add("left"); }
            public void onRightClick(OperationActivity activity, View view) { log.add("right"); }
            public void onButtonClick(OperationActivity activity, int position, View view) { log.add("button:" + position); }
            public void onCloseClick(OperationActivity activity, View view) { log.add("close"); }
            public boolean onBackPressed(OperationActivity activity, HashMap extra) { log.add("back"); return true; }
            public void onDestroy(PopupBaseActivity activity) { log.add("destroy"); }
        };
    }

    @Test
    public void operationPopupShowsTextAndCallsItsButtons() {
        OperationActivity a = open(OperationActivity.class, OperationDialogBean.configTextDoubleBtn(bitmap, "Title", "Desc", "Hint", "No", "Yes", operationCallBack()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_text).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_content).getVisibility());
        assertEquals("Desc", text(a, R.id.tv_desc));
        assertEquals("No", text(a, R.id.tv_left));
        a.findViewById(R.id.tv_left).performClick();
        a.findViewById(R.id.tv_right).performClick();
        a.findViewById(R.id.iv_top_close).performClick();
        // The callback returns true for back, and the activity is asserted to stay open.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        destroy(a);
        assertEquals(Arrays.asList("create", "left", "right", "close", "back", "destroy"), log);
    }

    @Test
    public void operationPopupShowsAnImageWithAButtonListOrAWebPage() {
        OperationActivity a = open(OperationActivity.class, OperationDialogBean.configImageListBtn(bitmap, bitmap, new String[]{"A", "B"}, operationCallBack()));
        // The content image is expected to hold the very bitmap instance passed in, not a copy.
        assertSame(bitmap, ((android.graphics.drawable.BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_content)).getDrawable()).getBitmap());
        assertEquals(View.GONE, a.findViewById(R.id.ll_text).getVisibility());
        ListView buttons = a.findViewById(R.id.lv_button);
        // getView for position 1 builds the row for "B". Clicking it is logged as button:1.
        TextView second = buttons.getAdapter().getView(1, null, buttons).findViewById(R.id.tv_btn);
        assertEquals("B", second.getText().toString());
        second.performClick();
        // The first popup is destroyed before opening the second, otherwise the manager would keep
        // the second one queued and open() would get no intent.
        destroy(a);

        // URL variant: the web view is shown and loads the given address, and the button list is
        // hidden. The second "create" has no matching "destroy" yet because teardown destroys it
        // after the assertion.
        a = open(OperationActivity.class, OperationDialogBean.configUrlDoubleBtn(bitmap, "https://example.com/page", "No", "Yes", operationCallBack()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.wv_content).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lv_button).getVisibility());
        assertEquals("https://example.com/page", shadowOf((android.webkit.WebView) a.findViewById(R.id.wv_content)).getLastLoadedUrl());
        assertEquals(Arrays.asList("create", "button:1", "destroy", "create"), log);
    }

    @Test
    public void bannerPopupCallsItsCallBackWithTheExtraMap() {
        // single(false) picks the two-button layout, so the single button is GONE.
        CustomBean13 bean = new CustomBean13.Builder().banner(bitmap).title("Title").desc("Desc").hint("Hint").leftText("No")
                .rightText("Yes").single(false).extra(extra).callBack(new CustomBean13.OnActivityCallBack() {
                    public void onCreate(CustomActivity13 activity, HashMap extra) { log.add("create:" + extra.get("from")); }
                    public void onLeftClick(CustomActivity13 activity, View v) { log.add("left"); }
                    public void onRightClick(CustomActivity13 activity, View v) { log.add("right"); }
                    public boolean onBackPressed(CustomActivity13 activity, HashMap extra) { log.add("back:" + extra.get("from")); return false; }
                    public void onDestroy(PopupBaseActivity activity) { log.add("destroy"); }
                }).build();
        CustomActivity13 a = open(CustomActivity13.class, bean);
        assertEquals("Hint", text(a, R.id.hint));
        assertEquals(View.GONE, a.findViewById(R.id.btn_single).getVisibility());
        a.findViewById(R.id.btn_left).performClick();
        a.findViewById(R.id.btn_right).performClick();
        // This callback defines no close handler, so no close entry is logged. The close click is
        // instead expected to finish the activity.
        a.findViewById(R.id.iv_close).performClick();
        assertTrue("the default close finishes", a.isFinishing());
        // The back callback receives the bean's extra map, logged here as "back:test".
        a.onBackPressed();
        destroy(a);
        assertEquals(Arrays.asList("create:test", "left", "right", "back:test", "destroy"), log);
    }

    @Test
    public void hintListPopupLaysOutItsHintRows() {
        // Two hint rows with GRAVITY_AUTO_LEFT, a single button, and showClose(false). No desc is
        // given, so the desc view is expected to be GONE.
        CustomBean14 bean = new CustomBean14.Builder().banner(bitmap).title("Title").hint(new CharSequence[]{"one", "two"})
                .hintGravity(CustomBean14.GRAVITY_AUTO_LEFT).singleText("OK").single(true).showClose(false).extra(extra)
                .callBack(new CustomBean14.OnActivityCallBack() {
                    public void onCreate(CustomActivity14 activity, HashMap extra) { log.add("create:" + extra.get("from")); }
                    public void onSingleClick(CustomActivity14 activity, View view) { log.add("single"); }
                    public void onDestroy(PopupBaseActivity activity) { log.add("destroy"); }
                }).build();
        CustomActivity14 a = open(CustomActivity14.class, bean);
        LinearLayout hints = a.findViewById(R.id.ll_hint);
        assertEquals(2, hints.getChildCount());
        // Each hint becomes one child row of ll_hint, so index 1 is the "two" row.
        TextView row = hints.getChildAt(1).findViewById(R.id.tv_text);
        assertEquals("two", row.getText().toString());
        assertEquals("one line is centred", Gravity.CENTER, row.getGravity());
        assertEquals(View.GONE, a.findViewById(R.id.desc).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_close).getVisibility());
        a.findViewById(R.id.btn_single).performClick();
        destroy(a);
        assertEquals(Arrays.asList("create:test", "single", "destroy"), log);
    }

    @Test
    public void singleElectionPopupStepsThroughItsPages() {
        // The popup shows its prompt through ToastUtil, which is initialised with the application
        // first.
        ToastUtil.init(app);
        // Two questions, each starting with selection -1. The done callback logs both final
        // getIsSelect values joined together.
        List<SingleElectionButtonItem> items = Arrays.asList(new SingleElectionButtonItem("Q1", "c1", -1), new SingleElectionButtonItem("Q2", "c2", -1));
        SingleElectionButtonBean bean = new SingleElectionButtonBean(0, null, items, "Setup", (activity, data) -> log.add("done:" + data.get(0).getIsSelect() + data.get(1).getIsSelect()));
        // With this set to false, back does not close the popup, which the assertion after
        // onBackPressed checks.
        bean.setClosePopOfClickBack(false);
        SingleElectionSingleButtonActivity a = open(SingleElectionSingleButtonActivity.class, bean);
        ViewPager pager = a.findViewById(R.id.vp_single_election_button);
        View page1 = pager.getChildAt(0);
        // The first page's button reads as a next-step label, and the last page's as a complete
        // label.
        assertEquals(app.getString(R.string.nex_step), ((TextView) page1.findViewById(R.id.tv_next_btn)).getText().toString());
        int subtitle = ((TextView) page1.findViewById(R.id.tv_single_election_button_subtitle)).getCurrentTextColor();
        // Both option texts are expected to use the same colour as the subtitle.
        assertEquals(subtitle, ((TextView) page1.findViewById(R.id.rb_single_select)).getCurrentTextColor());
        assertEquals(subtitle, ((TextView) page1.findViewById(R.id.rb_single_unselect)).getCurrentTextColor());
        // Pressing next with nothing selected shows a toast and leaves the pager on page 0. The
        // toast text is read from its custom view.
        page1.findViewById(R.id.tv_next_btn).performClick();
        assertEquals("请选择", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_drawer_content)).getText().toString());
        page1.findViewById(R.id.rb_single_select).performClick();
        page1.findViewById(R.id.tv_next_btn).performClick();
        // After choosing the select option, next moves the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        a.onBackPressed();
        assertFalse(a.isFinishing());
        View page2 = pager.getChildAt(1);
        assertEquals(app.getString(R.string.complete), ((TextView) page2.findViewById(R.id.tv_next_btn)).getText().toString());
        page2.findViewById(R.id.rb_single_unselect).performClick();
        page2.findViewById(R.id.tv_next_btn).performClick();
        // Complete on the last page finishes the activity and calls the done callback once. The
        // log "done:10" reflects select on page 1 and unselect on page 2.
        assertTrue(a.isFinishing());
        assertEquals(Arrays.asList("done:10"), log);
    }

    @Test
    public void custom6PopupShowsItsLinesAndBottomClose() {
        // The third line is null, so its view is GONE.
        CustomBean6 bean = new CustomBean6(bitmap, bitmap, "First", "Second", null, "Loading", "No", "Yes", new CustomBean6.OnClickListener() {
            public void onCloseClick(CustomActivity6 activity, View view) { log.add("close"); }
            public void onLeftClick(CustomActivity6 activity, View view) { log.add("left"); }
            public void onRightClick(CustomActivity6 activity, View view) { log.add("right"); }
            public boolean onBackPressed(CustomActivity6 activity) { log.add("back"); return true; }
            public void onCreate(CustomActivity6 activity, HashMap extra) { log.add("create"); }
            public void onDestroy(PopupBaseActivity activity) { log.add("destroy"); }
        });
        // Bottom close location hides the top close button, and clicks go to the bottom one.
        bean.setCloseLocation(CustomBean6.CLOSE_LOCATION_BOTTOM);
        CustomActivity6 a = open(CustomActivity6.class, bean);
        assertEquals("Second", text(a, R.id.tv_second_line));
        assertEquals(View.GONE, a.findViewById(R.id.tv_third_line).getVisibility());
        assertEquals("Loading", text(a, R.id.tv_loading));
        assertEquals(View.GONE, a.findViewById(R.id.iv_top_close).getVisibility());
        a.findViewById(R.id.tv_left).performClick();
        a.findViewById(R.id.tv_right).performClick();
        a.findViewById(R.id.iv_bottom_close).performClick();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        destroy(a);
        assertEquals(Arrays.asList("create", "left", "right", "close", "back", "destroy"), log);
    }

    @Test
    public void custom9PopupPagesItsItems() {
        List<Custom9PagerItem> pages = Arrays.asList(new Custom9PagerItem(R.drawable.up, "P1", "s1", "t1", Gravity.LEFT, Gravity.CENTER),
                new Custom9PagerItem(R.drawable.down, "P2", "s2", "t2", Gravity.LEFT, Gravity.CENTER));
        CustomBean9 bean = new CustomBean9(0, extra, pages, "Got it", new CustomBean9.OnClickListener() {
            public void onBottomClick(CustomActivity9 activity, View view) { log.add("bottom"); }
            public void onCloseButtonClick(CustomActivity9 activity, View view) { log.add("close"); }
            public boolean onBackPressed(CustomActivity9 activity) { log.add("back"); return false; }
            public void onCreate(CustomActivity9 activity, HashMap extra) { log.add("create:" + extra.get("from")); }
            public void onDestroy(PopupBaseActivity activity) { log.add("destroy"); }
        });
        CustomActivity9 a = open(CustomActivity9.class, bean);
        ViewPager pager = a.findViewById(R.id.vp_custom9);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("P1", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_first_line)).getText().toString());
        // The test expects three children in the indicator container for two pages.
        assertEquals(3, ((LinearLayout) a.findViewById(R.id.ll_custom9_indicator_bg)).getChildCount());
        assertEquals("Got it", text(a, R.id.tv_bottom));
        a.findViewById(R.id.tv_bottom).performClick();
        a.findViewById(R.id.iv_close).performClick();
        a.onBackPressed();
        // The back callback returns false, and the activity is then asserted to be finishing.
        assertTrue(a.isFinishing());
        destroy(a);
        assertEquals(Arrays.asList("create:test", "bottom", "close", "back", "destroy"), log);
    }

    @Test
    public void closeBroadcastsFinishByLevelOrByIndex() {
        // Popup opened at level 2.
        CustomActivity13 a = open(CustomActivity13.class, new CustomBean13.Builder().title("A").popupLevel(2).build());
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(PopupActivityManager.ACTION_FINISH_ALL)) {
                // Any receiver registered for ACTION_FINISH_ALL must carry RECEIVER_NOT_EXPORTED.
                assertTrue("other apps cannot close popups", (receiver.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
            }
        }
        // finishAll(1) leaves this level-2 popup open, and finishSelf with a different index
        // leaves it open too. A level-1 popup later closes under finishAll(1).
        PopupActivityManager.finishAll(1);
        PopupActivityManager.finishSelf(a.mCommandIndex + 100);
        // Broadcasts are delivered on the main looper, so it is idled before checking isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        PopupActivityManager.finishSelf(a.mCommandIndex);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        destroy(a);
        // Once the activity is destroyed, the manager no longer holds its info.
        assertNull(PopupActivityManager.getInfo(a.mCommandIndex));

        CustomActivity13 b = open(CustomActivity13.class, new CustomBean13.Builder().title("B").popupLevel(1).build());
        PopupActivityManager.finishAll(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.isFinishing());
    }

    @Test
    public void popupOpenedAfterARotationReadsTheNewConfiguration() {
        // The first popup is destroyed before the rotation so the manager starts the second one at
        // once.
        destroy(open(CustomActivity13.class, new CustomBean13.Builder().title("A").build()));
        // "+land" adds landscape to the current qualifiers, and a popup opened afterwards reports
        // landscape orientation.
        RuntimeEnvironment.setQualifiers("+land");
        CustomActivity13 b = open(CustomActivity13.class, new CustomBean13.Builder().title("B").build());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, b.getResources().getConfiguration().orientation);
    }
}
