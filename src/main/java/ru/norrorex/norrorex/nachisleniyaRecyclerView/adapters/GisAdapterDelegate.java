/*
 * Single adapter delegate that claims every Payment position, inflates the item_payment_expanded
 * layout into a GisViewHolder, and binds each payment together with the size of the whole list.
 */
package ru.norrorex.norrorex.nachisleniyaRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.nachisleniyaRecyclerView.viewHolders.GisViewHolder;
import ru.norrorex.norrorex2.R;

public class GisAdapterDelegate extends AdapterDelegate<List<Payment>> {

    @Override
    protected boolean isForViewType(@NonNull List<Payment> items, int position) {
        // Returning true for any position makes this delegate handle every row, so the manager
        // never needs a second view type.
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the view itself; parent is still
        // passed so layout params resolve against it.
        View v = layoutInflater.inflate(R.layout.item_payment_expanded, parent, false);
        return new GisViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull List<Payment> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((GisViewHolder) holder).bind(items.get(position), items.size());

    }
}
