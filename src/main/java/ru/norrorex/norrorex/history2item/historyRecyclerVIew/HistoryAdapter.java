/*
 * RecyclerView adapter for the payment history list. It passes every view-type, create and bind
 * call to an AdapterDelegatesManager holding three delegates: payment rows, date dividers, and
 * rows with one fixed ground text that get the unsupport layout. setResponseForAdapter stores the
 * list and builds the manager. It must run before RecyclerView asks for counts or types, because
 * both fields stay null until then.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.history2item.historyRecyclerVIew.adapters.HistoryAdapterDelegate;
import ru.norrorex.norrorex.history2item.historyRecyclerVIew.adapters.HistoryDividerAdapterDelegate;
import ru.norrorex.norrorex.history2item.historyRecyclerVIew.adapters.HistoryEmptyAdapterDelegate;
import ru.norrorex.norrorex.jsons.history.HistoryListResponse;

public class HistoryAdapter extends RecyclerView.Adapter {

    private AdapterDelegatesManager<List<HistoryListResponse>> delegatesManager;
    private List<HistoryListResponse> itemsForView;

    /**
     * Keeps the caller's list by reference and builds a fresh manager on each call. It does not
     * notify RecyclerView, so the caller has to. Registration order fixes the view-type numbers.
     * When two delegates match a row, the first registered one wins, so a row with a date divider
     * shows as a divider even if its ground is the fixed text.
     */
    public void setResponseForAdapter(List<HistoryListResponse> items) {
        this.itemsForView = items;
        delegatesManager = new AdapterDelegatesManager<List<HistoryListResponse>>();
        delegatesManager.addDelegate(new HistoryAdapterDelegate());
        delegatesManager.addDelegate(new HistoryDividerAdapterDelegate());
        delegatesManager.addDelegate(new HistoryEmptyAdapterDelegate());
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

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        return itemsForView.size();
    }
}
