/*
 * Shows a list of notifications in a RecyclerView, passing view-type, create and bind calls to an
 * AdapterDelegatesManager holding one UvedomlenieAdapterDelegate. setResponseForAdapter stores the
 * list and builds the manager; until then getItemCount reports 0, so RecyclerView requests no view
 * types or holders and the still-null manager is not reached.
 */
package ru.norrorex.norrorex.more5item.uvedomleniyaRecyclerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomlenieResponse;
import ru.norrorex.norrorex.more5item.uvedomleniyaRecyclerView.adapters.UvedomlenieAdapterDelegate;

public class UvedomleniyaAdapter extends RecyclerView.Adapter {
    /**
     * Typed on ArrayList to match the delegate's generic type; rebuilt on each
     * setResponseForAdapter call.
     */
    private AdapterDelegatesManager<ArrayList<UvedomlenieResponse>> delegatesManager;
    private ArrayList<UvedomlenieResponse> itemsForView;

    /**
     * Задаем список уведомлений для отображения в списке
     **/
    public void setResponseForAdapter(ArrayList<UvedomlenieResponse> items) {
        // Kept by reference, and no change notification is sent here.
        this.itemsForView = items;
        UvedomlenieAdapterDelegate uvedomlenieAdapterDelegate = new UvedomlenieAdapterDelegate();

        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(uvedomlenieAdapterDelegate);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(itemsForView, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the adapter be attached before data arrives.
        if(itemsForView == null) return 0;
        return itemsForView.size();
    }
}
