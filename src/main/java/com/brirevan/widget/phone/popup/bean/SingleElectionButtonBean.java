/*
 * Carries the data for a single-choice popup: a title, a list of SingleElectionButtonItem entries
 * and a listener, plus popupLevel and extra passed to BasePopupActivityInfo. The listener's
 * clickComplete receives a SingleElectionSingleButtonActivity together with an item list.
 * isClosePopOfClickBack is not a constructor argument: it starts true and changes only through its
 * setter.
 */
package com.brirevan.widget.phone.popup.bean;

import com.brirevan.widget.phone.popup.BasePopupActivityInfo;
import com.brirevan.widget.phone.popup.activity.SingleElectionSingleButtonActivity;

import java.util.HashMap;
import java.util.List;

public class SingleElectionButtonBean extends BasePopupActivityInfo {

    /**
     * Fields are package-private, so other classes in this package can read or replace them
     * without the accessors. data holds the caller's list by reference.
     */
    List<SingleElectionButtonItem> data;
    String titleText;

    SingleElectionButtonListener singleElectionButtonListener;
    /**
     * 点击返回是否关闭弹窗，false则不关闭
     */
    boolean isClosePopOfClickBack = true;

    public SingleElectionButtonBean(int popupLevel, HashMap extra,
                                    List<SingleElectionButtonItem> data, String titleText,
                                    SingleElectionButtonListener singleElectionButtonListener) {
        super(popupLevel, extra);
        this.data = data;
        this.titleText = titleText;
        this.singleElectionButtonListener = singleElectionButtonListener;
    }

    public List<SingleElectionButtonItem> getData() {
        return data;
    }

    public void setData(List<SingleElectionButtonItem> data) {
        this.data = data;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public SingleElectionButtonListener getSingleElectionButtonListener() {
        return singleElectionButtonListener;
    }

    public void setSingleElectionButtonListener(SingleElectionButtonListener singleElectionButtonListener) {
        this.singleElectionButtonListener = singleElectionButtonListener;
    }

    public boolean isClosePopOfClickBack() {
        return isClosePopOfClickBack;
    }

    public void setClosePopOfClickBack(boolean closePopOfClickBack) {
        isClosePopOfClickBack = closePopOfClickBack;
    }

    /**
     * A single-method interface, so a lambda can be passed as the listener.
     */
    public interface SingleElectionButtonListener{
        void clickComplete(SingleElectionSingleButtonActivity activity, List<SingleElectionButtonItem> data);
    }

    @Override
    public String toString() {
        // Builds a JSON-like string by concatenation. data and the listener appear through their
        // own toString, and the superclass text is nested under a second key.
        return "{\"SingleElectionButtonBean\":{\"data\":" + data +
                ",\"titleText\":\"" + titleText + "\"" +
                ",\"isClosePopOfClickBack\":" + isClosePopOfClickBack +
                ",\"singleElectionButtonListener\":" + singleElectionButtonListener +
                "},\"super-SingleElectionButtonBean\":" + super.toString() + "}";
    }
}
