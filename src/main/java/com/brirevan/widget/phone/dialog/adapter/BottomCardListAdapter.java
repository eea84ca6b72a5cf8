/*
 * Shows a RecyclerView of cards, each pairing a label from one array with an image resource from
 * another at the same index. The adapter is itself the click listener for every inflated row.
 * onBindViewHolder stores the row's position on the root view as its tag, and onClick reads that
 * tag back to tell the registered OnItemClickListener which row was tapped.
 */
package com.brirevan.widget.phone.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.widget.phone.R;

public class BottomCardListAdapter extends RecyclerView.Adapter<BottomCardListAdapter.MyViewHolder> implements View.OnClickListener {
    private Context context;
    private String[] contentString;
    private int[] contentResId;
    private OnItemClickListener onItemClickListener;

    /**
     * Row count comes from contentString, so contentResId must have at least as many entries or
     * binding throws.
     */
    public BottomCardListAdapter(Context context, String[] contentString, int[] contentResId) {
        this.context = context;
        this.contentString = contentString;
        this.contentResId = contentResId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_bottom_card_list,null);
        view.setOnClickListener(this);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tVName.setText(contentString[position]);
        holder.ivContent.setImageResource(contentResId[position]);
        // The tag is rewritten on every bind because rows are recycled; a view first shown at
        // position 0 and rebound at 5 must report 5 when clicked.
        holder.rootView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return contentString.length;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag is the Integer set in onBindViewHolder and is unboxed here; with no listener
            // registered, taps are ignored.
            onItemClickListener.onItemClick(v,(int) v.getTag());
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView tVName;
        private ImageView ivContent;


        public MyViewHolder(final View rootView) {
            super(rootView);
            this.rootView = rootView;
            tVName = (TextView) rootView.findViewById(R.id.tv_bottom_card_list_rcv_item_name);
            ivContent = (ImageView) rootView.findViewById(R.id.iv_bottom_card_list_rcv_item);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick (View v,int position);
    }
}
