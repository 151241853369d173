/*
 * Feeds a RecyclerView a list of cashback C2B operations. Every view-type lookup, holder creation
 * and binding is forwarded to an AdapterDelegatesManager that holds one
 * C2bOperationAdapterDelegate. The list and the manager are both assigned only in
 * setResponseForAdapter, so it must run before the RecyclerView first asks for the item count or a
 * view type.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView.adapters.C2bOperationAdapterDelegate;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackC2bOperationObject;

/**
 * Адаптер для списка C2B-операций кешбэка. Создание и привязка элементов
 * передаются делегату через AdapterDelegatesManager.
 */

public class C2bOperaionAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, so later edits to it reach the screen only after a
     * notify call on this adapter.
     */
    private List<CashbackC2bOperationObject> itemsForView;
    private AdapterDelegatesManager<List<CashbackC2bOperationObject>> delegatesManager;

    /**
     * Задает список элементов и создает менеджер делегатов
     */
    public void setResponseForAdapter(List<CashbackC2bOperationObject> itemsForView) {
        this.itemsForView = itemsForView;
        C2bOperationAdapterDelegate C2bOperationAdapterDelegate = new C2bOperationAdapterDelegate();
        // Each call builds a new manager and drops the previous one. Its single delegate claims
        // every position, so all rows share one view type.
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(C2bOperationAdapterDelegate);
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
