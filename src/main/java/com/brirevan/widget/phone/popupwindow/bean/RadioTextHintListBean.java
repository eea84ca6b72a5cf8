/*
 * Carries the data for a single-choice dialog list whose rows have a main and a secondary text:
 * the RadioTextHintListItemBean rows, a listener of the type defined by RadioTextHintListAdapter,
 * and the starting selected index, on top of BaseDialogBean.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.popupwindow.adapter.RadioTextHintListAdapter;

import java.util.List;

/**
 * 带图标、文字列表的 自定义弹窗
 *
 */

public class RadioTextHintListBean extends BaseDialogBean {
    /** 数据列表*/
    private List<RadioTextHintListItemBean> listData;
    /** 点击事件监听 */
    private RadioTextHintListAdapter.OnItemClickListener listener;
    /** 当前选中位置 */
    private int currentSelectPosition;

    /**
     * The listener comes before the position here, unlike the constructors of the other radio list
     * beans.
     */
    public RadioTextHintListBean(List<RadioTextHintListItemBean> listData, RadioTextHintListAdapter.OnItemClickListener listener , int currentSelectPosition){
        this.listData = listData;
        this.listener = listener;
        this.currentSelectPosition = currentSelectPosition;
    }

    /**
     * Leaves the list and listener null and the position at 0; they can be filled in later through
     * the setters.
     */
    public RadioTextHintListBean(){

    }

    public List<RadioTextHintListItemBean> getListData() {
        return listData;
    }

    public void setListData(List<RadioTextHintListItemBean> listData) {
        this.listData = listData;
    }

    public RadioTextHintListAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(RadioTextHintListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    @Override
    public String toString() {
        return "RadioTextTextListBean{" +
                "listData=" + listData +
                ", listener=" + listener +
                ", currentSelectPosition=" + currentSelectPosition +
                '}';
    }
}
