/*
 * Shows catalog rows of type "11" with the plain text input layout, not the autocomplete one used
 * for "1" and "2". It binds them through TextInputSbpBankRecepientViewHolder after giving that
 * holder the shared request map.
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

import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.TextInputSbpBankRecepientViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class TextInputSbpBankRecepientAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    /**
     * Static, so it is shared by all instances; the last setArrayList call decides which map every
     * bound row receives.
     */
    private static Map<String, String> hashMap;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        return items.get(position).getType().equals("11");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_card_text_input, parent, false);
        return new TextInputSbpBankRecepientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TextInputSbpBankRecepientViewHolder viewHolder = (TextInputSbpBankRecepientViewHolder) holder;
        // The map is set before bind so the holder has it when it reads the row.
        viewHolder.setArrayList(hashMap);
        viewHolder.bind(items.get(position));
    }

}
