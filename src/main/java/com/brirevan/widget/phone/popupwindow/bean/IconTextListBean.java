/*
 * Bundles the rows of an icon-and-text dialog list with a click listener of the type defined by
 * IconTextListAdapter, on top of the shared BaseDialogBean data. Both are stored by reference as
 * passed, and either can be replaced later through the setters.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.phone.popupwindow.adapter.IconTextListAdapter;

import java.util.List;

/**
 * 带图标、文字列表的 自定义弹窗
 *
 */

public class IconTextListBean extends BaseDialogBean {
    //数据列表
    private List<IconTextListItemBean> listData;
    //点击事件监听
    private IconTextListAdapter.OnItemClickListener listener;

    public IconTextListBean(List<IconTextListItemBean> listData, IconTextListAdapter.OnItemClickListener listener){
        this.listData = listData;
        this.listener = listener;
    }

    public List<IconTextListItemBean> getListData() {
        return listData;
    }

    public void setListData(List<IconTextListItemBean> listData) {
        this.listData = listData;
    }

    public IconTextListAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(IconTextListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list and listener appear in the output through their own toString.
     */
    @Override
    public String toString() {
        return "IconTextListBean{" +
                "listData=" + listData +
                ", listener=" + listener +
                '}';
    }
}
