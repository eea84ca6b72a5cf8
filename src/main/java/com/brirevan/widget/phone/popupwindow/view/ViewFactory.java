/*
 * Each public builder makes the adapter for one kind of list, gives it the click listener and, for
 * the radio kinds, the current selection, then hands it to buildListView. buildListView inflates
 * the shared list layout and attaches a vertical linear layout manager and the adapter, so every
 * popup list gets the same frame.
 */
package com.brirevan.widget.phone.popupwindow.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popupwindow.adapter.IconTextListAdapter;
import com.brirevan.widget.phone.popupwindow.adapter.RadioHeadTextListAdapter;
import com.brirevan.widget.phone.popupwindow.adapter.RadioTextHintListAdapter;
import com.brirevan.widget.phone.popupwindow.adapter.RadioTextListAdapter;
import com.brirevan.widget.phone.popupwindow.adapter.TextListAdapter;
import com.brirevan.widget.phone.popupwindow.bean.IconTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioHeadTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextHintListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.TextListItemBean;

import java.util.List;

/**
 * Builds the content views of the list popup windows: a rounded card holding a vertical list.
 */
public class ViewFactory {

    public static View buildRadioHeadTextListView(Context context, RadioHeadTextListBean bean) {
        RadioHeadTextListAdapter adapter = new RadioHeadTextListAdapter(context, bean.getListData(), bean.getCurrentSelectPosition());
        adapter.setOnItemClickListener(bean.getListener());
        return buildListView(context, adapter);
    }

    public static View buildIconTextListView(Context context, IconTextListBean bean) {
        IconTextListAdapter adapter = new IconTextListAdapter(context, bean.getListData());
        adapter.setOnItemClickListener(bean.getListener());
        return buildListView(context, adapter);
    }

    public static View buildRadioTextTextView(Context context, RadioTextHintListBean bean) {
        // Unlike the other radio builders, this adapter gets the whole bean rather than its list
        // data.
        RadioTextHintListAdapter adapter = new RadioTextHintListAdapter(context, bean, bean.getCurrentSelectPosition());
        adapter.setOnItemClickListener(bean.getListener());
        return buildListView(context, adapter);
    }

    /**
     * Takes the items and the listener directly instead of a bean.
     */
    public static View buildTextListView(Context context, List<TextListItemBean> listItemBeans, TextListAdapter.OnItemClickListener listener) {
        TextListAdapter adapter = new TextListAdapter(context, listItemBeans);
        adapter.setOnItemClickListener(listener);
        return buildListView(context, adapter);
    }

    public static View buildRadioTextListView(Context context, RadioTextListBean bean) {
        RadioTextListAdapter adapter = new RadioTextListAdapter(context, bean.getListData(), bean.getCurrentSelectPosition());
        adapter.setOnItemClickListener(bean.getListener());
        return buildListView(context, adapter);
    }

    private static View buildListView(Context context, RecyclerView.Adapter<?> adapter) {
        // The cast needs the layout's root to be a RecyclerView, or it throws ClassCastException.
        // The view is inflated with no parent, so the returned view is attached by the caller.
        RecyclerView recyclerView = (RecyclerView) View.inflate(context, R.layout.layout_popup_window_list, null);
        // LinearLayoutManager defaults to vertical, one item per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
