/*
 * Base for list rows that carry one CheckBox. It reads a style number and an optional drawable
 * from XML and picks the check box's button drawable from that style. Clicks on the whole row
 * become a callback that receives the row and the check box. The check box itself is made
 * non-clickable and non-focusable so the row takes the touch, and the callback decides whether to
 * change its state. Subclasses only choose the layout, from which the check box and image
 * container are looked up by id.
 */
package com.brirevan.widget.phone.listitem.choice;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevan.log.LogUtil;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.BaseListItem;

/**
 * ClassName:BaseChoiceListItem
 * desc:选项列表组合样式item的基类
 */
public abstract class BaseChoiceListItem extends BaseListItem {
    /**
     * Called from the row's click listener with the clicked row and this item's check box, which
     * is null if the layout has none.
     */
    public interface ChoiceItemClickListener {
        void choiceItemClickListener(View view, CheckBox choice);
    }

    /**
     * Check box style.
     * 0:checkBox  1：钩   2：圆形
     */
    public interface CheckBoxStyle {
        int CHECK_BOX_STYLE = 0;
        int HOOK_STYLE = 1;
        int CIRCLE_STYLE = 2;
    }

    /**
     * Read at click time by the listener from setChoiceClickListener, so a new value takes effect
     * on the next click.
     */
    protected ChoiceItemClickListener choiceItemClickListener;

    public ChoiceItemClickListener getChoiceItemClickListener() {
        return choiceItemClickListener;
    }

    public void setChoiceItemClickListener(ChoiceItemClickListener choiceItemClickListener) {
        this.choiceItemClickListener = choiceItemClickListener;
        // Running setChoiceClickListener again also resets the check box to non-clickable and
        // non-focusable, which undoes earlier setItemChoiceClickable(true) or
        // setItemChoiceFocusable(true) calls.
        setChoiceClickListener();
    }

    /**
     * 用于设置item选项是否为选中状态
     *
     * @param isChecked
     */
    public void setItemChoiceChecked(boolean isChecked) {
        // Row clicks never change the check state themselves, so a callback that wants a toggle
        // must call this.
        if (null == choice) {
            LogUtil.e("choice is null");
            return;
        }
        this.choice.setChecked(isChecked);
    }

    /**
     * 获取选项的状态，选中或没选中
     */
    public boolean getItemChoiceChecked() {
        if (null == choice) {
            LogUtil.e("choice is null");
            return false;
        }
        return this.choice.isChecked();
    }

    /**
     * 用于设置选项是否可以获取焦点的
     *
     * @param isFocusable
     */
    public void setItemChoiceFocusable(boolean isFocusable) {
        if (null == choice) {
            LogUtil.e("choice is null");
            return;
        }
        this.choice.setFocusable(isFocusable);
    }

    /**
     * Overrides the non-clickable state set by setChoiceClickListener until that method runs
     * again.
     */
    public void setItemChoiceClickable(boolean isClickable) {
        if (null == choice) {
            LogUtil.e("choice is null");
            return;
        }
        this.choice.setClickable(isClickable);
    }

    /**
     * Null until addBindView looks it up, and stays null if the layout has no cb_item_check_box;
     * the accessors above check for that.
     */
    protected CheckBox choice;
    /**
     * Holds the drawable from the checkBoxDrawable attribute or from setCheckBoxDrawable, or the
     * style's own drawable once setCheckBoxStyle matches a known style.
     */
    private Drawable checkBoxDrawable;
    private ConstraintLayout rlImageContent;
    /**
     * One of the CheckBoxStyle values; 0 when the attribute is absent.
     */
    protected int checkBoxStyle;

    public BaseChoiceListItem(Context context) {
        super(context);
    }

    public BaseChoiceListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseChoiceListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addBindView(Context context) {
        // view must already hold the inflated layout, so setInflateView has to run before this.
        choice = view.findViewById(R.id.cb_item_check_box);
        rlImageContent = view.findViewById(R.id.rl_image_content);
    }

    @Override
    protected void addBindData() {
        setCheckBoxStyle();
    }

    @Override
    protected TypedArray addInitAttrs(TypedArray typedArray) {
        // An unset checkBoxStyle becomes CHECK_BOX_STYLE, and an unset checkBoxDrawable becomes
        // null.
        checkBoxStyle = typedArray.getInteger(R.styleable.BaseListItem_checkBoxStyle, CheckBoxStyle.CHECK_BOX_STYLE);
        checkBoxDrawable = typedArray.getDrawable(R.styleable.BaseListItem_checkBoxDrawable);

        return typedArray;
    }

    @Override
    protected void addListener() {
        setChoiceClickListener();
    }

    protected void setChoiceClickListener() {
        if (null != choice) {
            // 选项不要获得焦点
            choice.setClickable(false);
            choice.setFocusable(false);
        }
        // Replaces any click listener on the row. Because it is set on this row, the v handed to
        // the callback is the row itself, not the check box.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != choiceItemClickListener) {
                    choiceItemClickListener.choiceItemClickListener(v, choice);
                }
            }
        });
    }

    public int getCheckBoxStyle() {
        return checkBoxStyle;
    }

    /**
     * 设置选项样式
     *
     * @param checkBoxStyle CHECK_BOX_STYLE = 0, HOOK_STYLE = 1, CIRCLE_STYLE = 2
     */
    public void setCheckBoxStyle(int checkBoxStyle) {
        this.checkBoxStyle = checkBoxStyle;
        setCheckBoxStyle();
    }

    public Drawable getCheckBoxDrawable() {
        return checkBoxDrawable;
    }

    public void setCheckBoxDrawable(Drawable checkBoxDrawable) {
        this.checkBoxDrawable = checkBoxDrawable;

        // The drawable is applied at once only when choice passes checkViewShow; otherwise it is
        // just stored.
        if (checkBoxDrawable != null && checkViewShow(choice)) {
            choice.setButtonDrawable(checkBoxDrawable);
        }
    }

    public CheckBox getChoice() {
        return choice;
    }

    /**
     * Example: style 1 swaps in list_hook_style and applies it. Style 5 matches no case, so the
     * stored drawable is kept and applied if it is non-null. Because an unset style is 0, a
     * checkBoxDrawable given in XML survives only with a style outside 0 to 2.
     */
    private void setCheckBoxStyle() {
        if (choice == null) {
            // Before binding this returns early and leaves checkBoxDrawable untouched.
            return;
        }
        switch (checkBoxStyle) {
            case CheckBoxStyle.CHECK_BOX_STYLE:
                checkBoxDrawable = getResources().getDrawable(R.drawable.list_checkbox_style);
                break;
            case CheckBoxStyle.HOOK_STYLE:
                checkBoxDrawable = getResources().getDrawable(R.drawable.list_hook_style);
                break;
            case CheckBoxStyle.CIRCLE_STYLE:
                checkBoxDrawable = getResources().getDrawable(R.drawable.list_radiobutton_style);
                break;
            default:
                break;
        }

        if (checkBoxDrawable != null && checkViewShow(choice)) {
            choice.setButtonDrawable(checkBoxDrawable);
        }
    }

    /**
     * Hides rl_image_content when both headImage and leftImage are null. Otherwise it shows the
     * container if either image passes checkViewShow; for example, a passing headImage gives
     * VISIBLE without leftImage being checked.
     */
    protected void setRlImageContentShow() {
        if (this.headImage == null && leftImage == null) {
            rlImageContent.setVisibility(GONE);
        } else {
            if (checkViewShow(headImage) || checkViewShow(leftImage)) {
                rlImageContent.setVisibility(VISIBLE);
            } else {
                rlImageContent.setVisibility(GONE);
            }
        }
    }
}
