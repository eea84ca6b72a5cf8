/*
 * Robolectric tests of the three number pickers in DateSelectView, found by their ids. scroll
 * imitates a user moving a wheel: it sets the value and then calls the listener that the view
 * registered, read back through the Robolectric shadow. That call makes the view refit the day
 * range and report the date. date formats a Calendar as year-month-day, with the month counted
 * from 1.
 */
package com.brirevan.widget.common.dateselectview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.brirevan.widget.common.numberpicker.view.NumberPickerView;
import com.brirevan.widget.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateSelectViewTest {

    private static void scroll(NumberPickerView picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        // setValue on its own does not notify anyone, as the NumberPicker test shows, so the
        // listener call is what makes the view react.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    private static String date(Calendar calendar) {
        // Calendar.MONTH counts from zero, hence the +1: February is stored as 1 and printed as 2.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void yearAndMonthChangesFitTheDayRangeAndReportTheDate() {
        Context context = RuntimeEnvironment.getApplication();
        DateSelectView view = new DateSelectView(context);
        // init takes its month counted from 1, so (2020, 2, 29) is the leap day and gives the day
        // wheel 29 entries.
        view.init(2020, 2, 29);
        assertEquals("2020-2-29", date(view.getCalendarData().getGregorianCalendar()));
        List<String> dates = new ArrayList<>();
        view.setOnDateChangedListener(data -> dates.add(date(data.getGregorianCalendar())));
        NumberPickerView year = view.findViewById(R.id.time_picker_year);
        NumberPickerView month = view.findViewById(R.id.time_picker_month);
        NumberPickerView day = view.findViewById(R.id.time_picker_day);
        assertEquals(29, day.getMaxValue());

        // Moving to 2021 cuts February to 28 days, and the chosen day 29 is pulled down to 28 in
        // the reported date.
        scroll(year, 2021);
        assertEquals(28, day.getMaxValue());
        assertEquals("2021-2-28", dates.get(dates.size() - 1));
        // April has 30 days, and the day stays 28 because it still fits.
        scroll(month, 4);
        assertEquals(30, day.getMaxValue());
        assertEquals("2021-4-28", dates.get(dates.size() - 1));
        scroll(day, 30);
        assertEquals("2021-4-30", dates.get(dates.size() - 1));

        // Switching the qualifier to zh and building a new view checks that the date still
        // round-trips under that locale.
        RuntimeEnvironment.setQualifiers("zh");
        DateSelectView zh = new DateSelectView(RuntimeEnvironment.getApplication());
        zh.init(1999, 12, 31);
        assertEquals("1999-12-31", date(zh.getCalendarData().getGregorianCalendar()));
    }

    @Test
    public void zeroYearOrDayKeepsTheDayRangeOfTheGivenMonth() {
        DateSelectView view = new DateSelectView(RuntimeEnvironment.getApplication());
        NumberPickerView day = view.findViewById(R.id.time_picker_day);
        // A zero day still takes the range of the given month: February 2021 keeps 28 days, and
        // the selected day stays inside that range.
        view.init(2021, 2, 0);
        assertEquals(28, day.getMaxValue());
        assertTrue(day.getValue() <= 28);
        // A zero year still gives April its 30 days.
        view.init(0, 4, 10);
        assertEquals(30, day.getMaxValue());
    }
}
