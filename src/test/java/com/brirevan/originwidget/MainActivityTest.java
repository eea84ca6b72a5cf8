/*
 * Starts MainActivity and drives two buttons. button1 puts a fixed text into the address-time view
 * and makes it visible; button swaps that view for the refreshing indicator.
 */
package com.brirevan.originwidget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsSwitchTheAddressTimeBetweenTextAndRefreshing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_refresh);
        View refreshing = activity.findViewById(R.id.iv_refresh);

        activity.findViewById(R.id.button1).performClick();
        // The fixed text is expected exactly.
        assertEquals("张三李四王五", time.getText().toString());

        activity.findViewById(R.id.button).performClick();
        assertEquals(View.VISIBLE, refreshing.getVisibility());
        assertEquals(View.GONE, time.getVisibility());

        // A second button1 click undoes the swap, showing the text and hiding the indicator.
        activity.findViewById(R.id.button1).performClick();
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(View.GONE, refreshing.getVisibility());
    }
}
