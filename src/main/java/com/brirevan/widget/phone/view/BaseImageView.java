package com.brirevan.widget.phone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 遮罩ImageView的基类：图片只在 getBitmap() 返回的遮罩不透明处显示
 */
public abstract class BaseImageView extends ImageView {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Built on the first draw at a size and kept until the size changes.
     */
    private Bitmap mMask;

    public BaseImageView(Context context) {
        super(context);
        // DST_IN keeps the image already drawn only where the mask has alpha, scaled by that
        // alpha.
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * 遮罩图，大小与控件相同
     */
    public abstract Bitmap getBitmap();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A mask made for the old bounds would no longer line up, so the next draw rebuilds it.
        mMask = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A mask cannot be made at width or height 0, so the image is drawn unmasked then.
        if (getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        if (mMask == null) {
            // getBitmap runs once per size, not on every frame.
            mMask = getBitmap();
        }
        // The offscreen layer makes DST_IN cut only this view's pixels, not what is already on the
        // canvas behind it.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawBitmap(mMask, 0, 0, mMaskPaint);
        // Composites the masked layer back onto the canvas.
        canvas.restoreToCount(layer);
    }
}
