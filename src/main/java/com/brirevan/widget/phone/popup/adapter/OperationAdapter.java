/*
 * Builds the list of action buttons for an operation popup: each item text becomes one button, and
 * a tap is forwarded to the supplied OnClickListener with that row's position. The isSolid flag
 * picks one text-color and background pair for every button alike. Colors are read through
 * PopupActivityManager.context rather than through the activity passed to the constructor, while
 * inflation uses that activity.
 */
package com.brirevan.widget.phone.popup.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.util.DialogColorUtil;
import com.brirevan.widget.phone.popup.PopupActivityManager;
import com.brirevan.widget.phone.popup.activity.OperationActivity;
import com.brirevan.log.LogUtil;

import java.util.Arrays;

public class OperationAdapter extends BaseAdapter {

    private static final String TAG = "OperationAdapter";

    private OperationActivity activity;
    private CharSequence[] items;
    /**
     * May be null; taps on the buttons are then ignored.
     */
    private OnClickListener listener;
    /**
     * true selects the solid text colors and the sure-button background, false the other color set
     * and the cancel-button background.
     */
    private boolean isSolid;

    public OperationAdapter(OperationActivity activity, CharSequence[] items, boolean isSolid, OnClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.isSolid = isSolid;
        this.listener = listener;
        LogUtil.v(TAG , this.toString());
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.v(TAG, "getView ---> " + position);
        // Only a newly inflated row gets an empty holder; the lookup below refills it on every
        // call.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.item_popup_operation_bottom_btn, null);
            convertView.setTag(new ViewHolder());
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.btn = (TextView) convertView.findViewById(R.id.tv_btn);
        holder.btn.setText(getItem(position));
        // Re-registered on every bind so the callback receives the position the row currently
        // shows, not the one it was first built for.
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v , position);
                }
            }
        });
        // Styling is applied on every bind as well, so a recycled row cannot keep stale colors or
        // a stale background.
        if (isSolid) {
            holder.btn.setTextColor(DialogColorUtil.getSolidBgTextColorStateList(PopupActivityManager.context));
            holder.btn.setBackgroundResource(R.drawable.bg_sure_btn_graphic_popup_selector);
        } else {
            holder.btn.setTextColor(DialogColorUtil.getNotSolidBgTextColorStateList(PopupActivityManager.context));
            holder.btn.setBackgroundResource(R.drawable.bg_cancel_btn_graphic_popup_selector);
        }
        return convertView;
    }


    @Override
    public String toString() {
        return "OperationAdapter{" +
                "activity=" + activity +
                ", items=" + Arrays.toString(items) +
                ", listener=" + listener +
                ", isSolid=" + isSolid  +
                '}';
    }

    class ViewHolder {
        TextView btn;
    }

    /**
     * Callback for button taps; position indexes the items array given to the constructor.
     */
    public interface OnClickListener {
        public void onClick(View v , int position);
    }
}
