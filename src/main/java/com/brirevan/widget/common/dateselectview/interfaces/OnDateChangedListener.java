package com.brirevan.widget.common.dateselectview.interfaces;

import com.brirevan.widget.common.dateselectview.CalendarData;

/**
 * 日期选择器日期修改回调接口
 */

public interface OnDateChangedListener {

    /**
     * 日期发生改变
     *  @param calendarData 当前选中的年月日数据
     */
    void onDateChanged(CalendarData calendarData);


}
