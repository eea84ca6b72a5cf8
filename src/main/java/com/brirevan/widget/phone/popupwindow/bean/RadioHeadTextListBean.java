/*
 * Carries what a single-choice list dialog needs: the rows as RadioTextListItemBean, the index of
 * the row chosen at the start, and a listener of the type defined by RadioHeadTextListAdapter, on
 * top of BaseDialogBean. It shares its item type with RadioTextListBean, so the same item beans
 * can feed either one.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.popupwindow.adapter.RadioHeadTextListAdapter;

import java.util.List;

/**
 * 带图标、文字列表的 自定义弹窗
 *
 */

public class RadioHeadTextListBean extends BaseDialogBean {
    /** 数据列表*/
    private List<RadioTextListItemBean> listData;
    /** 选中项*/
    private int currentSelectPosition;
    /** 点击事件监听 */
    private RadioHeadTextListAdapter.OnItemClickListener listener;

    /**
     * Nothing is checked here: the position is stored even if it lies outside the list, and the
     * list is kept by reference.
     */
    public RadioHeadTextListBean(List<RadioTextListItemBean> listData, int currentSelectPosition,
                                 RadioHeadTextListAdapter.OnItemClickListener listener){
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

    /**
     * Returns the index given at construction or through the setter; this bean does not follow
     * later clicks.
     */
    public int getCurrentSelectPosition() {
        return currentSelectPosition;
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    public RadioHeadTextListAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(RadioHeadTextListAdapter.OnItemClickListener listener) {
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
