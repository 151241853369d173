/*
 * Shows catalog rows of type "3" as a titled drop-down. The row's selectVariants JSON is parsed
 * into a list of names for the spinner, and picking an entry writes that entry's id into the
 * shared request map under the row's request field. onCreateViewHolder inflates the layout and
 * remembers the parent's context; onBindViewHolder then calls bind, which builds the name list,
 * and after it createVariants, which needs both that list and the context.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class SpinnerAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    /**
     * Static, which lets the nested static holder write into it from its selection listener; it is
     * shared by all instances of this delegate.
     */
    private static Map<String, String> hashMap;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder; RecyclerView creates a holder before
     * binding it, so the field is set by then.
     */
    Context context;

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        return items.get(position).getType().equals("3");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_card_spinner_selection, parent, false);
        return new InClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        InClassViewHolder viewHolder = (InClassViewHolder) holder;
        String selectV = items.get(position).getSelectVariants();
        // Rows without variants are bound with an empty list of choices.
        if (selectV == null) selectV = "[]";
        // bind must run before createVariants, because createVariants builds its adapter from the
        // data list that bind fills.
        viewHolder.bind(selectV, items.get(position));
        viewHolder.createVariants(context);
    }


    static class InClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView titleBind;
        @BindView(R.id.spinner)
        Spinner spinnerBind;

        JsonArray selectVariants;
        ArrayList<String> data;
        String requestField;

        /**
         * Reads a string field from the object at index; this throws if the element is not an
         * object, and fails if the key is missing.
         */
        private String getFromJsonArray(int index, String ident) {
            return selectVariants.get(index).getAsJsonObject().get(ident).getAsString();
        }

        public void bind(String selectV, CatalogJsonResponse item) {
            titleBind.setText(item.getName());
            requestField = item.getRequestField();
            //create jsonArray
            JsonParser parser = new JsonParser();
            // The string must parse to a JSON array, otherwise getAsJsonArray throws.
            selectVariants = parser.parse(selectV).getAsJsonArray();
            //create data for spinner
            data = new ArrayList<String>();
            // Names are added in array order, so spinner position i matches selectVariants element
            // i; for example, [{"id":"5","name":"A"},{"id":"9","name":"B"}] puts A at 0 and B at
            // 1.
            for (int i = 0; i < selectVariants.size(); i++) {
                data.add(getFromJsonArray(i, "name"));
            }
        }

        public void createVariants(Context context) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.item_card_spinner_view_w_image, R.id.spinnerText, data);
            spinnerBind.setAdapter(adapter);
            spinnerBind.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner position is used as the array index; with the example above,
                    // picking B stores requestField → "9".
                    hashMap.put(requestField, getFromJsonArray(position, "id"));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        public InClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
