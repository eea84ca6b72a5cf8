/*
 * A LinearLayout that acts as a checkable item. A click checks it but never unchecks it, and while
 * checked it adds state_checked to its drawable state, which its children copy so their selectors
 * can show it. Check changes go to one OnCheckedChangeListener. An outside click listener is
 * stored and called before the check, while the layout keeps itself as the view's real click
 * handler.
 */
package com.brirevan.originwidget.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import com.brirevan.originwidget.R;

public class RadioLinearLayout extends LinearLayout implements View.OnClickListener, Checkable {
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private boolean mChecked;

    private OnCheckedChangeListener mListener;
    private OnClickListener mClickListener;

    public RadioLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public RadioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RadioLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Index 0 of the RadioLinearLayout styleable gives the starting checked state, false by
        // default. Setting mChecked directly here sends no callback.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RadioLinearLayout);
        if (attributes != null) {
            mChecked = attributes.getBoolean(0, false);
            attributes.recycle();
        }

        setClickable(true);
        // super is called because setOnClickListener is overridden to store an outside listener,
        // and this keeps onClick as the handler.
        super.setOnClickListener(this);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (mChecked) {
            // One extra slot is requested so that state_checked can be merged in.
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
            return drawableState;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child != null) {
            // Set to duplicate parent's state. Basically set background to
            // selector.
            child.setDuplicateParentStateEnabled(true);
        }

        super.addView(child, index, params);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change refreshes the drawable state and calls the listener, so repeated
        // calls with the same value stay quiet.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();

            if (mListener != null) {
                mListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        // Unlike a click, toggle can uncheck.
        setChecked(!mChecked);
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return mListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public OnClickListener getOnClickListener() {
        return mClickListener;
    }

    /**
     * Stores the listener for onClick to call, instead of replacing this layout as the view's
     * click handler.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            mClickListener.onClick(v);
        }

        // A click only checks, so clicking a checked item leaves it checked, which gives radio
        // behavior.
        if (!mChecked) {
            setChecked(true);
        }
    }

    public interface OnCheckedChangeListener {

        void onCheckedChanged(RadioLinearLayout layout, boolean checked);
    }
}
