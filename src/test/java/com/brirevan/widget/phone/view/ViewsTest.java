/*
 * Renders the custom views with native graphics and checks their measured sizes, outlines, pixels
 * and state. Covered are circle and corner image masks, a rounded banner outline, size-capped
 * containers, a recycler held between minimum and maximum sizes, single-item centring by
 * SpecLinearLayoutManager, a shadow card's painting, and the focus and centring state of two text
 * views. attrs() turns alternating attribute id and string value pairs into an AttributeSet.
 * render() measures with EXACTLY specs, lays out and draws into a bitmap for pixel checks.
 */
package com.brirevan.widget.phone.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.headportraitanim.SpecLinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static AttributeSet attrs(Object... pairs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        // Pairs must alternate Integer id then String value; an odd count throws
        // ArrayIndexOutOfBoundsException, and wrong types throw ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        }
        return builder.build();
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
    public void circleAndCornerImagesMaskTheirPicture() {
        CircleImageView circle = new CircleImageView(context);
        circle.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap round = render(circle, 40, 40);
        // Pixel (1,1) lies outside the circle inscribed in 40 by 40, so it must be transparent,
        // while the centre stays red.
        assertEquals(0, Color.alpha(round.getPixel(1, 1)));
        assertEquals(Color.RED, round.getPixel(20, 20));

        // Only the top-left radius is set, at 20 px.
        CornersImageView corners = new CornersImageView(context, attrs(R.attr.top_left_cornerRadius, "20px"));
        corners.setImageDrawable(new ColorDrawable(Color.RED));
        Bitmap cornered = render(corners, 40, 40);
        assertEquals(0, Color.alpha(cornered.getPixel(1, 1)));
        // The top-right and bottom-left corners stay fully red, so the unset radii leave them
        // square.
        assertEquals(Color.RED, cornered.getPixel(39, 0));
        assertEquals(Color.RED, cornered.getPixel(0, 39));
    }

    @Test
    public void bannerClipsToRoundedOutline() {
        CircleBannerSlideView banner = new CircleBannerSlideView(context, attrs(R.attr.page_radius, "12px"));
        // A render gives the banner its size before the outline is read.
        render(banner, 100, 50);
        Outline outline = new Outline();
        banner.getOutlineProvider().getOutline(banner, outline);
        assertTrue(banner.getClipToOutline());
        assertEquals(12f, outline.getRadius(), 0.01f);
    }

    @Test
    public void limitedSizeViewsCapTheirMeasuredSize() {
        View[] views = {new LimitedSizeScrollView(context), new LimitedSizeListView(context),
                new LimitedSizeRelativeLayout(context), new LimitedSizeWebView(context)};
        for (View view : views) {
            view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            // With no cap set, an EXACTLY 1000 spec measures to 1000.
            assertEquals(1000, view.getMeasuredHeight());
        }
        ((LimitedSizeScrollView) views[0]).setMaxHeight(400);
        ((LimitedSizeListView) views[1]).setMaxHeight(400);
        ((LimitedSizeRelativeLayout) views[2]).setMaxHeight(400);
        ((LimitedSizeWebView) views[3]).setMaxWidth(300);
        for (View view : views) {
            view.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        }
        // Each cap wins even over an EXACTLY spec: 1000 becomes 400 in height, and the web view's
        // width of 500 becomes 300.
        assertEquals(400, views[0].getMeasuredHeight());
        assertEquals(400, views[1].getMeasuredHeight());
        assertEquals(400, views[2].getMeasuredHeight());
        assertEquals(300, views[3].getMeasuredWidth());
    }

    @Test
    public void limitSizeRecyclerKeepsBetweenMinAndMax() {
        LimitSizeRecycleView list = new LimitSizeRecycleView(context, attrs(R.attr.maxHeight, "100px",
                R.attr.minHeight, "50px", R.attr.minWidth, "80px"));
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        list.measure(spec, spec);
        // With no adapter, the height rises to the 50 px minimum and the width to the 80 px
        // minimum, both within the AT_MOST 500.
        assertEquals(50, list.getMeasuredHeight());
        assertEquals(80, list.getMeasuredWidth());
        list.setMinimumHeight(300);
        list.measure(spec, spec);
        // A minimum of 300 above the 100 px maximum yields 100, so the maximum takes precedence.
        assertEquals(100, list.getMeasuredHeight());
    }

    @Test
    public void specLayoutManagerCentresASingleItem() {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new SpecLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        render(list, 500, 50);
        // One 100 px item in a 500 px horizontal list is expected at (500 - 100) / 2 = 200.
        assertEquals(200, list.getChildAt(0).getLeft());
    }

    @Test
    public void shadowCardPaintsItsCardColourInsideShadowBand() {
        // A 10 px black shadow is set on every side.
        ShadowFrameLayout card = new ShadowFrameLayout(context, attrs(R.attr.shadowTopHeight, "10px",
                R.attr.shadowLeftHeight, "10px", R.attr.shadowRightHeight, "10px", R.attr.shadowBottomHeight, "10px",
                R.attr.shadowColor, "#FF000000"));
        card.addView(new View(context), new FrameLayout.LayoutParams(10, 10));
        Bitmap bitmap = render(card, 100, 100);
        // Padding equals the shadow band, so the child starts 10 px in.
        assertEquals(10, card.getPaddingTop());
        assertEquals(10, card.getChildAt(0).getLeft());
        // The centre is white when no card colour attribute is given.
        assertEquals(Color.WHITE, bitmap.getPixel(50, 50));
        // x = 5 lies inside the 10 px left band, where some shadow must be painted.
        assertTrue(Color.alpha(bitmap.getPixel(5, 50)) > 0);
        ShadowFrameLayout green = new ShadowFrameLayout(context, attrs(R.attr.shadowCardColor, "#FF00FF00"));
        assertEquals(Color.GREEN, render(green, 100, 100).getPixel(50, 50));
    }

    @Test
    public void marqueeAndSearchFieldDrawAsTheirStateSays() {
        // A new marquee view reports itself focused without any focus request.
        assertTrue(new MarqueeTextView(context).isFocused());
        IconCenterEditText search = new IconCenterEditText(context);
        // drawOnCenter is read directly. It is false while focused, true when focus is lost with
        // empty text, and false again once text is present.
        search.onFocusChange(search, true);
        assertFalse(search.drawOnCenter);
        search.onFocusChange(search, false);
        assertTrue(search.drawOnCenter);
        search.setText("watch");
        search.onFocusChange(search, false);
        assertFalse(search.drawOnCenter);
        IconCenterEditText noHint = new IconCenterEditText(context);
        noHint.setCompoundDrawables(new ColorDrawable(Color.RED), null, null, null);
        // With a left drawable and no hint, a render must leave the centring flag set.
        render(noHint, 200, 40);
        assertTrue(noHint.drawOnCenter);
    }
}
