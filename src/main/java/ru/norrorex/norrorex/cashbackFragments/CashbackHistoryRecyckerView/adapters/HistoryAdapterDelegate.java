/*
 * Creates and binds rows for the cashback history list. It inflates item_cashback_history_element
 * into a HistoryViewHolder and passes that holder the transaction at each bound position.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackHistoryRecyckerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackHistoryRecyckerView.viewHolders.HistoryViewHolder;
import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionObject;
import ru.norrorex.norrorex2.R;

/**
 * Делегат для элемента истории, задаем Layout, а затем привязываем к объекту DTO
 */
public class HistoryAdapterDelegate extends AdapterDelegate<List<CashbackTransactionObject>> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false since RecyclerView adds the row itself; the parent still supplies
        // the layout params.
        return new HistoryViewHolder(inflater.inflate(R.layout.item_cashback_history_element,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(List<CashbackTransactionObject> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        // The cast holds because this is the only delegate in HistoryAdapter's manager, so it
        // created every holder it binds. Payloads are ignored, so each bind redraws the full row.
        HistoryViewHolder vh = (HistoryViewHolder) holder;
        vh.bind(items.get(position));
    }

    @Override
    protected boolean isForViewType(List<CashbackTransactionObject> items, int position) {
        return true;
    }
}
