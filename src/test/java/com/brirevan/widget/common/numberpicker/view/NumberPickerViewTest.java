/*
 * Checks which value changes of NumberPickerView reach its IValueChangeListener. Plain setValue
 * calls stay silent. A call to the listener that the shadow sees is passed on. smoothScrollToValue
 * reports only when its last argument is true.
 */
package com.brirevan.widget.common.numberpicker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.brirevan.widget.common.numberpicker.interfaces.IValueChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerViewTest {

    @Test
    public void userScrollAndRespondingSmoothScrollCallTheListener() {
        NumberPickerView picker = new NumberPickerView(RuntimeEnvironment.getApplication());
        picker.setDisplayedValues(new String[]{"a", "b", "c", "d"});
        picker.setMinValue(0);
        picker.setMaxValue(3);
        List<String> calls = new ArrayList<>();
        picker.setOnValueChangedListener(new IValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView view, int oldVal, int newVal) {
                // The listener must get the very picker it is registered on, not a wrapper.
                assertSame(picker, view);
                calls.add(oldVal + ">" + newVal);
            }
        });
        picker.setValue(1);
        picker.setValue(2);
        // This call goes to the listener registered with the shadow, which forwards 2>3 to the
        // test's listener as the first recorded call.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 2, 3);
        // With false the picker jumps to 0 without reporting; with true below it moves to 2 and
        // reports 0>2, the second and last call.
        picker.smoothScrollToValue(3, 0, false);
        assertEquals(0, picker.getValue());
        picker.smoothScrollToValue(0, 2, true);
        assertEquals(2, picker.getValue());
        assertEquals(List.of("2>3", "0>2"), calls);
    }
}
