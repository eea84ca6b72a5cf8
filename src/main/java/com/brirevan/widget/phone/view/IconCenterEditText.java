/*
 * EditText that shifts its drawing right, so the left compound drawable and the hint appear
 * centred as one group while the field is empty and unfocused. It listens to its own focus changes
 * to set drawOnCenter. onDraw then translates the canvas before the normal EditText drawing
 * whenever the flag is set.
 */
package com.brirevan.widget.phone.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

/**
 * 带前导图标搜索框控件
 *
 */
public class IconCenterEditText extends EditText implements View.OnFocusChangeListener {

    private static final String TAG = "IconCenterEditText";
    /**
     * Starts true, so the first draw is centred before any focus event. Being public, other code
     * can also switch it directly.
     */
    public boolean drawOnCenter = true;

    public IconCenterEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view listens to itself. Installing another focus listener would replace this one and
        // stop drawOnCenter from updating.
        setOnFocusChangeListener(this);
    }

    public IconCenterEditText(Context context) {
        this(context, null);
    }

    public IconCenterEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle so the field keeps the standard EditText appearance.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Centres only when the text is empty and focus was lost. Gaining focus, or leaving with
        // text, switches back to normal left drawing. Text changes alone do not update the flag.
        if (TextUtils.isEmpty(getText().toString()) && !hasFocus) {
            drawOnCenter = true;
        } else {
            drawOnCenter = false;
        }
        Log.w(TAG, "onFocusChange " + " et 有焦点 ------------------------ " + hasFocus + "\n"
                + "是否需要居中绘制 --> drawOnCenter = " + drawOnCenter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawOnCenter) {
            Log.v(TAG, "onDraw 需要居中绘制 ！！！");
            // Index 0 is the left compound drawable. The translation happens before super.onDraw,
            // so the icon and the hint both move.
            translate(getCompoundDrawables()[0], canvas);
        }

        super.onDraw(canvas);
    }

    /**
     * The shift is (width − bodyWidth − paddingLeft − paddingRight) / 2. For a width of 600,
     * padding 20 + 20, hint 200, icon 40 and drawable padding 10, bodyWidth is 250 and the shift
     * is 155.
     */
    public void translate(Drawable drawable, Canvas canvas) {
        Log.d(TAG, "translate " + "canvas ");

        // Without a left drawable nothing is shifted.
        if (drawable == null) {
            Log.v(TAG, "drawable = null !!!");
            return;
        }

        Paint paint = getPaint();
        // A null hint is measured as an empty string, so only the icon width and spacing count.
        String hint = getHint() == null ? "" : getHint().toString();
        float textWidth = paint.measureText(hint);

        // 图片的Padding值
        int drawablePadding = this.getCompoundDrawablePadding();
        // 文本长度+ Hint图标宽度+ 图标与文本的间距
        float bodyWidth = textWidth + drawable.getIntrinsicWidth() + drawablePadding;

        canvas.translate((this.getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0);
        Log.d(TAG, " 右移 canvas = " +
                ((this.getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2));
    }
}
