/*
 * Supplies the catalog list's view for rows whose type is "71". It inflates the phone "pam" card
 * layout and, on each bind, passes the shared request map to PhonePamViewHolder before binding the
 * row.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.PhonePamViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class PhonePamAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {
    /**
     * Static, so all instances of this delegate share one map; the last setArrayList call on any
     * instance decides the map that every bound row receives.
     */
    private static Map<String, String> hashMap;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        return items.get(position).getType().equals("71");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_card_phone_pam, parent, false);
        return new PhonePamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        PhonePamViewHolder viewHolder = (PhonePamViewHolder) holder;
        // The map is handed over before bind, so the holder can use it while reading the row.
        viewHolder.setArrayList(hashMap);
        viewHolder.bind(items.get(position));
    }

}
