/*
 * Matches catalog rows of type "14" and inflates the search layout into a
 * SearchPostavshik14ViewHolder for them.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.SearchPostavshik14ViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class SearchPostavshik14AdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        // This is an exact string match, so "14" is chosen but "014" or "14 " are not; a row whose
        // type is null throws here.
        return items.get(position).getType().equals("14");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view to the parent itself; the
        // parent is passed only so the XML layout params apply.
        View view = inflater.inflate(R.layout.item_find, parent, false);
        return new SearchPostavshik14ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

}
