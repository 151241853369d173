/*
 * Feeds a RecyclerView from a list of history records by handing every adapter callback to an
 * AdapterDelegatesManager that holds a payment delegate and a date-divider delegate.
 * setResponseForAdapter sets both the list and the manager, so it must run before the RecyclerView
 * asks for counts, view types or holders. Until it runs, both fields are null and every callback
 * here dereferences them.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.adapters.DboHistoryAdapterDelegate;
import ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.adapters.DboHistoryDividerAdapterDelegate;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryData;

public class DboHistoryAdapter extends RecyclerView.Adapter {
    private List<DboHistoryData> itemsForView;
    private AdapterDelegatesManager<List<DboHistoryData>> delegatesManager;

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here. Builds a
     * fresh manager on each call; the order of registration fixes which view-type number each
     * delegate receives.
     */
    public void setResponseForAdapter(List<DboHistoryData> response) {
        itemsForView = response;
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(new DboHistoryAdapterDelegate());
        delegatesManager.addDelegate(new DboHistoryDividerAdapterDelegate());
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(itemsForView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        return itemsForView.size();
    }
}
