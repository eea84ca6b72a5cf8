/*
 * Builds text button rows whose corner shapes depend on where the list sits: the first row can get
 * a rounded top, the last a rounded bottom, and every other row a square background. Each row's
 * text uses the supplied horizontal gravity and is vertically centered. Taps go to an
 * OnClickListener with the view first and the index second.
 */
package com.brirevan.widget.phone.dialog.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.log.LogUtil;

import java.util.Arrays;

public class SimpleButtonListAdapter extends BaseAdapter {
    private static final String TAG = "SimpleButtonListAdapter";

    private Context mContext;
    private CharSequence[] items;
    private int itemGravity;
    /**
     * When true, row 0 gets the rounded-top background.
     */
    private boolean isTopCorner;
    /**
     * When true, the last row never gets the rounded-bottom background.
     */
    private boolean popupFromBottom;
    private OnClickListener listener;

    /**
     * 构造
     *
     * @param context  context
     * @param items    menu button titles
     * @param listener menu button on click listener
     */
    public SimpleButtonListAdapter(Context context, CharSequence[] items, int
            itemGravity, boolean isTopCorner, boolean popupFromBottom, OnClickListener listener) {
        this.mContext = context;
        this.items = items;
        this.itemGravity = itemGravity;
        this.listener = listener;
        this.isTopCorner = isTopCorner;
        this.popupFromBottom = popupFromBottom;
    }

    @Override
    public int getCount() {
        return items.length;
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
            contentView = View.inflate(mContext, R.layout.item_button_list, null);
            ViewHolder holder = new ViewHolder();
            contentView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) contentView.getTag();

        holder.btn = (TextView) contentView.findViewById(R.id.btn_text);

        // Top rounding is checked first, so a one-item list with isTopCorner gets only the top
        // shape. With 3 items, isTopCorner true and popupFromBottom false, the rows get top,
        // square and bottom shapes.
        if (position == 0 && isTopCorner) {
            holder.btn.setBackgroundResource(R.drawable.bg_btn_popop_top_selector);
        } else if (position == getCount() - 1 && (!popupFromBottom)) {
            holder.btn.setBackgroundResource(R.drawable.bg_btn_popop_bottom_selector);
        } else {
            holder.btn.setBackgroundResource(R.drawable.bg_btn_popop_no_corner_selector);
        }

        holder.btn.setText(getItem(position));

        // CENTER_VERTICAL is always OR-ed in, so passing Gravity.LEFT yields left-aligned,
        // vertically centered text.
        holder.btn.setGravity(itemGravity | Gravity.CENTER_VERTICAL);

        // The listener is reset on every bind so the captured position follows the recycled view.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, position);
                }
            }
        });

        return contentView;
    }

    class ViewHolder {
        TextView btn;
    }

    public interface OnClickListener {
        void onClick(View view, int position);
    }

    @Override
    public String toString() {
        return "SListAdapter{" +
                "context=" + PopupActivityManager.context +
                ", items=" + Arrays.toString(items) +
                ", listener=" + listener +
                '}';
    }
}
