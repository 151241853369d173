/*
 * Creates and binds rows for the cashback accrual list. The manager in NachisleniyaAdapter calls
 * this delegate to inflate the row layout, to bind an item, and to claim positions.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackNachisleniyaRecyckerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackNachisleniyaRecyckerView.viewHolders.NachislenieyaViewHolder;
import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaObject;
import ru.norrorex.norrorex2.R;

public class NachisleniyaAdapterDelegate extends AdapterDelegate<List<CashbackNachisleniyaObject>> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // The attachToRoot argument is false because the RecyclerView attaches the row itself.
        return new NachislenieyaViewHolder(layoutInflater.inflate(R.layout.item_cashback_nachisleniye_element, parent, false));
    }

    /**
     * Payloads are not used, so every bind rewrites all fields of the row from the item at that
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull List<CashbackNachisleniyaObject> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

        ((NachislenieyaViewHolder) holder).bind(items.get(position));
    }

    /**
     * The delegate returns true for every position, so it handles all items in the list.
     */
    @Override
    protected boolean isForViewType(@NonNull List<CashbackNachisleniyaObject> items, int position) {

        // т.к. список один ( CashbackNachisleniyaObject ) то он поймет что это его итем

        return true;
    }
}
