/*
 * Fills a spinner with a descending run of years, months or days counted back from today, as
 * described by the JSON in the item's selectVariants. The chosen date's day, month and year are
 * written into a map shared by every instance. bind builds the list and the adapter. Selecting an
 * entry parses its text back with the same formatter that produced it. setHashMap must run before
 * any selection, because the listener writes into the static map.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.jsons.catalog.DayMonthYear;
import ru.norrorex.norrorex2.R;

public class SpinnerDayMonthYearViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.spinner)
    Spinner spinnerBind;

    private static Map<String, String> hashMap;

    public static void setHashMap(Map<String, String> hashMap) {
        SpinnerDayMonthYearViewHolder.hashMap = hashMap;
    }

    private String selectVariants;
    private ArrayList<String> data;
    /**
     * Set together with data by createVariantsForSpinner and reused by the listener to parse the
     * chosen entry back, so the formatter and the entries must always come from the same call.
     */
    private SimpleDateFormat sdf;

    public SpinnerDayMonthYearViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(CatalogJsonResponse catalogJsonResponse) {
        titleBind.setText(catalogJsonResponse.getName());
        this.selectVariants = catalogJsonResponse.getSelectVariants();

        createVariantsForSpinner();
        setSpinner();
    }

    /**
     * Only the first character of format counts, in either case: y, m or d. Any other letter
     * leaves data empty. With current 0 the run starts one unit before now; any other value starts
     * at now. For example, with elems 3, format y and current 0 in year Y, the entries are Y-1,
     * Y-2 and Y-3, while current 1 gives Y, Y-1 and Y-2.
     */
    private void createVariantsForSpinner() {
        data = new ArrayList<>();
        DayMonthYear dayMonthYear = new Gson().fromJson(selectVariants, DayMonthYear.class);

        //года или месяца или дни
        Calendar calendar = Calendar.getInstance();

        switch (dayMonthYear.format.substring(0, 1)) {
            case "y":
            case "Y": {
                sdf = new SimpleDateFormat("yyyy", Locale.getDefault());

                if (dayMonthYear.current == 0) {
                    calendar.add(Calendar.YEAR, -1);
                }

                for (int i = 0; i < dayMonthYear.elems; i++) {
                    data.add(sdf.format(calendar.getTime()));
                    calendar.add(Calendar.YEAR, -1);
                }
                break;
            }
            case "m":
            case "M": {
                sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

                if (dayMonthYear.current == 0) {
                    calendar.add(Calendar.MONTH, -1);
                }

                for (int i = 0; i < dayMonthYear.elems; i++) {
                    data.add(sdf.format(calendar.getTime()));
                    calendar.add(Calendar.MONTH, -1);
                }
                break;
            }
            case "d":
            case "D": {
                sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());

                if (dayMonthYear.current == 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }

                for (int i = 0; i < dayMonthYear.elems; i++) {
                    data.add(sdf.format(calendar.getTime()));
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                break;
            }
        }
    }

    private void setSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(titleBind.getContext(),
                R.layout.item_card_spinner_view_w_image, R.id.spinnerText, data);

        spinnerBind.setAdapter(adapter);
        spinnerBind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //выбран месяц год
                Calendar cal = Calendar.getInstance();

                // An entry that cannot be parsed leaves the map unchanged.
                try {
                    cal.setTime(sdf.parse(data.get(i)));
                } catch (ParseException e) {
                    return;
                }

                // The entry carries no finer parts than its pattern, so a year entry stores day 1
                // and month 1, and a month entry stores day 1.
                hashMap.put("day", "" + cal.get(Calendar.DAY_OF_MONTH));
                // Calendar.MONTH counts from 0, hence the +1, which stores months as 1 to 12.
                hashMap.put("month", "" + (cal.get(Calendar.MONTH) + 1));
                hashMap.put("year", "" + cal.get(Calendar.YEAR));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

}
