package com.brirevan.originwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.brirevan.originwidget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetIntroduceActivityTest {

    /**
     * The start intent is taken from the application's shadow, the button's from the activity's
     * own; each getNext call consumes what it returns.
     */
    private void check(WidgetIntroduceActivity.PageType type, int label, String opened) {
        WidgetIntroduceActivity.start(RuntimeEnvironment.getApplication(), type);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WidgetIntroduceActivity activity = Robolectric.buildActivity(WidgetIntroduceActivity.class, intent).setup().get();

        TextView button = activity.findViewById(R.id.tv_purchase);
        // Each page type must give its own label and its own target data string.
        assertEquals(activity.getString(label), button.getText().toString());
        button.performClick();
        assertEquals(opened, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachPageTypeLabelsTheButtonAndOpensItsPage() {
        check(WidgetIntroduceActivity.PageType.PURCHASE, R.string.purchase_text,
                "https://shop.example/item/purchase");
        // The first check consumed its intents, so this one reads only its own.
        check(WidgetIntroduceActivity.PageType.LOW_VERSION, R.string.update_apk,
                "market://details?id=com.brirevan.watch");
    }
}
