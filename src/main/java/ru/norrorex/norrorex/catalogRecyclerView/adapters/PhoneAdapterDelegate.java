/*
 * Supplies the catalog list's view for rows whose type is "7". It inflates the phone card layout
 * and, on each bind, hands the holder the shared request map before filling the holder from the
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

import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.PhoneViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class PhoneAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {
    /**
     * Static, so one map is shared by every instance of this delegate; calling setArrayList on any
     * instance replaces the map for all of them.
     */
    private static Map<String, String> hashMap;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        return items.get(position).getType().equals("7");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_card_phone, parent, false);
        return new PhoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        PhoneViewHolder viewHolder = (PhoneViewHolder) holder;
        // The map is set before bind so the holder already holds it when it reads the row.
        viewHolder.setArrayList(hashMap);
        viewHolder.bind(items.get(position));
    }

}
