/*
 * Carries the data for a single-choice dialog list driven by RadioTextListAdapter: the
 * RadioTextListItemBean rows, the starting selected index and that adapter's listener type, on top
 * of BaseDialogBean. The index is the value RadioTextListAdapter's constructor expects as
 * currentCheckPosition.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.popupwindow.adapter.RadioTextListAdapter;

import java.util.List;

/**
 * 带图标、文字列表的 自定义弹窗
 */
public class RadioTextListBean extends BaseDialogBean {
    /** 数据列表*/
    private List<RadioTextListItemBean> listData;
    /** 点击事件监听 */
    private RadioTextListAdapter.OnItemClickListener listener;
    private int currentSelectPosition;

    /**
     * Position comes before the listener; neither is checked, and the list is kept by reference.
     */
    public RadioTextListBean(List<RadioTextListItemBean> listData, int currentSelectPosition,
                             RadioTextListAdapter.OnItemClickListener listener){
        this.listData = listData;
        this.currentSelectPosition = currentSelectPosition;
        this.listener = listener;
    }

    public List<RadioTextListItemBean> getListData() {
        return listData;
    }

    public void setListData(List<RadioTextListItemBean> listData) {
        this.listData = listData;
    }

    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    public RadioTextListAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(RadioTextListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "RadioHeadTextListBean{" +
                "listData=" + listData +
                ", currentSelectPosition=" + currentSelectPosition +
                ", listener=" + listener +
                '}';
    }
}
