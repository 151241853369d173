/*
 * Shows catalog rows of type "9" in the spinner selection layout, the same layout type "3" rows
 * use, and leaves all filling of the row to SpinnerDayMonthYearViewHolder.bind.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.SpinnerDayMonthYearViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class SpinnerDayMonthYearAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        // Exact string comparison, so only a type of exactly "9" matches; a row with a null type
        // throws here.
        return items.get(position).getType().equals("9");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_card_spinner_selection, parent, false);
        return new SpinnerDayMonthYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        SpinnerDayMonthYearViewHolder viewHolder = (SpinnerDayMonthYearViewHolder) holder;
        // Only the row is passed; unlike the phone and text-input delegates, this one gives its
        // holder no request map.
        viewHolder.bind(items.get(position));
    }

}
