/*
 * Sole row type of the payment-status list: it claims every position, inflates the expanded
 * payment item and hands the item at that position to a PayViewHolder.
 */
package ru.norrorex.norrorex.payStatusRecyclerView.adapters;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.payment.PayObject;
import ru.norrorex.norrorex2.R;

public class PayStatusAdapterDelegate
        extends AdapterDelegate<SparseArray<PayObject>> {


    @Override
    protected boolean isForViewType(@NonNull SparseArray<PayObject> items, int position) {
        // True for every position, so this delegate owns the one view type.
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_payment_statused_expanded, parent, false);
        return new PayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SparseArray<PayObject> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so each bind redraws the whole row. The cast holds because
        // onCreateViewHolder only makes PayViewHolder.
        PayViewHolder payViewHolder = (PayViewHolder) holder;
        // SparseArray.get looks up by key, not by index.
        payViewHolder.bind(items.get(position), position);
    }
}
