/*
 * Supplies an oval mask the size of the view by overriding getBitmap() from BaseImageView. The
 * static getBitmap(width, height) builds the same shape for any given size.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形ImageView，按控件宽高绘制椭圆遮罩
 */
public class CircleImageView extends BaseImageView {

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Draws a black, anti-aliased oval inscribed in the full width × height rectangle on a
	 * transparent bitmap. For 100×60 it gives an ellipse, and for equal sides a circle.
	 * Bitmap.createBitmap rejects a width or height of 0.
	 */
	public static Bitmap getBitmap(int width, int height) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		RectF rect = new RectF(0, 0, width, height);
		canvas.drawOval(rect, paint);
		return output;
	}

	@Override
	public Bitmap getBitmap() {
		// Uses the laid-out size, so before layout both values are 0.
		int width = getWidth();
		int height = getHeight();
		return getBitmap(width, height);
	}
}
