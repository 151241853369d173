/*
 * Delegate for the single row kind: it inflates fns_uvedomleniya_item into a
 * FnsUvedomleniyaViewHolder and binds the item at each position. Because isForViewType returns
 * true for every position, the manager routes all rows here.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.fnsUvedomleniyaRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaData;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.fnsUvedomleniyaRecyclerView.viewHolders.FnsUvedomleniyaViewHolder;
import ru.norrorex.norrorex2.R;

public class FnsUvedomleniyaAdapterDelegate extends AdapterDelegate<List<FnsUvedomleniyaData>> {

    public FnsUvedomleniyaAdapterDelegate() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing attachToRoot false uses parent only for layout parameters, leaving RecyclerView
        // to attach the row itself.
        return new FnsUvedomleniyaViewHolder(inflater.inflate(R.layout.fns_uvedomleniya_item, parent, false));

    }

    @Override
    public void onBindViewHolder(List<FnsUvedomleniyaData> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The cast holds because the manager gives this delegate only holders that its own
        // onCreateViewHolder made; payloads are ignored, so every bind is a full rebind.
        FnsUvedomleniyaViewHolder fnsUvedomleniyaViewHolder = (FnsUvedomleniyaViewHolder) holder;
        fnsUvedomleniyaViewHolder.bind(items.get(position));
    }

    @Override
    protected boolean isForViewType(List<FnsUvedomleniyaData> items, int position) {
        return true;
    }
}
