/*
 * Pairs the rows of a plain text dialog list with the listener type of TextListAdapter. Unlike the
 * radio and icon list beans it does not extend BaseDialogBean, so it carries only these two
 * fields.
 */
package com.brirevan.widget.phone.popupwindow.bean;

import com.brirevan.widget.phone.popupwindow.adapter.TextListAdapter;

import java.util.List;

/**
 * 介绍：带文本列表的dialog数据bean
 */
public class TextListBean {
    /** 数据列表 */
    private List<TextListItemBean> listItemBeans;
    /** 点击事件监听 */
    private TextListAdapter.OnItemClickListener itemClickListener;

    /**
     * Both values are kept by reference; a null list passed on to TextListAdapter is treated as
     * empty by its getItemCount.
     */
    public TextListBean(List<TextListItemBean> listItemBeans, TextListAdapter.OnItemClickListener itemClickListener){
        this.listItemBeans = listItemBeans;
        this.itemClickListener = itemClickListener;
    }

    public List<TextListItemBean> getListItemBeans() {
        return listItemBeans;
    }

    public void setListItemBeans(List<TextListItemBean> listItemBeans) {
        this.listItemBeans = listItemBeans;
    }

    public TextListAdapter.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(TextListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public String toString() {
        return "TextListBean{" +
                "listItemBeans=" + listItemBeans +
                ", itemClickListener=" + itemClickListener +
                '}';
    }
}
