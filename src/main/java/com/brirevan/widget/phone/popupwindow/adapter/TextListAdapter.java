/*
 * Feeds a plain text list into a RecyclerView for a dialog. Each row shows the text of a
 * TextListItemBean with that item's own gravity, a background drawable chosen by where the row
 * sits, and a divider that is made invisible on the last row. Every row uses the adapter as its
 * click handler and carries its position as the view tag, which onClick passes to the optional
 * OnItemClickListener. No selection state is kept.
 */
package com.brirevan.widget.phone.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popupwindow.bean.TextListItemBean;

import java.util.List;

/**
 * 选择框 带列表 自定义
 *
 */
public class TextListAdapter extends RecyclerView.Adapter<TextListAdapter.MyViewHolder> implements View.OnClickListener {

    private Context context;
    /** 数据 */
    private List<TextListItemBean> listData;
    private OnItemClickListener onItemClickListener;

    public TextListAdapter(Context context, List<TextListItemBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_text, parent, false);
        // Every row shares this adapter as its click handler; rows are told apart by the tag set
        // on bind.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reset on every bind so that a recycled row reports its current position.
        holder.rootView.setTag(position);
        TextListItemBean textListItemBean = listData.get(position);
        // A lone row gets the drawable for all corners. Otherwise, with four rows for example, row
        // 0 gets the top drawable, row 3 the bottom one, and rows 1 and 2 the middle one.
        if(listData.size() == 1){
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_all);
        }else{
            if(position == 0){
                //加载第一条数据，就要设置上圆角
                holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_top);
            }else if(position == listData.size() - 1){
                holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_bottom);
            }else{
                holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click);
            }
        }
        //设置文本
        holder.tvText.setText(textListItemBean.getText());
        // Gravity is set on every bind, because a recycled row may still carry another item's
        // gravity.
        holder.tvText.setGravity(textListItemBean.getGravity());

        // The divider is set INVISIBLE, so the last row keeps its height; other rows show it again,
        // since views are recycled.
        if(listData.size()>= 1 && position == listData.size() - 1){
            //分割线
            holder.divider.setVisibility(View.INVISIBLE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if(listData != null){
            return listData.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        //执行监听事件
        if(onItemClickListener != null){
            // Clicks are only forwarded; with no listener set, a tap does nothing.
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        /** 文本 */
        private TextView tvText;
        /** 分割线 */
        private View divider;
        /** 根布局 */
        private View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvText = (TextView)itemView.findViewById(R.id.item_text);
            divider = itemView.findViewById(R.id.item_divider);
        }
    }
}
