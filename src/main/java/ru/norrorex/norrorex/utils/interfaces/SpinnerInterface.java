/*
 * Mirrors the two methods of AdapterView.OnItemSelectedListener, so that spinner selection events
 * can be forwarded to an implementer.
 */
package ru.norrorex.norrorex.utils.interfaces;

import android.view.View;
import android.widget.AdapterView;

public interface SpinnerInterface {
    void onItemSelected(AdapterView<?> adapterView, View view, int i, long l);

    void onNothingSelected(AdapterView<?> adapterView);

}
