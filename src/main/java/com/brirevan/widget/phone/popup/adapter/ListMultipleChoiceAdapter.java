/*
 * Backs a ListView of checkable text rows: each row's checkbox mirrors the itemsCheck flag for its
 * position, and tapping anywhere on the row flips both the checkbox and that flag. Because the
 * boolean array is kept by reference and written in place, the caller reads the final selection
 * from its own array. That array needs at least one entry per item, since getView indexes it with
 * the same position as items.
 */
package com.brirevan.widget.phone.popup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brirevan.widget.phone.R;
import com.brirevan.log.LogUtil;

public class ListMultipleChoiceAdapter extends BaseAdapter {

    private static final String TAG = "Normal5Adapter";

    private CharSequence[] items;
    /**
     * Selection state shared with the caller and indexed like items; it is the only record of what
     * is checked, so the rows are redrawn from it.
     */
    private boolean[] itemsCheck;
    private Context context;

    public ListMultipleChoiceAdapter(Context context, CharSequence[] items, boolean[] itemsCheck, boolean[] itemsEnabled) {
        this.context = context;
        this.items = items;
        this.itemsCheck = itemsCheck;
    }


    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public CharSequence getItem(int position) {
        return items[position];
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtil.v(TAG, "getView ---> " + position);
        // Rows are recycled: only a newly inflated row gets an empty holder, and the lookups below
        // refill that holder on every call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_list_check, null);
            convertView.setTag(new ViewHolder());
        }
        final ViewHolder finalHolder = (ViewHolder) convertView.getTag();
        finalHolder.root = convertView.findViewById(R.id.root_item);
        finalHolder.cb = (CheckBox) convertView.findViewById(R.id.cb_item);
        //CheckBox选中状态
        finalHolder.cb.setChecked(itemsCheck[position]);
        finalHolder.tv = (TextView) convertView.findViewById(R.id.btn_check_text);
        finalHolder.tv.setText(items[position]);
        // A fresh listener is attached on each bind, so a recycled row toggles the position it now
        // shows rather than the one it was inflated for.
        finalHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the checkbox's current state; for example, a checked row at
                // position 2 becomes unchecked and itemsCheck[2] becomes false.
                if (finalHolder.cb.isChecked()) {
                    finalHolder.cb.setChecked(false);
                    itemsCheck[position] = false;
                    LogUtil.d(TAG, "取消勾选！");
                } else {
                    finalHolder.cb.setChecked(true);
                    itemsCheck[position] = true;
                    LogUtil.d(TAG, "勾选！");
                }
            }
        });
        return convertView;
    }


    @Override
    public String toString() {
        return "Normal5Adapter{" +
                "context=" + context +
                ", items=" + items +
                '}';
    }

    class ViewHolder {
        View root;
        TextView tv;
        CheckBox cb;
    }
}
