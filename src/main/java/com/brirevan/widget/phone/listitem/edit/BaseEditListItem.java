/*
 * Turns a list item into one that holds an editable text field, bound from the inflated layout
 * together with an optional title container. Styled attributes for the hint, text size, hint
 * colour, input type and IME options are read into fields and later applied to the edit by
 * setEditData. Text, focus and editor-action listeners are kept in fields and pushed to the edit
 * when set, and pushed again when addListener runs. Each time the title or left image changes, the
 * title container's visibility is recomputed. The remaining public methods forward straight to the
 * edit.
 */
package com.brirevan.widget.phone.listitem.edit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.editText.BasicsEditText;
import com.brirevan.widget.phone.listitem.BaseListItem;

public abstract class BaseEditListItem extends BaseListItem {

    private static final String TAG = BaseEditListItem.class.getSimpleName();

    protected BasicsEditText edit;
    /**
     * Holds only the most recently supplied watcher. setTextChangedListener adds it to the edit,
     * and skips that step while the edit is unbound or the watcher is null.
     */
    protected TextWatcher listener;
    /**
     * Container for the title and left image; setRlTitleContentShow alone decides whether it is
     * shown.
     */
    protected ConstraintLayout rlTitleContent;

    public TextWatcher getTextChangedListener() {
        return listener;
    }

    /**
     * Stores the watcher and adds it to the edit at once if the edit is already bound.
     */
    public void addTextChangedListener(TextWatcher listener) {
        this.listener = listener;
        setTextChangedListener();
    }

    protected View.OnFocusChangeListener focusChangeListener;

    /**
     * Does not call super: the listener goes to the inner edit, not to this item's own view.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
        setOnFocusChangeListener();
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

    protected TextView.OnEditorActionListener onEditorActionListener;

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        this.onEditorActionListener = onEditorActionListener;
        setOnEditorActionListener();
    }

    public BasicsEditText getBasicsEdit() {
        return edit;
    }

    /**
     * Only swaps the field; attributes and listeners reach the new edit only when setEditData or
     * the listener setters run again.
     */
    public void setBasicsEdit(BasicsEditText edit) {
        this.edit = edit;
    }

    public BaseEditListItem(Context context) {
        super(context);
    }

    public BaseEditListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseEditListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void addBindView(Context context) {
        // The edit is looked up inside the inflated view and the container on this item. Either
        // can be null when the layout lacks that id, which the null guards below allow for.
        edit = view.findViewById(R.id.et_basic_edit);
        rlTitleContent = findViewById(R.id.rl_edit_title);
    }

    private String editHint;
    private float editTextSize;
    private int editHintTextColor;
    private int inputType;
    private int imeOptions;

    @Override
    protected TypedArray addInitAttrs(TypedArray typedArray) {
        editHint = typedArray.getString(R.styleable.BaseListItem_editHint);
        // getDimension returns pixels, which is why setEditData passes COMPLEX_UNIT_PX with this
        // value.
        editTextSize = typedArray.getDimension(R.styleable.BaseListItem_editTextSize, getResources().getDimension(R.dimen.text_size_17sp));
        editHintTextColor = typedArray.getColor(R.styleable.BaseListItem_editHintTextColor, getResources().getColor(R.color.color_font_5));
        // A missing inputType or imeOptions attribute yields 0; setEditData then keeps the edit's
        // own input type and applies the 0 imeOptions.
        inputType = typedArray.getInt(R.styleable.BaseListItem_android_inputType, 0);
        imeOptions = typedArray.getInt(R.styleable.BaseListItem_android_imeOptions, 0);
        return typedArray;
    }

    @Override
    protected void addBindData() {
        // Applies the stored attributes to the edit, then sets the title container's visibility
        // from the already bound title and left image.
        setEditData();
        setRlTitleContentShow();
    }

    @Override
    protected void addListener() {
        setTextChangedListener();
        setOnFocusChangeListener();
        setOnEditorActionListener();
    }

    @Override
    public void setTitleText(final String text) {
        super.setTitleText(text);
        setRlTitleContentShow();
    }

    @Override
    public void setLeftImageDrawable(Drawable drawable) {
        super.setLeftImageDrawable(drawable);
        setRlTitleContentShow();
    }

    @Override
    public void setLeftImageDrawableRes(@DrawableRes int leftImageDrawable) {
        super.setLeftImageDrawableRes(leftImageDrawable);
        setRlTitleContentShow();
    }

    private void setRlTitleContentShow() {
        if (rlTitleContent == null) {
            return;
        }
        // If neither view exists the container is GONE; otherwise it is VISIBLE when checkViewShow
        // accepts either one. For example, a shown left image with a hidden title still gives
        // VISIBLE.
        if (title != null || leftImage != null) {
            if (checkViewShow(title) || checkViewShow(leftImage)) {
                rlTitleContent.setVisibility(VISIBLE);
            } else {
                rlTitleContent.setVisibility(GONE);
            }
        } else {
            rlTitleContent.setVisibility(GONE);
        }
    }

    protected void setEditData() {
        if (edit == null) {
            return;
        }
        edit.setEditTextSize(TypedValue.COMPLEX_UNIT_PX, editTextSize);
        edit.setHintTextColor(editHintTextColor);
        // An empty or missing hint attribute leaves whatever hint the layout already set.
        if (!TextUtils.isEmpty(editHint)) {
            edit.setHint(editHint);
        }
        if (inputType != InputType.TYPE_NULL) {
            edit.setInputType(inputType);
        }
        edit.setImeOptions(imeOptions);
    }

    protected void setTextChangedListener() {
        if (edit == null || listener == null) {
            return;
        }
        edit.addTextChangedListener(listener);
    }

    protected void setOnFocusChangeListener() {
        if (edit == null) {
            return;
        }
        // Unlike the text watcher, a null listener is passed through here and replaces any focus
        // listener the edit had.
        edit.setOnFocusChangeListener(focusChangeListener);
    }

    protected void setOnEditorActionListener() {
        if (edit == null) {
            return;
        }
        edit.setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * These forwarding methods assume addBindView found the edit; they do not check it for null.
     */
    public Editable getText() {
        return edit.getText();
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        edit.setText(text, type);
    }

    public void setText(CharSequence text) {
        edit.setText(text);
    }

    public void setSelection(int start, int stop) {
        edit.setSelection(start, stop);
    }

    public void setSelection(int index) {
        edit.setSelection(index);
    }

    public void selectAll() {
        edit.selectAll();
    }

    public void extendSelection(int index) {
        edit.extendSelection(index);
    }

    public void setEllipsize(TextUtils.TruncateAt ellipsis) {
        edit.setEllipsize(ellipsis);
    }

    public void setHint(CharSequence text) {
        edit.setHint(text);
    }

    public void setHint(int resid) {
        edit.setHint(resid);
    }

    public CharSequence getHint() {
        return edit.getHint();
    }

    public void setHintTextColor(int color) {
        edit.setHintTextColor(color);
    }

    public void setHintTextColor(ColorStateList colors) {
        edit.setHintTextColor(colors);
    }

    public ColorStateList getHintTextColors() {
        return edit.getHintTextColors();
    }

    public int getCurrentHintTextColor() {
        return edit.getCurrentHintTextColor();
    }

    public void setEditTextSize(float textSize) {
        edit.setEditTextSize(textSize);
    }

    public float getEditTextSize() {
        return edit.getEditTextSize();
    }

    public void setInputType(int type) {
        edit.setInputType(type);
    }

    public int getInputType() {
        return edit.getInputType();
    }

    public void setImeOptions(int imeOptions) {
        edit.setImeOptions(imeOptions);
    }

    public int getImeOptions() {
        return edit.getImeOptions();
    }

    public void setEditTextHintSize(int size) {
        edit.setEditTextHintSize(size);
    }
}
