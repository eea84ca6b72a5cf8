/*
 * Single-choice RecyclerView adapter for rows with a main text, an optional minor hint text and a
 * check mark. It takes its rows from a RadioTextHintListBean and tracks the selected row in
 * currentSelectPosition. onClick moves the selection, rebinds the list and reports the tap, and
 * positions travel from bind to click in each root view's tag.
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
import com.brirevan.widget.phone.popupwindow.bean.RadioTextHintListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextHintListItemBean;
import com.brirevan.log.LogUtil;

import java.util.List;

public class RadioTextHintListAdapter extends RecyclerView.Adapter<RadioTextHintListAdapter.MyViewHolder>
        implements View.OnClickListener {

    private Context context;
    private List<RadioTextHintListItemBean> listData;
    private OnItemClickListener onItemClickListener;
    /**
     * Selected row index. A value that matches no row, such as -1, leaves every check hidden.
     */
    private int currentSelectPosition;

    /**
     * The list is read from the bean once. If the bean's list is null, getItemCount gives an empty
     * adapter, while a null bean throws here.
     */
    public RadioTextHintListAdapter(Context context,
                                    RadioTextHintListBean listBean,
                                    int  currentSelectPosition) {
        this.context = context;
        this.listData = listBean.getListData();
        this.currentSelectPosition = currentSelectPosition;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_dialog_radio_text_text, parent, false);
        rootView.setOnClickListener(this);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.rootView.setTag(position);
        RadioTextHintListItemBean bean = listData.get(position);

        // A one-item list gets the top background, since position 0 is tested first.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_top);
        } else if (position == listData.size() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click_bottom);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.dialog_list_item_click);
        }

        holder.tvMainText.setText(bean.getMainText());
        // The minor text is set only when shown. When hidden, the view keeps its old text but
        // takes no space.
        if (bean.isShowMinor()) {
            holder.tvMinorText.setText(bean.getMinorText());
            holder.tvMinorText.setVisibility(View.VISIBLE);
        } else {
            holder.tvMinorText.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the check's space, so the text width is the same in selected and
        // unselected rows.
        if (position == currentSelectPosition) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }

        if (listData.size() >= 1) {
            if (position == listData.size() - 1) {
                // Kept INVISIBLE so the last row keeps its height; reused holders show it again.
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (listData != null)
            return listData.size();
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvMainText;
        private TextView tvMinorText;
        private ImageView ivCheck;
        private View divider;
        private View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvMainText = (TextView) itemView.findViewById(R.id.item_main_text);
            tvMinorText = (TextView) itemView.findViewById(R.id.item_minor_text);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            divider = itemView.findViewById(R.id.item_divider);
        }
    }

    /**
     * Only a tap on another row changes the selection and rebinds the list. The listener is called
     * on every tap, including a tap on the row already selected.
     */
    @Override
    public void onClick(View v) {
        LogUtil.i("position = " + (int) v.getTag());
        if ((int) v.getTag() != currentSelectPosition) {
            currentSelectPosition = (int) v.getTag();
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
