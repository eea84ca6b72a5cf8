/*
 * Shows three wheel pickers for year, month and day, and keeps the day range matched to the chosen
 * year and month. init fills each picker's range and labels, with years from YEAR_START to the
 * year read at construction, and a 0 year, month or day means the current one. When the user turns
 * a wheel, onValueChange recalculates the day range wherever the month length changed and clamps
 * the day. It then reports the date to the OnDateChangedListener and updates that picker's
 * accessibility text. Month values run from 1 to 12, not Calendar's zero-based months.
 */
package com.brirevan.widget.common.dateselectview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;

import com.brirevan.widget.common.dateselectview.CalendarData;
import com.brirevan.widget.common.dateselectview.interfaces.OnDateChangedListener;
import com.brirevan.widget.common.numberpicker.interfaces.IValueChangeListener;
import com.brirevan.widget.common.numberpicker.view.NumberPickerView;
import com.brirevan.widget.phone.R;
import com.brirevan.widget.utils.util.AccessibilityUtils;
import com.brirevan.widget.utils.util.TimeUtil;
import com.brirevan.widget.utils.util.TypeUtil;

import java.util.Calendar;

/**
 *  日期的选择，可以定位到前一个天的任意天，使用滚轮滚动实现
 */
public class DateSelectView extends LinearLayout implements IValueChangeListener {

    /**
     * Lowest selectable year; the highest is currentYear.
     */
    private static final int YEAR_START = 1980;
    private static final int MONTH_START_GREGORIAN = 1;
    private static final int MONTH_STOP_GREGORIAN = 12;
    private static final int MONTH_SPAN_GREGORIAN = 12;
    private static final int DAY_START_GREGORIAN = 1;
    private static final int DAY_STOP_GREGORIAN = 31;
    /**
     * Length of the day label array, enough for any month. Shorter months use a smaller max over
     * the same array.
     */
    private static final int DAY_SPAN_GREGORIAN = 31;
    private static final int DAY_START = 1;

    private Context context;

    // 年月日的变量声明
    private NumberPickerView yearPickerView;
    private NumberPickerView monthPickerView;
    private NumberPickerView dayPickerView;

    // 当前年，
    private int currentYear;

    // 展示的时间回调
    private OnDateChangedListener mOnDateChangedListener;

    //年月日数据的选择值
    private String[] mDisplayYearsGregorian;

    private String[] mDisplayMonthsGregorian;

    private String[] mDisplayDaysGregorian;

    public DateSelectView(Context context) {
        this(context, null);
    }

    public DateSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initVar();
        initView(context);
    }

    private void initView(Context context) {
        View rootView;
        //如果是中文环境，则展示中文的时间选择
        if (TypeUtil.isZhLanguage(context)){
            // Both layouts have to provide the three picker ids read below.
            rootView = inflate(context, R.layout.layout_time_select, this);
        } else {
            rootView = inflate(context, R.layout.layout_abroad_time_select, this);
        }
        yearPickerView = rootView.findViewById(R.id.time_picker_year);
        monthPickerView = rootView.findViewById(R.id.time_picker_month);
        dayPickerView = rootView.findViewById(R.id.time_picker_day);
        //为滚轮设置监听
        yearPickerView.setOnValueChangedListener(this);
        monthPickerView.setOnValueChangedListener(this);
        dayPickerView.setOnValueChangedListener(this);
    }

    private void initVar(){
        long currentTimeMillis = System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(currentTimeMillis);
        // The year is read once, so the year range and labels stay fixed for the life of the view.
        currentYear = instance.get(Calendar.YEAR);
    }

    /**
     * 初始化年月日的数据
     *
     * @param year  初始化滚轮的年数据
     * @param month 初始化时滚轮的月数据
     * @param day   初始化时滚轮的日数据
     */
    public void init(int year, int month, int day) {
        // The calendar holds the current date and supplies the value for every 0 argument.
        Calendar startCalendar = Calendar.getInstance();
        setConfigs(startCalendar, year, month, day);
    }


    /**
     * 根据限定时间设置日历配置
     *
     * @param calendar 日历数据
     */
    private void setConfigs(Calendar calendar, int year, int month, int day) {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        //判断系统时间是否在限定范围内
        if (!checkCalendarAvailable(calendar, YEAR_START, currentYear)) {
            calendar = adjustCalendarByLimit(calendar, YEAR_START, currentYear);
        }
        setDisplayValuesForAll(calendar, year, month, day);
    }


    /**
     * 设置年月日显示数据,三个选择器进行初始化
     *
     * @param calendar  日历数据
     * @param year      年
     * @param month     月
     * @param day       日
     */
    private void setDisplayValuesForAll(Calendar calendar, int year, int month, int day) {
        // Labels come first, because setValuesForPickerView rejects a null array. Day comes last,
        // because its range depends on year and month.
        setDisplayData();
        initValuesForY(calendar, false,year);
        initValuesForM(calendar, false,month);
        initValuesForD(calendar, false , year , month , day);

    }

    /**
     * 设置年显示数据和范围
     *
     * @param calendar
     * @param needAnim 是否使用滚轮滚动
     * @param year 选中的年，为0时使用日历中的年
     */
    private void initValuesForY(Calendar calendar, boolean needAnim,int year) {
        int calendarYear = calendar.get(Calendar.YEAR);
        // With no animation the picker jumps to year, or to the calendar's year when year is 0.
        setValuesForPickerView(yearPickerView, calendarYear, YEAR_START
                        , currentYear, mDisplayYearsGregorian
                        , false, needAnim,year);
        //选择时容易插件使用无障碍字段
        yearPickerView.setContentDescription(context.getString(R.string.selected_year,
                (year==0)?calendarYear:String.valueOf(year)));
    }

    /**
     * 设置月份的数据和范围
     *
     * @param calendar  日历数据
     * @param needAnim  是否使用滚轮
     * @param monthData 月份
     */
    private void initValuesForM(Calendar calendar, boolean needAnim,int monthData) {
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH counts from 0, so 1 is added to match the picker values of 1 to 12.
        month = month + 1;
        setValuesForPickerView(monthPickerView,month,MONTH_START_GREGORIAN
                        ,MONTH_STOP_GREGORIAN,mDisplayMonthsGregorian
                        ,false,needAnim,monthData);
        //选择时容易插件使用无障碍字段
        monthPickerView.setContentDescription(context.getString(R.string.selected_month,
                (monthData == 0) ? month : String.valueOf(monthData)));
    }

    /**
     * 设置日的数据和范围
     *
     * @param calendar  日历数据
     * @param needAnim  是否使用滚轮
     * @param yearData 年日期
     * @param monthData 月份
     * @param dayData 日日期
     */
    private void initValuesForD(Calendar calendar, boolean needAnim,int yearData,int monthData,int dayData) {
        // A 0 year or month comes from the calendar, as the year and month pickers show it, so the
        // day range matches the shown month.
        if (yearData == 0) {
            yearData = calendar.get(Calendar.YEAR);
        }
        if (monthData == 0) {
            monthData = calendar.get(Calendar.MONTH) + 1;
        }
        // The range comes from the selected year and month, e.g. 2020 and 2 give 29 days; a 0 day
        // takes today's day, cut to that range.
        int dayCount = TimeUtil.getSumOfDayInMonth(yearData, monthData);
        int day = Math.min(calendar.get(Calendar.DAY_OF_MONTH), dayCount);
        setValuesForPickerView(dayPickerView, day, DAY_START
                        , dayCount, mDisplayDaysGregorian
                        , false, needAnim , dayData);
        //选择时容易插件使用无障碍字段
        dayPickerView.setContentDescription(context.getString(R.string.selected_day,
                (dayData==0)?day:String.valueOf(dayData)));
    }


    /**
     * 判断系统时间是否在指定时间内
     *
     * @param calendar
     * @param start
     * @param stop
     * @return
     */
    private boolean checkCalendarAvailable(Calendar calendar, int start, int stop) {
        // Both bounds are inclusive.
        int year = calendar.get(Calendar.YEAR);
        return start <= year && year <= stop;
    }

    /**
     * 根据指定年份所在月份的天数来调整日历
     *
     * @param year
     * @param stopYear
     * @return
     */
    private Calendar adjustCalendarByLimit(Calendar calendar, int year, int stopYear) {
        int calendarYear = calendar.get(Calendar.YEAR);
        // Below the range the date becomes January 1 of the start year; above it, December's last
        // day in the stop year. Both tests use the year read before any change, so at most one
        // applies.
        if (calendarYear < year) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            calendar.set(Calendar.DAY_OF_MONTH, DAY_START_GREGORIAN);
        }
        if (calendarYear > stopYear ){
            calendar.set(Calendar.YEAR,stopYear);
            calendar.set(Calendar.MONTH,Calendar.DECEMBER);
            int sumDay = TimeUtil.getSumOfDayInMonth(stopYear, MONTH_STOP_GREGORIAN);
            calendar.set(Calendar.DAY_OF_MONTH,sumDay);
        }
        return calendar;
    }

    /**
     * 设置滚轮值发生变化
     *
     * @param picker
     * @param oldVal
     * @param newVal
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (picker == null) {
            return;
        }
        // Each branch recomputes whatever depends on the changed wheel, then announces the new
        // value for accessibility and stores it as the picker's description.
        if (picker == yearPickerView){
            passiveUpdateMonthAndDay(oldVal, newVal);
            //如果年份发生变化，年无障碍字段材进行修改
            AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED,
                    context.getString(R.string.selected_year, String.valueOf(newVal)));
            yearPickerView.setContentDescription(context.getString(R.string.selected_year, String.valueOf(newVal)));
        } else if (picker == monthPickerView){
            //如果月份发生变化，天无障碍字段进行修改
            int year = yearPickerView.getValue();
            // The year is passed as both old and new, so only the month change affects the day
            // range.
            passiveUpdateDay(year, year, oldVal, newVal);
            AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED,
                    context.getString(R.string.selected_month, String.valueOf(newVal)));
            monthPickerView.setContentDescription(context.getString(R.string.selected_month, String.valueOf(newVal)));
        } else if (picker == dayPickerView){
            //如果天发生变化，则更改 日历数据，并回调监听
            if (mOnDateChangedListener != null) {
                // The day wheel changes no other range. It only reports the date read from all
                // three pickers.
                mOnDateChangedListener.onDateChanged(getCalendarData());
            }
            AccessibilityUtils.sendAndHandleAccessibilityEvent(context, picker, AccessibilityEvent.TYPE_VIEW_SCROLLED,
                    context.getString(R.string.selected_day, String.valueOf(newVal)));
            dayPickerView.setContentDescription(context.getString(R.string.selected_day, String.valueOf(newVal)));
        }
    }

    /**
     * 被动更新年之后，会影响天的范围，此方法中更新天的范围
     *
     * @param oldVal 原年份
     * @param newVal 新的年份
     */
    private void passiveUpdateMonthAndDay(int oldVal, int newVal) {
        // Only the day range can depend on the year, and only for February. For example, February
        // 29 moved to a year whose February has 28 days gives a new max of 28, so the day becomes
        // 28; the month picker keeps its value.
        int month = monthPickerView.getValue();
        int day = dayPickerView.getValue();
        int oldMaxDay = TimeUtil.getSumOfDayInMonth(oldVal, month);
        int newMaxDay = TimeUtil.getSumOfDayInMonth(newVal, month);
        // When the month length is unchanged, the day picker is left as it is and only the date is
        // reported.
        if (oldMaxDay == newMaxDay) {
            //天数没有变化，则不做处理,直接回调
            if (mOnDateChangedListener != null) {
                mOnDateChangedListener.onDateChanged(getCalendarData(newVal, month , day));
            }
            return;
        }
        if (day > newMaxDay) {
            day = newMaxDay;
        }
        // With animation on, the picker scrolls from its old value to the clamped day. Passing 0
        // as the selected value leaves the choice to that branch.
        setValuesForPickerView(dayPickerView, day, DAY_START, newMaxDay, mDisplayDaysGregorian
                , true, true,0);
        if (mOnDateChangedListener != null) {
            // The reported day is the clamped value computed above.
            mOnDateChangedListener.onDateChanged(getCalendarData(newVal, month , day));
        }
    }


    /**
     * 年或月发生改变时，天的范围发生变化
     *
     * @param oldYear
     * @param newYear
     * @param oldMonth
     * @param newMonth
     */
    private void passiveUpdateDay(int oldYear, int newYear, int oldMonth, int newMonth) {
        //获取当前天数据，用于更新天的范围 01~28
        int day = dayPickerView.getValue();
        //获取年月之前天的范围  01~31
        int oldMaxDayOfMonth = TimeUtil.getSumOfDayInMonth(oldYear, oldMonth);
        //获取改变后的 天的范围 01~28
        int newMaxDayOfMonth = TimeUtil.getSumOfDayInMonth(newYear, newMonth);
        // For example, moving from January to March keeps 31 days, so nothing is reset. Moving
        // from March to April drops the max to 30, and a day of 31 becomes 30.
        if (oldMaxDayOfMonth == newMaxDayOfMonth) {
            //天数没有变化，则不做处理,直接回调
            if (mOnDateChangedListener != null) {
                mOnDateChangedListener.onDateChanged(getCalendarData(newYear, newMonth , day));
            }
            return;
        }
        if (day > newMaxDayOfMonth) {
            day = newMaxDayOfMonth;
        }
        setValuesForPickerView(dayPickerView, day, DAY_START, newMaxDayOfMonth, mDisplayDaysGregorian
                , true, true,0);
        if (mOnDateChangedListener != null) {
            mOnDateChangedListener.onDateChanged(getCalendarData(newYear, newMonth , day));
        }
    }



    /**
     * 为每个滚轮设置数据
     *
     * @param picker    滚轮
     * @param newValue
     * @param newMinVal 滚轮的那个时间范围最小值
     * @param newMaxVal 滚轮的那个时间范围最大值
     * @param newDisplayedVales  滚轮的那个数据集合
     * @param isReset
     * @param selectedValue 选择的值
     */
    private void setValuesForPickerView(NumberPickerView picker, int newValue, int newMinVal, int newMaxVal, String[] newDisplayedVales , boolean isReset , boolean needAnim ,int selectedValue ) {
        // The label array must cover the whole new range. Days always use the 31-entry array, so
        // any month of 28 to 31 days fits.
        if (newDisplayedVales == null) {
            throw new IllegalArgumentException("newDisplayedVales should not be null.");
        }
        if (newDisplayedVales.length == 0) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be 0.");
        }
        int newSpan = newMaxVal - newMinVal + 1;
        if (newDisplayedVales.length < newSpan) {
            throw new IllegalArgumentException("newDisplayedVales's length should not be less than newSpan.");
        }
        int oldMinVal = picker.getMinValue();
        int oldMaxVal = picker.getMaxValue();
        int oldSpan = oldMaxVal - oldMinVal + 1;
        int oldValue = picker.getValue();

        picker.setMinValue(newMinVal);
        // The order keeps the range no larger than the labels. When the range grows, the labels go
        // in before the higher max; when it shrinks, the max drops before the labels change.
        if (newSpan > oldSpan) {
            picker.setDisplayedValues(newDisplayedVales);
            picker.setMaxValue(newMaxVal);
        } else {
            picker.setMaxValue(newMaxVal);
            picker.setDisplayedValues(newDisplayedVales);
        }

        if (needAnim) {
            // An old value below the new minimum starts the scroll at the minimum instead.
            picker.smoothScrollToValue(oldValue >= newMinVal ? oldValue : newMinVal, newValue, isReset);
        } else if (selectedValue != 0){
            picker.setValue(selectedValue);
        }
        else {
            picker.setValue(newValue);
        }
    }

    /**
     * 设置滚轮上展示数据
     */
    private void setDisplayData() {
        //加载滚轮上的数组展示
        int displayYearCount = currentYear - YEAR_START + 1;
        // The count is currentYear − YEAR_START + 1, and at least 1. For example, a currentYear 10
        // past YEAR_START gives 11 labels.
        displayYearCount = displayYearCount > 0 ? displayYearCount : 1;
        // Each array is built once and reused by later init calls.
        if (mDisplayYearsGregorian == null) {
            mDisplayYearsGregorian = new String[displayYearCount];
            for (int i = 0; i < displayYearCount; i++) {
                mDisplayYearsGregorian[i] = String.valueOf(i + YEAR_START);
            }
        }
        if (mDisplayMonthsGregorian == null) {
            // The month resource array must hold at least 12 entries, or setValuesForPickerView
            // throws.
            mDisplayMonthsGregorian = getResources().getStringArray(R.array.month_list);
        }
        if (mDisplayDaysGregorian == null) {
            mDisplayDaysGregorian = new String[DAY_SPAN_GREGORIAN];
            for (int i = 0; i < mDisplayDaysGregorian.length; i++) {
                mDisplayDaysGregorian[i] = String.valueOf(i + 1);
            }
        }
    }

    /**
     * 根据年月日构建日历数据
     *
     * @param year  年
     * @param month  月
     * @param day  日
     * @return
     */
    private CalendarData getCalendarData(int year, int month, int day) {
        return new CalendarData(year, month, day);
    }

    /**
     * 获取滚轮当前选中的日期
     *
     * @return
     */
    public CalendarData getCalendarData() {
        // Values are read straight from the pickers, so month is 1 to 12 and the result matches
        // what is shown.
        int year = yearPickerView.getValue();
        int month = monthPickerView.getValue();
        int day = dayPickerView.getValue();
        return new CalendarData(year, month, day);
    }

    /**
     * 设置日期变化回调事件
     * @param l
     */
    public void setOnDateChangedListener(OnDateChangedListener l) {
        mOnDateChangedListener = l;
    }




}
