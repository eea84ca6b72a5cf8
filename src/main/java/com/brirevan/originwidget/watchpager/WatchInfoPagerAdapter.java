package com.brirevan.originwidget.watchpager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brirevan.originwidget.R;
import com.brirevan.originwidget.bean.Address;
import com.brirevan.originwidget.bean.WatchInfo;
import com.brirevan.originwidget.ui.AddressBackgroundView;
import com.brirevan.originwidget.ui.AddressTextView;
import com.brirevan.originwidget.ui.AddressTimestampView;
import com.brirevan.originwidget.ui.BatteryView;
import com.brirevan.originwidget.ui.RedDotView;
import com.brirevan.originwidget.ui.SignalView;
import com.brirevan.originwidget.ui.widget.CircleIndicator;

import java.util.ArrayList;

/**
 * 手表信息分页适配器：每页一块手表（头像、电量、信号、未读消息、位置及其时间）
 */
public class WatchInfoPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The same list object as the bind state's, which changes it in place.
     */
    private final ArrayList<WatchInfo> data;
    private final CircleIndicator indicator;
    private AddressTimestampView.AddressState addressState = AddressTimestampView.AddressState.SHOWING;

    public WatchInfoPagerAdapter(Context context, ArrayList<WatchInfo> data, CircleIndicator indicator) {
        this.context = context;
        this.data = data;
        this.indicator = indicator;
    }

    public void setAddressState(AddressTimestampView.AddressState addressState) {
        this.addressState = addressState;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so new data and address states reach all
     * pages.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The indicator measures its width from the dot count.
        indicator.setCircleCount(getCount());
        indicator.requestLayout();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.item_watch_info, container, false);
        bindPage(page, data.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void bindPage(View page, WatchInfo watchInfo) {
        ImageView ivAvatar = page.findViewById(R.id.iv_avatar);
        Bitmap avatar = decodeAvatar(watchInfo.getAvatarBitmap());
        if (avatar != null) {
            ivAvatar.setImageBitmap(avatar);
        } else {
            ivAvatar.setImageResource(R.drawable.ic_default_avatar);
        }

        boolean online = watchInfo.getOnlineStatus() == SignalView.ONLINE;
        ((BatteryView) page.findViewById(R.id.battery_view)).setCurrentLevel(watchInfo.getBatteryPower(), online);
        ((SignalView) page.findViewById(R.id.signal_view)).setConnectionState(watchInfo.getOnlineStatus());

        int unread = watchInfo.getSingleMsgCount() + watchInfo.getGroupMsgCount();
        RedDotView redDotView = page.findViewById(R.id.ico_red_remind);
        redDotView.setReadRemindText(unread);
        redDotView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);

        Address address = watchInfo.getAddress();
        ((AddressTextView) page.findViewById(R.id.tv_address))
                .setText(address.getSimpleDesc(context.getString(R.string.widget_no_address)));
        ((AddressBackgroundView) page.findViewById(R.id.address_background)).setState(address.isDangerous()
                ? AddressBackgroundView.AddressState.DANGEROUS : AddressBackgroundView.AddressState.NORMAL);

        // The puppet view must be set before any timestamp: it measures the width the text needs.
        AddressTimestampView timestampView = page.findViewById(R.id.addresstimestampview);
        timestampView.setPuppetView(page.findViewById(R.id.tv_puppet));
        timestampView.setTimestampWithState(addressState, DateUtils.getRelativeTimeSpanString(
                watchInfo.getTimestamp(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
    }

    private static Bitmap decodeAvatar(String avatar) {
        if (TextUtils.isEmpty(avatar)) {
            return null;
        }
        byte[] bytes = Base64.decode(avatar, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
