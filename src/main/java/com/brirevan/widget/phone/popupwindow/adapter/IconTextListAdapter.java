/*
 * RecyclerView adapter for an icon-and-text menu shown inside a popup. onBindViewHolder stores
 * each row's adapter position as a tag on its root view. The adapter itself is the row click
 * listener, so onClick reads the tag back and passes it to the optional OnItemClickListener. Each
 * row's background depends on where it falls in the list.
 */
package com.brirevan.widget.phone.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popupwindow.bean.IconTextListItemBean;

import java.util.List;

public class IconTextListAdapter extends RecyclerView.Adapter<IconTextListAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<IconTextListItemBean> listData;
    private OnItemClickListener onItemClickListener;

    public IconTextListAdapter(Context context, List<IconTextListItemBean> listData) {
        this.context = context;
        this.listData = listData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The adapter registers itself once per created row. Because the position comes from the
        // tag, it stays correct after the holder is rebound.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_dialog_icon_text, parent, false);
        rootView.setOnClickListener(this);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.rootView.setTag(position);
        IconTextListItemBean iconTextListItemBean = listData.get(position);
        // A single row gets the all drawable. Otherwise the first row gets the top one, the last
        // the bottom one and the rest the middle one. With three items: 0 top, 1 middle, 2 bottom.
        if (listData.size() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_all);
        } else if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_top);
        } else if (position == listData.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_bottom);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click);
        }
        holder.ivIcon.setImageBitmap(iconTextListItemBean.getIconBitmap());
        holder.tvText.setText(iconTextListItemBean.getTitleText());
        // Only the last row hides its divider; the others show it again, since holders are recycled.
        if (listData.size() >= 1) {
            if (position == listData.size() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows, so onBindViewHolder is never reached with it.
        if (listData != null)
            return listData.size();
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvText;
        private ImageView ivIcon;
        private View rootView;
        private View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvText = (TextView) itemView.findViewById(R.id.item_text);
            ivIcon = (ImageView) itemView.findViewById(R.id.item_icon);
            divider = itemView.findViewById(R.id.item_divider);
        }
    }

    /**
     * Clicks are ignored when no listener is set. The tag holds the position from the holder's
     * last bind.
     */
    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
