package com.brirevan.widget.common.dateselectview;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 日期选择器选中的年月日
 */
public class CalendarData {

    private final Calendar gregorianCalendar;

    /**
     * @param month 1~12, as the month picker shows it
     */
    public CalendarData(int year, int month, int day) {
        // The calendar counts months from 0, so picker month 3 becomes 2. A day past the month's
        // end rolls over into the next month.
        gregorianCalendar = new GregorianCalendar(year, month - 1, day);
    }

    /**
     * The date as a calendar, whose MONTH is zero-based as usual.
     */
    public Calendar getGregorianCalendar() {
        return gregorianCalendar;
    }
}
