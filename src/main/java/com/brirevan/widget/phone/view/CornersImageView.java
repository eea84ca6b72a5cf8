/*
 * Builds a mask bitmap for BaseImageView that is a rectangle whose four corners may each have
 * their own radius. The constructor reads the four radii from XML and records the largest.
 * getBitmap() paints the whole view with that largest radius, then overlays each quarter of the
 * view rounded with its own radius. Where a corner's radius is smaller, its quarter fills in the
 * extra rounding.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.brirevan.widget.phone.R;

/**
 * 圆角ImageView，四个角的圆角大小可分别通过属性设置。
 */
public class CornersImageView extends BaseImageView {

    /**
     * Radii are in whole pixels, cut from the dimension attributes. A value of 0 gives a square
     * corner.
     */
    private int topLeftCornerRadius;
    private int topRightCornerRadius;
    private int bottomLeftCornerRadius;
    private int bottomRightCornerRadius;
    /**
     * Starts at 0 and is only ever raised by setMaxRadius, so it never goes below 0.
     */
    private int maxRadius;

    /**
     * Reads no attributes, so every radius and maxRadius stay 0 and the mask is a plain rectangle.
     */
    public CornersImageView(Context context) {
        super(context);
    }

    public CornersImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.CornersImageView);
        topLeftCornerRadius = (int) typedArray.getDimension(
                R.styleable.CornersImageView_top_left_cornerRadius, 0);
        topRightCornerRadius = (int) typedArray.getDimension(
                R.styleable.CornersImageView_top_right_cornerRadius, 0);
        bottomLeftCornerRadius = (int) typedArray.getDimension(
                R.styleable.CornersImageView_bottom_left_cornerRadius, 0);
        bottomRightCornerRadius = (int) typedArray
                .getDimension(
                        R.styleable.CornersImageView_bottom_right_cornerRadius, 0);
        // Must run after all four radii are read, since the full-size rectangle is drawn with this
        // maximum.
        setMaxRadius(new int[]{topLeftCornerRadius, topRightCornerRadius,
                bottomLeftCornerRadius, bottomRightCornerRadius});
        typedArray.recycle();
    }

    /**
     * Keeps a running maximum on top of the current field. For {8, 16, 0, 4} the result is 16, and
     * negative values never lower it.
     */
    private void setMaxRadius(int[] values) {
        int length = values.length;
        for (int i = 0; i < length; i++) {
            if (values[i] > maxRadius) {
                maxRadius = values[i];
            }
        }
    }

    @Override
    public Bitmap getBitmap() {
        return getBitmap(topLeftCornerRadius, topRightCornerRadius,
                bottomLeftCornerRadius, bottomRightCornerRadius);
    }

    private Bitmap getBitmap(int topLeftCornerRadius,
                             int topRightCornerRadius, int bottomLeftCornerRadius,
                             int bottomRightCornerRadius) {
        int width = getWidth();
        int height = getHeight();
        // Integer halves: for a width of 101 the left quarters are 50 px wide and the right
        // quarters 51 px.
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        RectF rect = new RectF(0, 0, width, height);
        // The base shape uses the largest radius. For a 200×100 view with radii 20, 0, 0, 10, all
        // four corners start at 20.
        canvas.drawRoundRect(rect, maxRadius, maxRadius, paint);

        // Each quarter's inner corners fall inside the base shape, so only its outer corner
        // changes the result. In the example, the top-left corner stays at 20, the top-right and
        // bottom-left become square, and the bottom-right becomes 10.
        rect = new RectF(0, 0, halfWidth, halfHeight);
        canvas.drawRoundRect(rect, topLeftCornerRadius, topLeftCornerRadius,
                paint);

        rect = new RectF(halfWidth, 0, getWidth(), halfHeight);
        canvas.drawRoundRect(rect, topRightCornerRadius, topRightCornerRadius,
                paint);

        rect = new RectF(halfWidth, halfHeight, getWidth(), getHeight());
        canvas.drawRoundRect(rect, bottomRightCornerRadius,
                bottomRightCornerRadius, paint);

        rect = new RectF(0, halfHeight, halfWidth, getHeight());
        canvas.drawRoundRect(rect, bottomLeftCornerRadius,
                bottomLeftCornerRadius, paint);
        return output;
    }
}
