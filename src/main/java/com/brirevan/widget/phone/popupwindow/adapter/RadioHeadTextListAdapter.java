/*
 * Single-choice RecyclerView adapter whose rows show a header image in a CircleImageView, a title,
 * an optional red point and a check mark. currentCheckPosition is the only selection state:
 * onBindViewHolder shows the check only on that row, and onClick moves it to the tapped row and
 * rebinds every row. Positions travel from bind to click through each root view's tag.
 */
package com.brirevan.widget.phone.popupwindow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.phone.view.CircleImageView;
import com.brirevan.widget.common.readremind.ReadRemindView;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextListItemBean;
import com.brirevan.log.LogUtil;

import java.util.List;

public class RadioHeadTextListAdapter extends RecyclerView.Adapter<RadioHeadTextListAdapter.MyViewHolder> implements View.OnClickListener {


    private Context context;
    private List<RadioTextListItemBean> listData;
    private OnItemClickListener onItemClickListener;
    /**
     * Index of the checked row. A value that matches no position, such as -1, leaves every row
     * unchecked.
     */
    private int currentCheckPosition;

    public RadioHeadTextListAdapter(Context context, List<RadioTextListItemBean> listData, int currentCheckPosition) {
        this.context = context;
        this.listData = listData;
        this.currentCheckPosition = currentCheckPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.item_dialog_radio_head_text, parent, false);
        rootView.setOnClickListener(this);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        RadioTextListItemBean radioHeadTextBean = listData.get(position);

        // Unlike IconTextListAdapter, there is no single-row case: with one item, position 0 takes
        // the top background because it is tested before the last-row check.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_top);
        } else if (position == listData.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_bottom);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click);
        }
        holder.rootView.setTag(position);
        holder.civHeader.setImageBitmap(radioHeadTextBean.getHeadIconBitmap());
        holder.tvTitle.setText(radioHeadTextBean.getTitleText());
        // Visibility is set both ways because a recycled holder keeps whatever an earlier row set.
        if (radioHeadTextBean.isShowRedPoint()) {
            holder.rrvPoint.setVisibility(View.VISIBLE);
        } else {
            holder.rrvPoint.setVisibility(View.GONE);
        }
        // GONE removes the check's space from the row, unlike the INVISIBLE used in
        // RadioTextHintListAdapter.
        if (position == currentCheckPosition) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.GONE);
        }
        // Hidden only for the last row and shown again for the others, since holders are reused.
        if (listData.size() >= 1) {
            if (position == listData.size() - 1) {
                holder.viewSplit.setVisibility(View.GONE);
            } else {
                holder.viewSplit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if(listData!=null)
            return  listData.size();
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView civHeader;
        private ReadRemindView rrvPoint;
        private TextView tvTitle;
        private ImageView ivCheck;
        private View viewSplit;
        private View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            civHeader = (CircleImageView) itemView.findViewById(R.id.civ_dialog_radio_list_header);
            rrvPoint = (ReadRemindView) itemView.findViewById(R.id.rrv_dialog_radio_list_read_point);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_dialog_radio_list_title);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_dialog_radio_list_check);
            viewSplit = itemView.findViewById(R.id.view_dialog_radio_list_split);
        }

    }

    /**
     * Tapping a different row moves the check and calls notifyDataSetChanged, so both the old and
     * the new row rebind. Tapping the checked row changes nothing. The listener is called in both
     * cases with the tapped position.
     */
    @Override
    public void onClick(View v) {
        LogUtil.i("position = " + (int) v.getTag());
        if ((int) v.getTag() != currentCheckPosition) {
            currentCheckPosition = (int) v.getTag();
            notifyDataSetChanged();
        }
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
