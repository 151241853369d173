/*
 * Inflates the info-request text input layout for catalog rows of type "12" and has
 * TextInput12InfoRequestViewHolder fill it from the row on each bind.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.TextInput12InfoRequestViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class TextInput12InfoRequestDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        // Exact match on "12"; since TextInputAdapterDelegate also matches exactly, on "1" and
        // "2", the two never both claim a row.
        return items.get(position).getType().equals("12") ;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_textinput_12_inforequest, parent, false);
        return new TextInput12InfoRequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        TextInput12InfoRequestViewHolder viewHolder = (TextInput12InfoRequestViewHolder) holder;
        // Only the row is passed here; this delegate gives its holder no shared map.
        viewHolder.bind(items.get(position));
    }

}
