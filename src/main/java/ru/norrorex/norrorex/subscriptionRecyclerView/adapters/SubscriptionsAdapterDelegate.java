/*
 * Single adapter delegate that claims every position of the subscription list. It inflates
 * item_card_textview2_2line for each row and hands the row's record and position to
 * SubscriptionsViewHolder.bind.
 */
package ru.norrorex.norrorex.subscriptionRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsDataList;
import ru.norrorex.norrorex.subscriptionRecyclerView.viewHolders.SubscriptionsViewHolder;
import ru.norrorex.norrorex2.R;

public class SubscriptionsAdapterDelegate extends AdapterDelegate<List<GetSubscriptionsDataList>> {

    public SubscriptionsAdapterDelegate() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself, while passing the
        // parent still lets the layout's params resolve.
        View view = inflater.inflate(R.layout.item_card_textview2_2line, parent, false);
        return new SubscriptionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(List<GetSubscriptionsDataList> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        SubscriptionsViewHolder viewHolder = (SubscriptionsViewHolder) holder;
        // The position goes in as bind's second argument, so a later click reports the row index
        // from bind time. The cast holds because this is the only delegate, so it creates every
        // holder.
        viewHolder.bind(items.get(position), position);
    }

    @Override
    protected boolean isForViewType(List<GetSubscriptionsDataList> items, int position) {
        // Returning true for every position makes this the only delegate the manager ever picks.
        return true;
    }

}
