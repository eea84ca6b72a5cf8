/*
 * Builds the large title bar from an attribute set inside a real activity and checks how the
 * attributes map onto child views. It then wires one counting listener to both the left and the
 * right control, shows a subtitle, hides the content and calls the search methods.
 */
package com.brirevan.common.widget.titlebarview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirevan.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LargeTitleBarViewTest {

    @Test
    public void showsTitleTipsAndGravityAndReachesListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attribute values are given as strings, as in layout XML; the drawable is referenced by
        // resource name.
        LargeTitleBarView bar = new LargeTitleBarView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleText, "Settings")
                .addAttribute(R.attr.tipText, "Synced")
                .addAttribute(R.attr.titleGravity, "left")
                .addAttribute(R.attr.rightText, "Done")
                .addAttribute(R.attr.leftImageViewDrawable, "@drawable/ic_main_message")
                .build());
        assertEquals("Settings", ((TextView) bar.findViewById(R.id.tv_titleBar_title)).getText().toString());
        // No subtitle attribute was set, so the subtitle starts GONE.
        assertEquals(View.GONE, bar.findViewById(R.id.tv_titleBar_subtitle).getVisibility());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_tips).getVisibility());
        // A tip text was given, so the text tip shows while the icon tip stays hidden.
        assertEquals(View.GONE, bar.findViewById(R.id.iv_tips).getVisibility());
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) bar.findViewById(R.id.rl_title).getLayoutParams();
        // Gravity "left" is expected to align the title container to the parent's left edge.
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_LEFT));

        // One-element array, so the anonymous listener can change the count while the variable
        // stays effectively final.
        final int[] clicks = new int[1];
        View.OnClickListener counter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        };
        bar.setLeftOnClickListener(counter);
        bar.setRightOnClickListener(counter);
        bar.findViewById(R.id.iv_titleBarView_left).performClick();
        bar.findViewById(R.id.tv_titleBarView_right).performClick();
        // Each of the two views fires the shared listener once.
        assertEquals(2, clicks[0]);
        bar.setSubtitle("Now");
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_titleBar_subtitle).getVisibility());
        // False is expected to leave the content GONE, not INVISIBLE.
        bar.setTitleBarViewContentVisibleOrInvisible(false);
        assertEquals(View.GONE, bar.findViewById(R.id.rl_titlebarview_content).getVisibility());
        // The large bar has no search box.
        bar.setSearchEditTextWatcher(null);
        // With no search box, a null watcher is accepted and the text reads as empty.
        assertEquals("", bar.getSearchEditText());
    }
}
