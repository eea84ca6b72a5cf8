/*
 * Builds hour and minute labels for a two-wheel time picker and wraps them in a
 * DoubleBtnDoubleWheelBean together with localized cancel and confirm texts. Each constructor
 * fills the label arrays first, using suffixed labels for Chinese and two-digit labels otherwise,
 * and only then creates the wheel bean, which is handed those arrays. The setters for texts,
 * positions and the change listener pass through to the wheel bean. setListener installs an
 * adapter on the wheel bean that forwards its clicks to this bean's own OnClickListener.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.brirevan.widget.phone.R;
import com.brirevan.widget.phone.dialog.BaseDialogBean;
import com.brirevan.widget.utils.util.TypeUtil;

public class TimeSelectBean extends BaseDialogBean {

    /**
     * Sized for a full day by default. The init methods that take custom values replace this array
     * with one of the custom length.
     */
    private String[] hours = new String[24];

    private String[] minutes = new String[60];

    private OnClickListener listener;

    private DoubleBtnDoubleWheelBean wheelBean;

    public TimeSelectBean(Context context, int firstDefaultPosition, int secondDefaultPosition) {
        // The label arrays must be filled before the wheel bean is built below, because it is
        // handed the arrays at that point.
        if (TypeUtil.isZhLanguage(context)) {
            initData(context);
        } else {
            initI18NData();
        }
        String cancelBtnText = context.getResources().getString(R.string.cancel);
        String sureBtnText = context.getResources().getString(R.string.sure);
        wheelBean = new DoubleBtnDoubleWheelBean(hours, minutes, firstDefaultPosition,
                secondDefaultPosition,cancelBtnText,sureBtnText);
    }

    public TimeSelectBean(Context context, int[] hours, int[] minutes, int firstDefaultPosition,
                          int secondDefaultPosition) {
        if (TypeUtil.isZhLanguage(context)) {
            initData(context, hours, minutes);
        } else {
            initI18NData(hours, minutes);
        }
        String cancelBtnText = context.getResources().getString(R.string.cancel);
        String sureBtnText = context.getResources().getString(R.string.sure);
        // "this." is needed because the int[] parameters hide the String[] fields, and the init
        // methods may have replaced those fields with new arrays.
        wheelBean = new DoubleBtnDoubleWheelBean(this.hours, this.minutes, firstDefaultPosition,
                secondDefaultPosition,cancelBtnText,sureBtnText);
    }

    private void initData(Context context) {
        for (int i = 0; i <= 23; i++) {
            // Appends the localized hour string to the number, so 5 becomes 5 followed by that
            // string. The resource is looked up on every pass.
            hours[i] = i + context.getResources().getString(R.string.hour);
        }
        for (int j = 0; j <= 59; j++) {
            minutes[j] = j + context.getResources().getString(R.string.minute);
        }
    }

    private void initData(Context context, int[] hours, int[] minutes) {
        // If either array is null or empty, both wheels fall back to the full 0-23 and 0-59
        // ranges, and any custom input is ignored.
        if (hours == null || hours.length == 0 || minutes == null || minutes.length == 0) {
            initData(context);
        } else {
            this.hours = new String[hours.length];
            this.minutes = new String[minutes.length];
            for (int i = 0; i < hours.length; i++) {
                this.hours[i] = hours[i] + context.getResources().getString(R.string.hour);
            }
            for (int j = 0; j < minutes.length; j++) {
                this.minutes[j] = minutes[j] + context.getResources().getString(R.string.minute);
            }
        }
    }

    private void initI18NData() {
        //小时列表，补足两位
        for (int i = 0; i <= 23; i++) {
            // Pads single digits with a leading zero: 0 gives "00", 7 gives "07", and 15 stays
            // "15".
            if (i == 0) {
                hours[i] = "00";
            } else if (i > 0 && i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = i + "";
            }
        }
        //分钟列表，补足两位
        for (int j = 0; j <= 59; j++) {
            if (j == 0) {
                minutes[j] = "00";
            } else if (j > 0 && j < 10) {
                minutes[j] = "0" + j;
            } else {
                minutes[j] = j + "";
            }
        }
    }

    private void initI18NData(int[] hours, int[] minutes) {
        if (hours == null || hours.length == 0 || minutes == null || minutes.length == 0) {
            initI18NData();
        } else {
            this.hours = new String[hours.length];
            for (int i = 0; i < hours.length; i++) {
                // For 0, hours[i] + "0" gives "00", the same label the padding branch would give.
                // Negative values and values of 10 or more print as they are, so -1 stays "-1".
                if (hours[i] == 0) {
                    this.hours[i] = hours[i] + "0";
                } else if (hours[i] > 0 && hours[i] < 10) {
                    this.hours[i] = "0" + hours[i];
                } else {
                    this.hours[i] = hours[i] + "";
                }
            }
            this.minutes = new String[minutes.length];
            for (int j = 0; j < minutes.length; j++) {
                // Minutes handle 0 through 9 in one branch, so 0 also becomes "00".
                if (minutes[j] >= 0 && minutes[j] < 10) {
                    this.minutes[j] = "0" + minutes[j];
                } else {
                    this.minutes[j] = minutes[j] + "";
                }
            }
        }
    }


    /**
     * Same as setListener: wires the wheel's button clicks to this listener.
     */
    public void setOnClickListener(OnClickListener listener) {
        setListener(listener);
    }

    public void setLeftText(CharSequence title) {
        wheelBean.setLeftText(title);
    }

    public void setRightText(CharSequence confirmButtonText) {
        wheelBean.setRightText(confirmButtonText);
    }

    public void setCurrentHour(int currentHour) {
        // The value is passed to the wheel bean unchanged as its first-wheel position.
        wheelBean.setFirstPosition(currentHour);
    }

    public void setCurrentMin(int currentMin) {
        wheelBean.setSecondPosition(currentMin);
    }

    public OnClickListener getListener() {
        return listener;
    }

    public DoubleBtnDoubleWheelBean getWheelBean() {
        return wheelBean;
    }

    public DoubleBtnDoubleWheelBean.WheelChangeListener getWheelChangeListener() {
        return wheelBean.getWheelChangeListener();
    }

    public void setWheelChangeListener(DoubleBtnDoubleWheelBean.WheelChangeListener wheelChangeListener) {
        wheelBean.setWheelChangeListener(wheelChangeListener);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
        // Each call installs a new adapter on the wheel bean. The adapter reads this.listener at
        // click time and skips the call when it is null. Until this method or setOnClickListener
        // runs, this class sets no click listener on the wheel bean.
        wheelBean.setOnClickListener(new DoubleBtnDoubleWheelBean.OnClickListener() {
            @Override
            public void onLeftClick(Dialog dialog, View view) {
                if (TimeSelectBean.this.listener != null) {
                    TimeSelectBean.this.listener.onLeftClick(dialog, view);
                }
            }

            @Override
            public void onRightClick(Dialog dialog, View view, int firstPosition, int secondPosition) {
                if (TimeSelectBean.this.listener != null) {
                    // firstPosition and secondPosition from the wheel bean are passed through
                    // unchanged as hour and minute.
                    TimeSelectBean.this.listener.onRightClick(dialog, view, firstPosition, secondPosition);
                }
            }
        });
    }

    public interface OnClickListener {
        void onLeftClick(Dialog dialog, View view);

        void onRightClick(Dialog dialog, View view, int hour, int minute);
    }

}
