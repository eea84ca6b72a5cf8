/*
 * Describes a popup made of a list of pager items with one bottom button, passing popupLevel and
 * the extra map straight to BasePopupActivityInfo. The bean holds the list, the button text and an
 * OnClickListener. That listener receives the bottom and close clicks, the back press and the
 * creation event from CustomActivity9.
 */
package com.brirevan.widget.phone.popup.bean;

import android.view.View;

import com.brirevan.widget.phone.popup.BasePopupActivityInfo;
import com.brirevan.widget.phone.popup.PopupBaseActivity;
import com.brirevan.widget.phone.popup.activity.CustomActivity9;

import java.util.HashMap;
import java.util.List;

public class CustomBean9 extends BasePopupActivityInfo {

    /**
     * Stored as a reference, so later changes to the caller's list show up here.
     */
    private List<Custom9PagerItem> pagerItems;
    private CharSequence buttonText;
    private OnClickListener clickListener;

    public CustomBean9(int popupLevel, HashMap extra, List<Custom9PagerItem> pagerItems, CharSequence buttonText, OnClickListener clickListener) {
        super(popupLevel, extra);
        this.pagerItems = pagerItems;
        this.buttonText = buttonText;
        this.clickListener = clickListener;
    }

    public List<Custom9PagerItem> getPagerItems() {
        return pagerItems;
    }

    public void setPagerItems(List<Custom9PagerItem> pagerItems) {
        this.pagerItems = pagerItems;
    }

    public CharSequence getButtonText() {
        return buttonText;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public String toString() {
        return "CustomBean9{" +
                "popupLevel=" + popupLevel +
                ", map=" + map +
                 "pagerItems=" + pagerItems +
                ", buttonText=" + buttonText +
                ", clickListener=" + clickListener +
                '}';
    }

    /**
     * Every method must be implemented. Through OnDestroyListener the same object also receives
     * onDestroy.
     */
    public interface OnClickListener extends PopupBaseActivity.OnDestroyListener {
        void onBottomClick(CustomActivity9 activity, View view);

        void onCloseButtonClick(CustomActivity9 activity, View view);

        boolean onBackPressed(CustomActivity9 activity);

        void onCreate(CustomActivity9 activity, HashMap extra);
    }

}
