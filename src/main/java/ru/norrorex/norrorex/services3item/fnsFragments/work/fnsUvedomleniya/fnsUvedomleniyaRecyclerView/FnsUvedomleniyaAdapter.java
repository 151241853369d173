/*
 * Adapter that forwards every RecyclerView callback to an AdapterDelegatesManager holding one
 * FnsUvedomleniyaAdapterDelegate, passing along the item list. setResponseForAdapter must be
 * called before the adapter is attached, because it creates both the manager and the list
 * reference that every other method reads.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.fnsUvedomleniyaRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaData;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.fnsUvedomleniyaRecyclerView.adapters.FnsUvedomleniyaAdapterDelegate;

public class FnsUvedomleniyaAdapter extends RecyclerView.Adapter{
    private AdapterDelegatesManager<List<FnsUvedomleniyaData>> delegatesManager;
    private List<FnsUvedomleniyaData> itemsForView;

    public void setResponseForAdapter(List<FnsUvedomleniyaData> list){
        this.itemsForView = list;

        // Each call builds a fresh manager, so delegates added by an earlier call are dropped.
        delegatesManager = new AdapterDelegatesManager<>();

        delegatesManager.addDelegate(new FnsUvedomleniyaAdapterDelegate());
    }

    @Override
    public int getItemViewType(int i) {
        // With one delegate whose isForViewType returns true, every position maps to that
        // delegate's view type.
        return delegatesManager.getItemViewType(itemsForView, i);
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
        // The count comes straight from the list given to setResponseForAdapter; a null list there
        // makes this throw NullPointerException.
        return itemsForView.size();
    }
}
