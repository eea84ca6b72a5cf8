/*
 * Prepares data for a year-month picker. On construction it reads today's date from the system
 * clock, then fills year labels from START_YEAR through the current year and month labels 1 to 12.
 * year, month and day keep today's values. currentYear, currentMonth and currentDay are separate
 * fields that stay 0 until their setters run.
 */
package com.brirevan.widget.phone.dialog.bean;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.brirevan.widget.phone.dialog.BaseDialogBean;

import java.util.Calendar;

/**
 * DateSelectDialog 选择时间对话框
 *
 */
public class DateSelectBean extends BaseDialogBean {
    private static final int START_YEAR = 1910;
    private static final int MONTH =  12;
    private String[] years;
    private String[] months;
    private int year;
    private int month;
    private int day;

    private int currentYear;
    private int currentMonth;
    private int currentDay;

    private Context context;

    private OnClickListener clickListener;

    public DateSelectBean(Context context, OnClickListener clickListener) {
        // months must exist before initData fills it. initYearMonthDay must also run before
        // initData, because the year range ends at year.
        months = new String[MONTH];
        this.context = context;
        this.clickListener = clickListener;
        initYearMonthDay();
        initData();
    }

    private void initYearMonthDay() {
        long time = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December,
        // the same numbering the month labels use.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void initData() {
        int yearDistance = year - START_YEAR;
        // One label per year, both ends included: a year 3 past START_YEAR gives length 4, with
        // index 0 holding START_YEAR. A clock year before START_YEAR makes the size negative, and
        // the allocation throws.
        years = new String[yearDistance+1];

        for (int i = START_YEAR; i <= START_YEAR+yearDistance; i++) {
            years[i - START_YEAR] = i + "";
        }

        for (int j = 1; j <= MONTH ; j++) {
            // Labels have no leading zero, so index i holds the text of month i+1.
            months[j - 1] = j + "";
        }
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public String[] getYears() {
        return years;
    }

    public String[] getMonths() {
        return months;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public int getCurrentYear() {
        return currentYear;
    }

    public void setCurrentYear(int currentYear) {
        this.currentYear = currentYear;
    }

    public int getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    public int getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(int currentDay) {
        this.currentDay = currentDay;
    }

    public interface OnClickListener {
        void onLeftClick(Dialog dialog, View v);
        void onRightClick(Dialog dialog, View v, int year, int month, int day);
    }

}
