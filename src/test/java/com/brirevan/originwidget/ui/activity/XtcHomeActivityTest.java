/*
 * Robolectric checks of the home activity's tab switching. JUnit makes a new test instance for
 * each method, so each test gets a freshly set-up activity from its own ActivityController. The
 * tests click tab views by id and read the fragments that the support fragment manager holds under
 * tags such as "wechat" and "location". A page counts as shown only when it is visible and its
 * root TextView shows its own tag. The last test builds a CheckableGroup by hand to check that
 * checking one RadioLinearLayout unchecks the other.
 */
package com.brirevan.originwidget.ui.activity;

import static com.brirevan.originwidget.WatchAppFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.WatchAppFixture;
import com.brirevan.originwidget.ui.widget.CheckableGroup;
import com.brirevan.originwidget.ui.widget.RadioLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XtcHomeActivityTest {

    private final WatchAppFixture fixture = new WatchAppFixture();
    /**
     * setup() drives the new activity through create, start and resume, so each test begins with
     * the default tab already chosen.
     */
    private final ActivityController<XtcHomeActivity> controller =
            Robolectric.buildActivity(XtcHomeActivity.class).setup();

    /**
     * Returns null while no fragment carries the tag, which the focus test relies on while it
     * waits.
     */
    private Fragment page(String tag) {
        return controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Casts the page's root view to TextView, so it only works for pages whose root is a TextView
     * showing the tag text.
     */
    private void assertShown(String tag) {
        Fragment page = page(tag);
        assertTrue(page.isVisible());
        assertEquals(tag, ((TextView) page.getView()).getText().toString());
    }

    @Test
    public void tabsSwitchThePages() {
        assertShown("wechat");

        controller.get().findViewById(R.id.ctv_location).performClick();

        assertShown("location");
        assertTrue(page("wechat").isHidden());
    }

    @Test
    public void firstFocusPreloadsTheCirclePageHidden() {
        // The circle page may not exist right after focus arrives, so the test polls with await
        // until the tag resolves instead of asserting at once.
        controller.windowFocusChanged(true);

        await(() -> page("circle") != null);
        assertTrue(page("circle").isHidden());
        assertShown("wechat");
    }

    @Test
    public void recreatedHomeKeepsTheChosenTab() {
        controller.get().findViewById(R.id.ctv_more).performClick();

        // recreate() destroys the activity and builds a new one from its saved state, so the
        // checked tab and the hidden and shown pages must survive that round trip.
        controller.recreate();

        assertTrue(((Checkable) controller.get().findViewById(R.id.ctv_more)).isChecked());
        assertShown("more");
        assertTrue(page("wechat").isHidden());
    }

    @Test
    public void aTabAddedCheckedWithoutAnIdIsUncheckedByTheNextChoice() {
        // The first view is checked before it joins the group, and neither view has an id;
        // checking the second must still clear the first.
        CheckableGroup group = new CheckableGroup(fixture.app);
        RadioLinearLayout first = new RadioLinearLayout(fixture.app);
        first.setChecked(true);
        group.addView(first);
        RadioLinearLayout second = new RadioLinearLayout(fixture.app);
        group.addView(second);

        second.setChecked(true);

        assertFalse(first.isChecked());
    }
}
