/*
 * Drives an autocomplete field from a fixed list of TwoLineData. The adapter keeps two lists:
 * allItems, the full set that every filter pass searches, and the ArrayAdapter's own list, which
 * is what is shown and is replaced by each publishResults. Typed text goes through
 * performFiltering, which builds the matches, then through publishResults, which swaps them into
 * the shown list. getView fills the platform two-line row from whatever the shown list holds at
 * that moment.
 */
package ru.norrorex.norrorex.utils.TwoLineAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.norrorex.norrorex.utils.StrUtil;

/**
 * Autocomplete adapter showing line1 with line2 under it. Typed text keeps the items whose line1
 * or line2 contains it, ignoring case; empty text shows every item.
 */
public class TwoLineCompleteAdapter extends ArrayAdapter<TwoLineData> {

    /**
     * Never changed after construction, so each pass starts from the full list and not from the
     * last result: typing "ab" and then deleting "b" brings back every item matching "a".
     */
    private final List<TwoLineData> allItems;
    private Filter filter;

    public TwoLineCompleteAdapter(Context context, List<TwoLineData> items) {
        // The shown list is a copy, so filtering never changes the caller's list.
        super(context, android.R.layout.simple_list_item_2, new ArrayList<>(items));
        allItems = new ArrayList<>(items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Inflates only when the list hands over no recycled row.
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TwoLineData item = getItem(position);
        TextView line1 = view.findViewById(android.R.id.text1);
        TextView line2 = view.findViewById(android.R.id.text2);
        line1.setText(item.getLine1());
        line2.setText(item.getLine2());
        // When StrUtil.empty reports line2 empty, the second line is hidden so the row has no
        // blank gap; a recycled row gets its visibility set again here.
        line2.setVisibility(StrUtil.empty(item.getLine2()) ? View.GONE : View.VISIBLE);
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first use, and the same filter is returned afterwards.
        if (filter == null) {
            filter = new TwoLineFilter();
        }
        return filter;
    }

    private static boolean contains(String line, String text) {
        // The text is already lowercased by performFiltering, so only the line is lowered here; a
        // null line never matches.
        return line != null && line.toLowerCase(Locale.ROOT).contains(text);
    }

    private class TwoLineFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<TwoLineData> found = new ArrayList<>();
            // " Мос " becomes "мос" and matches "Москва"; a null or blank constraint becomes "",
            // which keeps every item.
            String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
            for (TwoLineData item : allItems) {
                if (text.isEmpty() || contains(item.getLine1(), text) || contains(item.getLine2(), text)) {
                    found.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Stops clear and addAll from each notifying; the single notifyDataSetChanged at the
            // end redraws once and, per ArrayAdapter, turns notify-on-change back on.
            setNotifyOnChange(false);
            clear();
            // results.values is always the list built in performFiltering, so the cast holds.
            addAll((List<TwoLineData>) results.values);
            notifyDataSetChanged();
        }

        /**
         * A picked item puts its line1 into the field.
         */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((TwoLineData) resultValue).getLine1();
        }
    }
}
