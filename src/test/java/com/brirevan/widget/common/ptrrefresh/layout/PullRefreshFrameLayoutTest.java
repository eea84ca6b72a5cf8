/*
 * Tests PullRefreshFrameLayout and the NewSuccRefreshHeader it creates by drawing the header into
 * a bitmap with native graphics and looking for grey pixels. render lays a view out at a fixed 200
 * by 100 pixels and draws it. shows scans the result for an opaque pixel whose red channel is
 * close to a given level. The grey named LOADING must appear while the layout refreshes or is
 * pulled, the grey named SUCCESS after completion, and neither after a reset. A second test checks
 * that position changes reach a registered listener.
 */
package com.brirevan.widget.common.ptrrefresh.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.brirevan.widget.common.ptrrefresh.header.NewSuccRefreshHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PullRefreshFrameLayoutTest {

    /**
     * These levels are compared against the red channel only; green and blue are never read.
     */
    private static final int LOADING = 0xb2;
    private static final int SUCCESS = 0x88;

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures and lays the view out again on every call, replacing any size it had, so every
     * picture of the header has the same size.
     */
    private static Bitmap render(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether an opaque grey of this level is drawn. */
    private static boolean shows(Bitmap bitmap, int grey) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // An alpha above 0xf0 leaves out faint anti-aliased edges. A red value within 3 of
                // the level counts, so 0xb2 matches 0xaf to 0xb5. The scan runs column by column
                // and stops at the first match.
                if (Color.alpha(pixel) > 0xf0 && Math.abs(Color.red(pixel) - grey) < 4) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void headerShowsLoadingDoneAndPullStates() {
        PullRefreshFrameLayout layout = new PullRefreshFrameLayout(context);
        NewSuccRefreshHeader header = (NewSuccRefreshHeader) layout.getHeaderView();
        // The layout gives its header a layout-params height of 46, and the idle header draws no
        // loading grey.
        assertEquals(46, header.getLayoutParams().height);
        assertFalse(shows(render(header), LOADING));

        // autoRefresh puts the layout into its refreshing state, which the header draws with the
        // loading grey. onUIRefreshComplete then swaps it for the success grey.
        layout.autoRefresh(true);
        assertTrue(shows(render(header), LOADING));
        header.onUIRefreshComplete(layout);
        Bitmap done = render(header);
        assertTrue(shows(done, SUCCESS));
        assertFalse(shows(done, LOADING));

        header.onUIReset(layout);
        Bitmap reset = render(header);
        assertFalse(shows(reset, SUCCESS) || shows(reset, LOADING));
        // A fresh indicator at position 50 of a 100-high header, sent with the prepare status
        // while under touch, stands for a pull that is half done. The header must draw the loading
        // grey for it too.
        PtrIndicator indicator = new PtrIndicator();
        indicator.setHeaderHeight(100);
        indicator.setCurrentPos(50);
        header.onUIPositionChange(layout, true, PtrFrameLayout.PTR_STATUS_PREPARE, indicator);
        assertTrue(shows(render(header), LOADING));
    }

    @Test
    public void positionChangesReachTheListener() {
        PullRefreshFrameLayout layout = new PullRefreshFrameLayout(context);
        PtrIndicator indicator = new PtrIndicator();
        List<PtrIndicator> seen = new ArrayList<>();
        layout.setPositionChangeListener((isUnderTouch, status, ptrIndicator) -> seen.add(ptrIndicator));
        // onPositionChange is called directly, and the listener must receive the very same
        // indicator object.
        layout.onPositionChange(true, PtrFrameLayout.PTR_STATUS_PREPARE, indicator);
        assertEquals(1, seen.size());
        assertSame(indicator, seen.get(0));
        // The header of a ClassicFrameLayout is a direct child of that layout.
        assertSame(ClassicFrameLayout.class, new ClassicFrameLayout(context).getHeader().getParent().getClass());
    }
}
