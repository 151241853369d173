/*
 * Serves catalog rows of type "1" and "2" with one autocomplete text input layout; each bind gives
 * TextInputViewHolder the shared request map and then the row.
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

import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.TextInputViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class TextInputAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    /**
     * Static: a call to setArrayList on any instance replaces the map for every instance.
     */
    private static Map<String, String> hashMap;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        // Both codes share this layout and holder; the match is exact, so any other type,
        // including "12", is left to another delegate.
        if (items.get(position).getType().equals("1")) {
            return true;
        }
        if (items.get(position).getType().equals("2")) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_card_text_input_autocomplete, parent, false);
        return new TextInputViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TextInputViewHolder viewHolder = (TextInputViewHolder) holder;
        // The map is set before the row, so the holder has it when bind runs.
        viewHolder.setArrayList(hashMap);
        viewHolder.bind(items.get(position));
    }

}
