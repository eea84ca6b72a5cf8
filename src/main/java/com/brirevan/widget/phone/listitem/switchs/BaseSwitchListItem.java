/*
 * Base for list rows that carry a SwitchButton: addBindView looks it up by the id sb_item_switch
 * in the inflated view, and addListener hands it the stored check-change listener. Subclasses
 * supply the layout, which must hold that id. Because setSwitchButtonListener re-runs addListener,
 * a listener set after binding still reaches the button. isChecked and setCheck read and write the
 * button directly, so it must be bound first.
 */
package com.brirevan.widget.phone.listitem.switchs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.listitem.BaseListItem;
import com.brirevan.widget.phone.switchbutton.SwitchButton;

/**
 * 开关列表的集合
 *
 * @desc 开关列表的集合
 */
public abstract class BaseSwitchListItem extends BaseListItem {

    // 开关按钮
    protected SwitchButton switchButton;
    //开关监听
    protected CompoundButton.OnCheckedChangeListener switchButtonListener;

    public SwitchButton getSwitchButton() {
        return switchButton;
    }

    public void setSwitchButton(SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    public CompoundButton.OnCheckedChangeListener getSwitchButtonListener() {
        return switchButtonListener;
    }

    public void setSwitchButtonListener(
            CompoundButton.OnCheckedChangeListener switchButtonListener) {
        this.switchButtonListener = switchButtonListener;
        // Re-applies the listener to the already bound button; if the button is not bound yet,
        // addListener skips it and the value is only stored.
        addListener();
    }

    public BaseSwitchListItem(Context context) {
        super(context);
    }

    public BaseSwitchListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSwitchListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void addBindView(Context context) {
        switchButton = view.findViewById(R.id.sb_item_switch);
    }

    @Override
    protected void addListener() {
        // Guards the case where the layout has no sb_item_switch view or the listener is set
        // before binding.
        if (switchButton != null) {
            switchButton.setOnCheckedChangeListener(switchButtonListener);
        }
    }

    @Override
    protected void addBindData() {

    }

    /**
     * 判断开关是否为打开状态
     *
     * @return Checked
     */
    public boolean isChecked() {
        return switchButton.isChecked();
    }

    /**
     * 设置开关是否为打开状态
     *
     * @param checked
     */
    public void setCheck(boolean checked) {
        // Sets the state without the toggle animation.
        switchButton.setCheckedNoAnim(checked);
    }

}
