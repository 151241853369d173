/*
 * Shows a calendar in a title-less dialog. On OK it reports the first and last selected days to a
 * callback, as "dateFrom" and "dateTo" strings. onCreateView inflates and binds the layout, which
 * wires the calendar field and both buttons, and onDestroyView releases that binding. The callback
 * sits in a static field, so it outlives a single fragment. onDismiss clears it except while the
 * host activity is changing configuration.
 */
package ru.norrorex.norrorex.view.dialogDatePicker;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.util.CollectionUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex2.R;

public class DialogDatePicker extends DialogFragment {

    @BindView(R.id.calendar) MaterialCalendarView calendarView;

    /**
     * Static, so a value set on one instance is seen by all of them and survives the fragment
     * being recreated; the latest setDatePickerInterface call wins.
     */
    private static DatePickerInterface datePickerInterface;

    private Unbinder unbinder;

    public DialogDatePicker() {
    }

    public void setDatePickerInterface(final DatePickerInterface dr) {
        datePickerInterface = dr;
    }

    @OnClick(R.id.cancel)
    void cancel() {
        dismiss();
    }

    @OnClick(R.id.ok)
    void ok() {
        okButton();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, which happens after onCreateView returns;
        // requesting a window feature later throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_date_picker, null);
        // Until this runs, calendarView is null and the ok and cancel buttons have no click
        // handlers.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void okButton() {
        List<CalendarDay> dates = calendarView.getSelectedDates();
        // With nothing selected the dialog stays open and no callback fires.
        if (CollectionUtils.isEmpty(dates))
            return;
        // The first and last list entries become the range ends; with a single selected day both
        // strings are that day.
        String dateFrom = CalendarToString(dates.get(0));
        String dateTo = CalendarToString(dates.get(dates.size() - 1));
        Map<String, String> map = new HashMap<>();
        map.put("dateFrom", dateFrom);
        map.put("dateTo", dateTo);
        if (datePickerInterface != null) {
            datePickerInterface.DatePickerRange(map);
        }
        this.dismiss();
    }


    /**
     * Day and month are zero-padded to two digits. CalendarDay counts months from 0 as Calendar
     * does, so getYear 2020, getMonth 2 and getDay 5 give "2020-03-05".
     */
    private String CalendarToString(CalendarDay day) {
        String d = String.valueOf(day.getDay());
        if (d.length() < 2)
            d = "0" + d;
        String m = String.valueOf(day.getMonth() + 1);
        if (m.length() < 2)
            m = "0" + m;
        return day.getYear() + "-" + m + "-" + d;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Keeps the static callback while the activity is being recreated, so the restored dialog
        // still reports to it; a detached fragment or a real dismissal clears it.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            datePickerInterface = null;
        }
    }

}
