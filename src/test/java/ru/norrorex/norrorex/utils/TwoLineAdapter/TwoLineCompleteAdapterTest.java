/*
 * Runs the autocomplete adapter's filter under Robolectric. It checks that a query matches either
 * line regardless of case, that a picked result converts to its first line, and that an empty
 * query brings back every item without changing the caller's list. The filter helper drives the
 * asynchronous filter by pumping the main looper until the completion callback fires.
 */
package ru.norrorex.norrorex.utils.TwoLineAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoLineCompleteAdapterTest {

    @Test
    public void filtersOnEitherLineIgnoringCase() throws InterruptedException {
        List<TwoLineData> list = new ArrayList<>();
        list.add(item("Водоканал", "7701000001", "g1"));
        list.add(item("Теплосеть", "7702000002", "g2"));
        // A null second line must not stop matching on the other items.
        list.add(item("Сбербанк", null, "g3"));
        TwoLineCompleteAdapter adapter = new TwoLineCompleteAdapter(RuntimeEnvironment.getApplication(), list);

        // Mixed case "теплО" still matches "Теплосеть", and only that item.
        filter(adapter, "теплО");
        assertEquals(1, adapter.getCount());
        assertEquals("g2", adapter.getItem(0).getValueId());

        // Only the first item's second line starts with 7701; the second item's starts with 7702.
        filter(adapter, "7701");
        assertEquals(1, adapter.getCount());
        assertEquals("Водоканал", adapter.getItem(0).getLine1());
        // convertResultToString gives line1, the text a field shows once a result is picked.
        assertEquals("Водоканал", adapter.getFilter().convertResultToString(adapter.getItem(0)));

        filter(adapter, "");
        assertEquals(3, adapter.getCount());
        // The list passed in still holds all 3 items, so filtering did not remove entries from it.
        assertEquals(3, list.size());
    }

    private static TwoLineData item(String line1, String line2, String valueId) {
        TwoLineData data = new TwoLineData();
        data.setLine1(line1);
        data.setLine2(line2);
        data.setValueId(valueId);
        return data;
    }

    /**
     * Filtering runs on the filter's own thread and publishes on the main looper.
     */
    private static void filter(TwoLineCompleteAdapter adapter, String text) throws InterruptedException {
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final.
        boolean[] done = {false};
        adapter.getFilter().filter(text, count -> done[0] = true);
        // Up to 500 rounds of 10 ms, about 5 seconds, each draining queued main-looper tasks so
        // the published result and the callback can run.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here rather than asserting on stale counts if the callback never came.
        assertTrue("filter finished", done[0]);
    }
}
