/*
 * A MessageView built from the application context takes its content description from the
 * message_center string, is important for accessibility and has a click listener. Disabling it
 * dims the icon to 0.7 alpha and removes the listener; enabling it restores full alpha and the
 * listener.
 */
package com.brirevan.common.widget.titlebarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.brirevan.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageViewTest {

    @Test
    public void disabledStateDimsTheIconAndDropsTheClick() {
        MessageView view = new MessageView(RuntimeEnvironment.getApplication());
        assertEquals(view.getContext().getString(R.string.message_center), view.getContentDescription());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, view.getImportantForAccessibility());
        assertTrue(view.hasOnClickListeners());
        View icon = view.findViewById(R.id.iv_message_icon);

        view.setMessageClickable(false);
        // A delta of 0 demands the exact float value.
        assertEquals(0.7f, icon.getAlpha(), 0f);
        assertFalse(view.hasOnClickListeners());
        view.setMessageClickable(true);
        assertEquals(1f, icon.getAlpha(), 0f);
        assertTrue(view.hasOnClickListeners());
    }
}
