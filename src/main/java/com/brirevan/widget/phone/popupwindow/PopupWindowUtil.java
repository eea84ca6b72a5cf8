/*
 * Static factories for list-style popups. Each factory hands its bean to the matching ViewFactory
 * builder and wraps the resulting view with configPopupWindow. The window is returned unshown, so
 * the caller chooses where to anchor it. Every window gets the same settings: wrap-content size,
 * focusable, closed by an outside touch, with a transparent background.
 */
package com.brirevan.widget.phone.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brirevan.widget.phone.popupwindow.bean.IconTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioHeadTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextHintListBean;
import com.brirevan.widget.phone.popupwindow.bean.RadioTextListBean;
import com.brirevan.widget.phone.popupwindow.bean.TextListBean;
import com.brirevan.widget.phone.popupwindow.view.ViewFactory;
import com.brirevan.log.LogUtil;

/**
 * 弹框类
 */

public class PopupWindowUtil {


    public static PopupWindow makeRadioHeadTextList(Context context, RadioHeadTextListBean radioHeadTextListBean) {
        LogUtil.i("makeRadioHeadTextList");
        return configPopupWindow(ViewFactory.buildRadioHeadTextListView(context, radioHeadTextListBean));
    }

    public static PopupWindow makeIconTextList(Context context, IconTextListBean iconTextListBean) {
        LogUtil.i("makeIconTextList");
        return configPopupWindow(ViewFactory.buildIconTextListView(context, iconTextListBean));
    }

    public static PopupWindow makeRadioTextTextList(Context context, RadioTextHintListBean radioTextHintListBean) {
        LogUtil.i("makeRadioTextTextList");
        return configPopupWindow(ViewFactory.buildRadioTextTextView(context, radioTextHintListBean));
    }

    /**
     * Unlike the other factories, this one unpacks the text list bean into its items and click
     * listener before building the view.
     */
    public static PopupWindow makeTextList(Context context, TextListBean textListBean) {
        LogUtil.i("makeTextList");
        return configPopupWindow(ViewFactory.buildTextListView(context, textListBean.getListItemBeans(),
                textListBean.getItemClickListener()));
    }

    /**
     * Follows the same path as the others but writes no log line.
     */
    public static PopupWindow makeRadioTextList(Context context, RadioTextListBean radioTextListBean) {
        return configPopupWindow(ViewFactory.buildRadioTextListView(context,radioTextListBean));
    }

    /**
     * Uses the same settings as GuideHelper's helper. WRAP_CONTENT takes the content view's own
     * size, and focus plus outside touch let a tap outside or the back key dismiss the window.
     */
    private static PopupWindow configPopupWindow(View contentView) {
        PopupWindow popupWindow = new PopupWindow(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popupWindow;
    }


}
