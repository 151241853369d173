/*
 * Shows a list of cashback accrual objects in a RecyclerView by passing every adapter callback to
 * an AdapterDelegatesManager that holds a single delegate. setResponseForAdapter must run before
 * the RecyclerView queries the adapter, because it is the only place that sets both the list and
 * the manager.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackNachisleniyaRecyckerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackNachisleniyaRecyckerView.adapters.NachisleniyaAdapterDelegate;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaObject;

public class NachisleniyaAdapter extends RecyclerView.Adapter {

    private List<CashbackNachisleniyaObject> itemsForView;

    public void setResponseForAdapter(List<CashbackNachisleniyaObject> items) {

        // Only the reference to the caller's list is kept, so later changes to that list show up
        // on the next bind.
        itemsForView = items;

        //// т.к. список один ( CashbackNachisleniyaObject ) то просто присваиваем дериктор AdapterDelegatesManager<List<CashbackNachisleniyaObject>>

        NachisleniyaAdapterDelegate nachisleniyaAdapterDelegate = new NachisleniyaAdapterDelegate();

        // Each call builds a fresh manager and replaces the old one; nothing here calls
        // notifyDataSetChanged.
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(nachisleniyaAdapterDelegate);
    }

    private AdapterDelegatesManager<List<CashbackNachisleniyaObject>> delegatesManager;

    @Override
    public int getItemViewType(int position) {
        // The manager asks each delegate's isForViewType, and the single delegate answers true, so
        // every position gets the same view type.
        return delegatesManager.getItemViewType(itemsForView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The payload overload goes through the same manager, and the delegate ignores payloads
        // and does a full rebind.
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // The item count is the size of the list passed to setResponseForAdapter.
        return itemsForView.size();
    }
}
