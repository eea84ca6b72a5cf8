/*
 * Feeds a single-choice list into a RecyclerView. Each row shows the title of a
 * RadioTextListItemBean, a red reminder dot when the item asks for one, a check icon on the row at
 * currentCheckPosition, and a divider on every row but the last. Each bound row carries its
 * position as the view tag, and the adapter is the click handler for every row, so onClick reads
 * the tag to learn which row was hit. A click first goes to the optional OnItemClickListener; then
 * the check moves, that item's dot is cleared and the whole list is redrawn.
 */
package com.brirevan.widget.phone.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.common.readremind.ReadRemindView;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextListItemBean;
import com.brirevan.log.LogUtil;

import java.util.List;

/**
 * 选择框 带列表 自定义
 *
 */
public class RadioTextListAdapter extends RecyclerView.Adapter<RadioTextListAdapter.MyViewHolder> implements View.OnClickListener {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    /** 数据 */
    private List<RadioTextListItemBean> listData;
    /** 当前选中的位置 */
    private int currentCheckPosition;
    private OnItemClickListener onItemClickListener;

    /**
     * The list is held by reference, not copied, so dot flags cleared in onClick change the
     * caller's own item beans. The starting position is not checked against the list size; a value
     * outside it just means no row shows the check.
     */
    public RadioTextListAdapter(Context context, List<RadioTextListItemBean> listData, int currentCheckPosition) {
        this.context = context;
        this.listData = listData;
        this.currentCheckPosition = currentCheckPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_radio_text, parent, false);
        // One listener, the adapter itself, serves every row; which row was hit comes from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag must be reset on every bind, because a recycled view would otherwise report the
        // position it had before.
        holder.rootView.setTag(position);

        // Position 0 is tested first, so in a one-item list the only row gets the top drawable,
        // not the bottom one.
        if(position == 0){
            //加载第一条数据，就要设置上圆角
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_top);
        }else if(position == listData.size() - 1){
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_bottom);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click);
        }

        //设置标题文本
        holder.tvTitle.setText(listData.get(position).getTitleText());

        //加载读提醒红点
        if(listData.get(position).isShowRedPoint()){
            holder.rrvPoint.setVisibility(View.VISIBLE);
        }else{
            // GONE in this branch matters because a recycled row may still show a dot from an
            // earlier item.
            holder.rrvPoint.setVisibility(View.GONE);
        }
        //加载对勾图标
        if(position == currentCheckPosition){
            // The check is set on every bind; after notifyDataSetChanged in onClick, this is what
            // moves it from the old row to the new one.
            holder.ivCheck.setVisibility(View.VISIBLE);
        }else{
            holder.ivCheck.setVisibility(View.GONE);
        }

        // The divider is hidden on the final row and shown on the others, since views are recycled.
        if(listData.size()>= 1 && position == listData.size() - 1){
            //分割线
            holder.viewSplit.setVisibility(View.GONE);
        }else{
            holder.viewSplit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        if(listData != null){
            // A null list counts as empty, so no rows are bound.
            return listData.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onClick(View v) {

        // The tag is the Integer set in onBindViewHolder; the cast unboxes it.
        LogUtil.i("position = " + (int)v.getTag());
        //执行监听事件
        if(onItemClickListener != null){
            // The listener runs before currentCheckPosition changes, so it fires even when the
            // tapped row is already checked.
            onItemClickListener.onItemClick(v, (int)v.getTag());
        }
        //设置更新值
        if((int)v.getTag() != currentCheckPosition && (int)v.getTag() < listData.size()){
            // Example: three rows with row 0 checked, and the user taps row 2. The listener gets
            // 2, the check moves to row 2, row 2's dot is cleared and all rows rebind. Tapping row
            // 2 again only calls the listener.
            currentCheckPosition = (int)v.getTag();
            if(listData.get(currentCheckPosition).isShowRedPoint()){
                listData.get(currentCheckPosition).setShowRedPoint(false);
            }
            // A full refresh rebinds every row, which covers the old checked row, the new one and
            // the cleared dot.
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Looks up the row's child views once, so later binds do not search the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        /** 红点 */
        private ReadRemindView rrvPoint;
        /** 文本标题 */
        private TextView tvTitle;
        /** 对勾 */
        private ImageView ivCheck;
        /** 分割线 */
        private View viewSplit;
        /** 根布局 */
        private View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rrvPoint = (ReadRemindView)itemView.findViewById(R.id.rrv_dialog_radio_list_read_point);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_dialog_radio_list_title);
            ivCheck = (ImageView)itemView.findViewById(R.id.iv_dialog_radio_list_check);
            viewSplit = itemView.findViewById(R.id.view_dialog_radio_list_split);
        }
    }
}
