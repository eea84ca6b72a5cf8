/*
 * Counts the days in a month using java.time.
 */
package com.brirevan.widget.utils.util;

import java.time.YearMonth;

/**
 * 日期相关计算
 */
public class TimeUtil {

    /**
     * 某年某月的天数，month 为 1~12，闰年二月为 29 天
     */
    public static int getSumOfDayInMonth(int year, int month) {
        // A month outside 1 to 12 throws DateTimeException.
        return YearMonth.of(year, month).lengthOfMonth();
    }
}
