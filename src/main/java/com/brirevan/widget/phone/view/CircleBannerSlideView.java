/*
 * Clips a RelativeLayout and everything drawn inside it to a rounded outline. The XML constructor
 * reads the page_radius dimension, defaulting to 0, and passes it to setCorner, which can also be
 * called later to change the radius.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.RoundViewOutlineProvider;

public class CircleBannerSlideView extends RelativeLayout {

	/**
	 * Reads no attributes and sets no outline, so the view stays unclipped until setCorner is
	 * called.
	 */
	public CircleBannerSlideView(Context context) {
		super(context);
	}

	public CircleBannerSlideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleBannerSlideView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleBannerSlideView);
		float radius = typedArray.getDimension(R.styleable.CircleBannerSlideView_page_radius, 0);
		typedArray.recycle();
		// The dimension is cut to whole pixels before use, so 12.7 px becomes 12.
		setCorner((int) radius);
	}

	public void setCorner(float cornerRadius) {
		RoundViewOutlineProvider roundOutlineProvider = new RoundViewOutlineProvider(cornerRadius);
		// Without this flag the provider's outline would shape only shadows, not the drawn
		// content.
		setClipToOutline(true);
		setOutlineProvider(roundOutlineProvider);
	}
}
