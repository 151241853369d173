/*
 * Feeds a RecyclerView from a SparseArray of PayObject, handing view type, holder creation and
 * binding to an AdapterDelegatesManager that holds one PayStatusAdapterDelegate.
 * setResponseForAdapter must run before the list asks for anything, since every override reads
 * both fields.
 */
package ru.norrorex.norrorex.payStatusRecyclerView;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.jsons.payment.PayObject;
import ru.norrorex.norrorex.payStatusRecyclerView.adapters.PayStatusAdapterDelegate;

public class PayStatusAdapter extends RecyclerView.Adapter {

    private SparseArray<PayObject> itemsForView;

    private AdapterDelegatesManager<SparseArray<PayObject>> delegatesManager;

    /**
     * Each call replaces the data and builds a fresh manager. It does not notify the RecyclerView,
     * so a caller that swaps data on a visible list has to do that.
     */
    public void setResponseForAdapter(SparseArray<PayObject> itemsForView) {
        this.itemsForView = itemsForView;
        this.delegatesManager = new AdapterDelegatesManager<SparseArray<PayObject>>();
        delegatesManager.addDelegate(new PayStatusAdapterDelegate());
    }

    @Override
    public int getItemViewType(int position) {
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
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }


    @Override
    public int getItemCount() {
        // The row count is the array size, while the delegate reads items by key, so keys must run
        // from 0 to size-1. Keys 0,1,2 give three rows, but keys 0,2,5 would yield null at
        // position 1.
        return itemsForView.size();
    }
}
