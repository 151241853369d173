/*
 * Feeds a RecyclerView a list of Payment items by passing every view-type, view-creation and
 * binding call to an AdapterDelegatesManager built in setResponseForAdapter. The list and the
 * manager are shared state that every override reads, so that setter must run before the
 * RecyclerView asks for an item count or views.
 */
package ru.norrorex.norrorex.nachisleniyaRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.nachisleniyaRecyclerView.adapters.GisAdapterDelegate;

public class NachisleniyaAdapter extends RecyclerView.Adapter {

    private List<Payment> itemsForView;
    private AdapterDelegatesManager<List<Payment>> delegatesManager;

    /**
     * Each call replaces the list and builds a new manager that holds only a GisAdapterDelegate,
     * so every item is drawn by that one delegate.
     */
    public void setResponseForAdapter(List<Payment> itemsForView) {
        this.itemsForView = itemsForView;
        GisAdapterDelegate gisAdapterDelegate = new GisAdapterDelegate();
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(gisAdapterDelegate);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(itemsForView,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(itemsForView,position,holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        delegatesManager.onBindViewHolder(itemsForView,position,holder,payloads);
    }

    @Override
    public int getItemCount() {
        return itemsForView.size();
    }
}
