/*
 * Creates and binds rows for the C2B operation list. It inflates item_cashback_c2b_payment into a
 * C2bOperationViewHolder and hands that holder the item at the bound position.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView.viewHolders.C2bOperationViewHolder;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackC2bOperationObject;
import ru.norrorex.norrorex2.R;

public class C2bOperationAdapterDelegate extends AdapterDelegate<List<CashbackC2bOperationObject>> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so that the root's layout params are resolved.
        return new C2bOperationViewHolder(inflater.inflate(R.layout.item_cashback_c2b_payment,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(List<CashbackC2bOperationObject> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        C2bOperationViewHolder vh = (C2bOperationViewHolder) holder;
        vh.bind(items.get(position));
    }

    @Override
    protected boolean isForViewType(List<CashbackC2bOperationObject> items, int position) {
        // Claims every position, so it must stay the only delegate in its manager, which picks the
        // first delegate that answers true.
        return true;
    }
}
