/*
 * Shows a single-choice list of text rows: the row whose index equals currentPosition shows a
 * check icon, the first row gets a rounded-top background and the rest a square one. A tap on a
 * different row updates currentPosition and redraws the list, and only then calls the
 * OnClickListener. The listener therefore already sees the new value through getCurrentPosition.
 */
package com.brirevan.widget.phone.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.log.LogUtil;

import java.util.Arrays;

public class ButtonCheckListAdapter extends BaseAdapter {

    private static final String TAG = "ButtonCheckListAdapter";

    private Context mContext;
    private CharSequence[] items;
    private int currentPosition;
    private OnClickListener listener;

    /**
     * 构造
     *
     * @param context  context
     * @param items    menu button titles
     * @param listener menu button on click listener
     */
    public ButtonCheckListAdapter(Context context, CharSequence[] items, int currentPosition,
            OnClickListener listener) {
        this.mContext = context;
        this.items = items;
        this.currentPosition = currentPosition;
        this.listener = listener;
    }

    public CharSequence[] getItems() {
        return items;
    }

    /**
     * Replacing items does not redraw; callers need notifyDataSetChanged for the new titles to
     * appear.
     */
    public void setItems(CharSequence[] items) {
        this.items = items;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Likewise, the check mark moves only after the list is redrawn.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // A null array gives an empty list instead of failing.
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        LogUtil.v(TAG, "getView ---> " + position);

        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.item_button_check_list, null);
            ViewHolder holder = new ViewHolder();
            contentView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) contentView.getTag();

        holder.btn = (TextView) contentView.findViewById(R.id.btn_text);
        holder.ivCheck = (ImageView) contentView.findViewById(R.id.iv_check);
        // Views are looked up again on every bind, so the holder only carries references for the
        // current call.
        holder.contentView = contentView;

        // Row 0 gets the rounded-top background; other rows get the layout's square one back,
        // since views are recycled.
        if (position == 0) {
            holder.contentView.setBackgroundResource(R.drawable.bg_btn_popop_top_selector);
        } else {
            holder.contentView.setBackgroundResource(R.drawable.bg_btn_popop_no_corner_selector);
        }

        if (position == currentPosition) {
            holder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's width, so the text does not shift when
            // the check moves.
            holder.ivCheck.setVisibility(View.INVISIBLE);
        }

        holder.btn.setText(getItem(position));

        holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A repeat tap on the checked row is ignored. Tapping row 3 while row 1 is checked
                // sets currentPosition to 3, and the redraw clears row 1's mark.
                if (position != currentPosition) {
                    currentPosition = position;
                    ButtonCheckListAdapter.this.notifyDataSetChanged();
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
        TextView btn;
        ImageView ivCheck;
    }

    public interface OnClickListener {
        void onItemClick(int position, View view);
    }

    @Override
    public String toString() {
        return "SListAdapter{" +
                "context=" + PopupActivityManager.context +
                ", items=" + Arrays.toString(items) +
                '}';
    }
}
