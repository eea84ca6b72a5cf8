package com.brirevan.widget.phone.dialog.util;

import android.content.Context;
import android.content.res.ColorStateList;

import com.brirevan.widget.phone.R;

/**
 * Text colours of the popup buttons: one for a filled button background
 * (bg_sure_btn_graphic_popup_selector), one for an outlined one (bg_cancel_btn_graphic_popup_selector).
 * Both are dimmed when pressed or disabled.
 */
public class DialogColorUtil {

    /**
     * Text colour for buttons drawn on a filled background.
     */
    public static ColorStateList getSolidBgTextColorStateList(Context context) {
        // Context.getColorStateList needs API level 23 or higher.
        return context.getColorStateList(R.color.popup_solid_btn_text_color);
    }

    /**
     * Text colour for buttons drawn on an outlined background.
     */
    public static ColorStateList getNotSolidBgTextColorStateList(Context context) {
        return context.getColorStateList(R.color.popup_not_solid_btn_text_color);
    }
}
