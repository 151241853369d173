/*
 * Callback through which the date dialog returns the chosen range as a map.
 */
package ru.norrorex.norrorex.view.dialogDatePicker;

import java.util.Map;

public interface DatePickerInterface {
    void DatePickerRange(Map<String, String> map);
}
