/*
 * Renders StickyHeaderList with native graphics to check its header texts, its header row
 * following list scrolls, its click listener, the resizing of its main number, its rolling number
 * animation, and the centring of its texts. build() supplies main text, number and bottom text
 * through a Robolectric attribute set, passing the number as a string. render() measures with
 * EXACTLY specs, lays out and draws into an ARGB bitmap, so two views can be compared pixel for
 * pixel with sameAs.
 */
package com.brirevan.widget.phone.stickyHeaderList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.stickyHeaderList.view.HeaderRollNumberView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickyHeaderListTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private StickyHeaderList build(String number) {
        return new StickyHeaderList(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sticky_mainText, "Points")
                .addAttribute(R.attr.sticky_mainNumber, number)
                .addAttribute(R.attr.sticky_bottomText, "Today")
                .build());
    }

    private static Bitmap render(View view) {
        // A 160 by 160 square is the default size for bitmap comparisons.
        return render(view, 160, 160);
    }

    private static Bitmap render(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void headerShowsItsTextsAboveTheList() {
        StickyHeaderList list = build("1234");
        TextView bottom = list.findViewById(R.id.tv_sticky_bottom);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals("Today", bottom.getText().toString());

        list.setListViewAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Collections.nCopies(40, "row")));
        // The list adds exactly one header row of its own, so the 40 adapter rows give a count of
        // 41.
        assertEquals(1, list.getListViewObject().getHeaderViewsCount());
        assertEquals(41, list.getListViewObject().getCount());
        // The list's header row takes its height on the first draw.
        render(list);
        // A second render is needed because the header row only gets its height on the first draw.
        render(list);
        list.getListViewObject().scrollListBy(100);
        // After a 100 px scroll the second child is expected to have moved up by the same amount,
        // within half a pixel.
        assertEquals(-100f, list.getChildAt(1).getTranslationY(), 0.5f);

        List<View> clicked = new ArrayList<>();
        // The listener records each clicked view, so exactly one entry proves one callback.
        list.setMainContentOnClickListener(clicked::add);
        list.findViewById(R.id.headerTextView_sticky).performClick();
        assertEquals(1, clicked.size());
    }

    @Test
    public void shortNumberAfterLongOneIsDrawnAtFullSize() {
        StickyHeaderList changed = build("12");
        changed.setMainNumber("123456");
        // Rendered while the six-digit number is set, so this bitmap must differ from the fresh
        // two-digit one.
        Bitmap small = render(changed.findViewById(R.id.numberView_sticky));
        changed.setMainNumber("12");
        Bitmap restored = render(changed.findViewById(R.id.numberView_sticky));
        Bitmap fresh = render(build("12").findViewById(R.id.numberView_sticky));
        assertFalse(small.sameAs(fresh));
        // Setting "12" again must draw exactly like a view built with "12". Any shrinking applied
        // for the long number must not persist.
        assertTrue(restored.sameAs(fresh));
    }

    @Test
    public void rollingNumberCountsUpToFormattedTargetAndCallsEnd() {
        HeaderRollNumberView roll = build("0").findViewById(R.id.rollNumberView_sticky);
        // A one-element array lets the lambda count calls to onEnd.
        int[] ended = {0};
        roll.setOnEnd(() -> ended[0]++);
        roll.withNumber(1234.5f).setDuration(100).start();
        assertTrue(roll.isRunning());
        // Idling 300 ms leaves room for the 100 ms animation and its end callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(roll.isRunning());
        assertEquals(1, ended[0]);

        HeaderRollNumberView expected = build("0").findViewById(R.id.rollNumberView_sticky);
        // The rolled result must match 1234.5 written with a grouping comma and two decimals,
        // "1,234.50", in the black colour.
        expected.setIntegralText("1,234.50", context.getColor(R.color.color_black_000));
        assertTrue(render(roll).sameAs(render(expected)));
    }

    @Test
    public void headerWithoutTextsDrawsAndTextsCentreInAWideView() {
        // A header built without any attributes must still measure and draw without throwing.
        render(new StickyHeaderList(context));

        StickyHeaderList list = build("12");
        for (int id : new int[]{R.id.headerTextView_sticky, R.id.rollNumberView_sticky}) {
            Bitmap bitmap = render(list.findViewById(id), 300, 100);
            // left starts at the right edge and right at zero, so the first dark pixel found sets
            // both.
            int left = 300, right = 0;
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 100; y++) {
                    int pixel = bitmap.getPixel(x, y);
                    // Only opaque-enough, dark pixels count as ink: alpha above 0 and red below
                    // 128. This ignores a transparent or light background.
                    if (Color.alpha(pixel) > 0 && Color.red(pixel) < 128) {
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                    }
                }
            }
            // The middle of the ink span must lie within 5 px of 150, the centre of the 300 px
            // width. For example, ink from 130 to 170 gives 150.
            assertEquals(150f, (left + right) / 2f, 5f);
        }
    }
}
