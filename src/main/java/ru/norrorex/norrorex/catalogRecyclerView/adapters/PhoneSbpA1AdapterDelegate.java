/*
 * Supplies the catalog list's view for rows whose type is "72". It reuses the same layout as type
 * "71" rows, but with PhoneSbpA1ViewHolder. On each bind, the holder gets the shared request map
 * and the SbpA2Received callback first, then the row.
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

import ru.norrorex.norrorex.catalogRecyclerView.SbpA2Received;
import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.PhoneSbpA1ViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class PhoneSbpA1AdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    /**
     * Static, shared by all instances of this delegate; any setArrayList call replaces it for
     * every instance.
     */
    private static Map<String, String> hashMap;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    /**
     * Per instance, unlike the map; it stays null until setSbpA2Received is called, and it is
     * passed to every holder bound afterwards.
     */
    private SbpA2Received sbpA2Received;

    public void setSbpA2Received(SbpA2Received sbpA2Received) {
        this.sbpA2Received=sbpA2Received;
    }

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        return items.get(position).getType().equals("72");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_card_phone_pam, parent, false);
        return new PhoneSbpA1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        PhoneSbpA1ViewHolder viewHolder = (PhoneSbpA1ViewHolder) holder;
        viewHolder.setArrayList(hashMap);
        // Both the map and the callback are set before bind, so the holder has them by the time it
        // reads the row.
        viewHolder.setSbpA2Received(sbpA2Received);
        viewHolder.bind(items.get(position));
    }

}
