/*
 * Draws one number string near the middle of a view, styled from the rollNumView XML attributes
 * (text, size, colour, typeface style). The constructor reads the attributes, builds the paint and
 * measures the text. onDraw positions the text from those measured bounds. setIntegralText
 * replaces the value, shrinks the size for strings longer than four characters, measures again and
 * asks for a redraw. The cached bounds must be measured again after every change of text or size,
 * because drawing reads only the cache.
 */
package com.brirevan.widget.phone.stickyHeaderList.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.brirevan.widget.phone.R;

public class HeaderNumberView extends View {

    /**********初始自定义属性**START************/
    private Context mContext;
    private String mIntegralText;//中间数值
    private float mIntegralTextSize;//中间数值大小
    private int mIntegralTextColor;//中间数值颜色
    private int mIntegralTextStyle;//中间数值字体风格
    private Paint mIntegralTextPaint;
    /**
     * Measured pixel bounds of the current text. drawText reads them to centre the text, so they
     * go stale if text or size changes without a new getTextBounds call.
     */
    private Rect mIntegralTextBounds;
    /**********初始自定义属性**END************/

    public HeaderNumberView(Context context) {
        this(context, null);
    }

    public HeaderNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setCustomAttributes(attrs);
    }

    //设置自定义属性
    private void setCustomAttributes(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.rollNumView);
        //中心标题
        mIntegralText = typedArray.getString(R.styleable.rollNumView_integralText);
        // Without these attributes the size is 0 and the colour is transparent, so nothing visible
        // is drawn until XML supplies them.
        mIntegralTextSize = typedArray.getDimensionPixelSize(R.styleable.rollNumView_integralTextSize, 0);
        mIntegralTextColor = typedArray.getColor(R.styleable.rollNumView_integralTextColor, Color.TRANSPARENT);
        // Passed to Typeface.defaultFromStyle, where 0 is the normal style.
        mIntegralTextStyle = typedArray.getInteger(R.styleable.rollNumView_integralTextStyle, 0);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        //文字画笔
        mIntegralTextPaint = new Paint();
        mIntegralTextPaint.setStrokeWidth(3);
        mIntegralTextPaint.setTextAlign(Paint.Align.LEFT);//左对齐
        mIntegralTextPaint.setColor(mIntegralTextColor);//字体颜色
        mIntegralTextPaint.setTextSize(mIntegralTextSize);//字体大小
        mIntegralTextPaint.setTypeface(Typeface.defaultFromStyle(mIntegralTextStyle));//字体风格
        mIntegralTextBounds = new Rect();
        // The text attribute may be absent. The bounds then stay empty until setIntegralText
        // measures a value.
        if (mIntegralText != null) {
            mIntegralTextPaint.getTextBounds(mIntegralText, 0, mIntegralText.length(), mIntegralTextBounds);//得到字体长宽

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        // A 200px-wide view and 80px-wide text gives x = 100 - 80/1.9, about 57.9. Until text is
        // set nothing is drawn.
        if (mIntegralText == null) {
            return;
        }
        // The baseline is set one text height below the vertical middle, so the glyphs sit under
        // the centre line.
        canvas.drawText(mIntegralText,
                getMeasuredWidth() / 2 - mIntegralTextBounds.width() / 1.9f,
                getMeasuredHeight() / 2 + mIntegralTextBounds.height(), mIntegralTextPaint);
    }

    public void setIntegralText(int number) {
        mIntegralText = String.valueOf(number);
        // This keeps long values about as wide as four digits. For example, 123456 has 6
        // characters, so a base size of 40 becomes 40*4/6 ≈ 26.7. Shorter values restore the base
        // size so an earlier shrink does not persist.
        if(mIntegralText.length()>4){
            mIntegralTextPaint.setTextSize(mIntegralTextSize*4.0f/mIntegralText.length());
        } else {
            mIntegralTextPaint.setTextSize(mIntegralTextSize);
        }
        // The text is measured with the new size before invalidate, so the next onDraw centres it
        // correctly.
        mIntegralTextPaint.getTextBounds(mIntegralText, 0, mIntegralText.length(), mIntegralTextBounds);
        invalidate();
        mIntegralTextPaint.getTextBounds(mIntegralText, 0, mIntegralText.length(), mIntegralTextBounds);
        invalidate();
    }
}
