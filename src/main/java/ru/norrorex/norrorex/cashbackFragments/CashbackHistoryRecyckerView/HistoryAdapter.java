/*
 * Feeds a RecyclerView a list of cashback transactions. View-type lookup, holder creation and
 * binding are all delegated to an AdapterDelegatesManager that holds one HistoryAdapterDelegate.
 * setResponseForAdapter must run before the RecyclerView queries the adapter, because the list and
 * the manager are assigned only there.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackHistoryRecyckerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackHistoryRecyckerView.adapters.HistoryAdapterDelegate;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionObject;

/**
 * Адаптер для списка истории операций кешбэка. Создание и привязка элементов
 * передаются делегату через AdapterDelegatesManager.
 */

public class HistoryAdapter extends RecyclerView.Adapter {

    private List<CashbackTransactionObject> itemsForView;
    private AdapterDelegatesManager<List<CashbackTransactionObject>> delegatesManager;

    /**
     * Задает список элементов и создает менеджер делегатов
     */
    public void setResponseForAdapter(List<CashbackTransactionObject> itemsForView) {
        // The caller's list is kept by reference. Showing a different list needs another call to
        // this method plus a notify on the adapter.
        this.itemsForView = itemsForView;
        HistoryAdapterDelegate historyAdapterDelegate = new HistoryAdapterDelegate();
        delegatesManager = new AdapterDelegatesManager<>();
        // The only delegate answers true for every position, so every row gets the same view type
        // and layout.
        delegatesManager.addDelegate(historyAdapterDelegate);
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
        // Payloads are passed through, but the delegate ignores them and rebinds the whole row.
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        return itemsForView.size();
    }
}
