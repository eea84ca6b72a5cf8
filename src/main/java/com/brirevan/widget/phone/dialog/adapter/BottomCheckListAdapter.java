/*
 * Backs a list of choices where at most one row shows a check mark, the row at currentPosition.
 * Each row is either a title with secondary text or, when that text is empty, a single title.
 * getView chooses the layout, the background and the check visibility on every call. A tap on an
 * unchecked row moves currentPosition, redraws the list through notifyDataSetChanged and then
 * notifies the OnClickListener.
 */
package com.brirevan.widget.phone.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.log.LogUtil;

public class BottomCheckListAdapter extends BaseAdapter {

    private static final String TAG = "BottomCheckListAdapter";

    private Context mContext;
    private CharSequence[] itemTitle;
    private CharSequence[] itemText;
    /**
     * Index of the checked row; a value outside 0 to count-1 leaves every row unchecked.
     */
    private int currentPosition;
    private OnClickListener listener;

    /**
     * 构造
     *
     * @param itemTitle menu buttons
     * @param listener  menu button on click listener
     */
    public BottomCheckListAdapter(Context context, CharSequence[] itemTitle, CharSequence[] itemText,
            int currentPosition,
            OnClickListener listener) {
        this.mContext = context;
        this.itemTitle = itemTitle;
        this.itemText = itemText;
        this.currentPosition = currentPosition;
        this.listener = listener;
    }

    public CharSequence[] getItemTitles() {
        return itemTitle;
    }

    public CharSequence[] getItemTexts() {
        return itemText;
    }

    public CharSequence getItemTitle(int position) {
        return itemTitle[position];
    }

    public CharSequence getItemText(int position) {
        return itemText[position];
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * This does not redraw by itself; call notifyDataSetChanged afterwards for the check mark to
     * move.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // A null title array gives an empty list, but itemText is read at the same positions and
        // must be non-null and at least as long.
        return itemTitle == null ? 0 : itemTitle.length;
    }

    @Override
    public Object getItem(int position) {
        return getItemTitle(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        LogUtil.v(TAG, "getView ---> " + position);

        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_bottom_check_list, null);
            ViewHolder holder = new ViewHolder();
            contentView.setTag(holder);
        }

        // The holder is refilled below on every call, so recycled and freshly inflated views are
        // handled the same way.
        final ViewHolder holder = (ViewHolder) contentView.getTag();

        holder.llDoubleTitle = (LinearLayout) contentView.findViewById(R.id.ll_double_Title);
        holder.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        holder.tvText = (TextView) contentView.findViewById(R.id.tv_text);
        holder.llSingleTitle = (LinearLayout) contentView.findViewById(R.id.ll_single_title);
        holder.tvSingleTitle = (TextView) contentView.findViewById(R.id.tv_single_title);
        holder.ivCheck = (ImageView) contentView.findViewById(R.id.iv_check);
        holder.contentView = contentView;

        // Only row 0 gets the top-corner background; other rows get the layout's square one back,
        // since views are recycled.
        if (position == 0) {
            holder.contentView.setBackgroundResource(R.drawable.bg_btn_popop_top_selector);
        } else {
            holder.contentView.setBackgroundResource(R.drawable.bg_btn_popop_no_corner_selector);
        }

        if (position == currentPosition) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check's space in the layout, so titles stay aligned whether or
            // not the row is checked.
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }

        // An empty text selects the single-title layout; both layouts are still filled below, so
        // either is ready if the view is reused for another row.
        if (getItemText(position).equals("")) {
            holder.llDoubleTitle.setVisibility(View.GONE);
            holder.llSingleTitle.setVisibility(View.VISIBLE);
        } else {
            holder.llDoubleTitle.setVisibility(View.VISIBLE);
            holder.llSingleTitle.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(getItemTitle(position));
        holder.tvText.setText(getItemText(position));
        holder.tvSingleTitle.setText(getItemTitle(position));

        // A new listener is set on each bind so the captured position matches the row the view now
        // shows.
        holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the already-checked row does nothing. With currentPosition 2, tapping
                // row 0 sets it to 0, redraws so row 0 shows the check and row 2 hides it, then
                // reports (0, view).
                if (position != currentPosition) {
                    currentPosition = position;
                    BottomCheckListAdapter.this.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(position, view);
                    }
                }
            }
        });

        return contentView;
    }

    class ViewHolder {
        View contentView;
        LinearLayout llDoubleTitle;
        TextView tvTitle;
        TextView tvText;
        LinearLayout llSingleTitle;
        TextView tvSingleTitle;
        ImageView ivCheck;
    }

    public interface OnClickListener {
        void onItemClick(int position, View view);
    }
}
