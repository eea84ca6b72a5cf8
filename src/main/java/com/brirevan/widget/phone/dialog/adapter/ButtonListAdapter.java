/*
 * Renders a vertical stack of plain text buttons, one per item, and forwards each tap with its
 * index to an OnClickListener. Only the last button gets the rounded-bottom background. Optional
 * per-row colors from itemsColors override the text color.
 */
package com.brirevan.widget.phone.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.log.LogUtil;

public class ButtonListAdapter extends BaseAdapter {
    private static final String TAG = "ButtonListAdapter";

    private Context context;
    private CharSequence[] items;
    private OnClickListener listener;
    /**
     * Optional and parallel to items; it may be shorter, in which case later rows keep the
     * layout's text color.
     */
    private int[] itemsColors;

    /**
     * 构造
     *
     * @param context  context
     * @param items    menu button titles
     * @param listener menu button on click listener
     */
    public ButtonListAdapter(Context context, CharSequence[] items, OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        LogUtil.v(TAG, toString());
    }

    public int[] getItemsColors() {
        return itemsColors;
    }

    public void setItemsColors(int[] itemsColors) {
        this.itemsColors = itemsColors;
    }

    @Override
    public int getCount() {
        // There is no null check here, so items must be non-null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.v(TAG, "getView ---> " + position);

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_single_btn, null);
            ViewHolder holder = new ViewHolder();
            convertView.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();

        holder.btn = (TextView) convertView.findViewById(R.id.tv_single);
        holder.btn.setText(getItem(position));

        // Only negative ints are applied, which are ARGB colors with an alpha of 0x80 or more.
        // Color.RED, 0xFFFF0000, is -65536 and passes, while 0 or an index past the array's end
        // leaves the color unchanged.
        if (itemsColors != null && itemsColors.length > position && itemsColors[position] < 0) {
            holder.btn.setTextColor(itemsColors[position]);
        }

        // set button view click event
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            }
        });

        // if is Last One,we set a Special bg to it
        if (position == getCount() - 1) {
            LogUtil.v(TAG, "最后一位，bg设置为圆角");
            holder.btn.setBackgroundResource(R.drawable.bg_btn_popop_bottom_selector);
        } else {
            holder.btn.setBackgroundResource(R.drawable.bg_btn_popop_no_corner_selector);
        }

        return convertView;
    }

    class ViewHolder {
        TextView btn;
    }

    public interface OnClickListener {
        void onItemClick(int position, View view);
    }
}
