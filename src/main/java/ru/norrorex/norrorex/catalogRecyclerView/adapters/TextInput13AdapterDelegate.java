/*
 * Turns catalog rows of type "13" into fixed request values with no visible content. Each bind
 * splits the row's request field at ":" and stores the first part as key and the second as value
 * in a static map set through setHashMap.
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

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class TextInput13AdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    /**
     * Static and set by a static setter; it must be set before any type "13" row is bound, since
     * binding writes into it.
     */
    private static Map<String, String> hashMap;

    public static void setHashMap(Map<String, String> hashMap) {
        TextInput13AdapterDelegate.hashMap = hashMap;
    }

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        return items.get(position).getType().equals("13");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The empty layout gives the row no visible content; the row exists only for its side
        // effect in onBindViewHolder.
        View view = inflater.inflate(R.layout.empty, parent, false);
        return new InClassViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        CatalogJsonResponse item = items.get(position);
        String requestField = item.getRequestField();
        // Example: "sum:100" stores "sum" → "100"; "a:b:c" stores a → b and drops c; "key:" splits
        // to just "key" because trailing empty parts are removed, so it is skipped below.
        String[] splitted = requestField.split(":");
        if (splitted.length < 2) {
            return;
        }
        // The value is written only when RecyclerView binds this row, and binding again rewrites
        // the same key.
        hashMap.put(splitted[0], splitted[1]);
    }

    static class InClassViewHolder extends RecyclerView.ViewHolder {

        public InClassViewHolder(View itemView) {
            super(itemView);
        }

    }

}
