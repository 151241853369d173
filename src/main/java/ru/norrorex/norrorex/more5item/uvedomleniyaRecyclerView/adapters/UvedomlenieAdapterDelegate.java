/*
 * Inflates item_uvedomlenie rows for notifications and fills each one through
 * UvedomlenieViewHolder.bind with the entry at its position.
 */
package ru.norrorex.norrorex.more5item.uvedomleniyaRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.ArrayList;
import java.util.List;

import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomlenieResponse;
import ru.norrorex.norrorex.more5item.uvedomleniyaRecyclerView.viewHolders.UvedomlenieViewHolder;
import ru.norrorex.norrorex2.R;

public class UvedomlenieAdapterDelegate extends AdapterDelegate<ArrayList<UvedomlenieResponse>> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view = layoutInflater.inflate(R.layout.item_uvedomlenie, parent, false);

        return new UvedomlenieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArrayList<UvedomlenieResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast holds because onCreateViewHolder here only returns an UvedomlenieViewHolder and
        // this is the manager's only delegate; payloads are ignored, so each bind redraws the
        // whole row.
        UvedomlenieViewHolder uvedomlenieViewHolder = (UvedomlenieViewHolder) holder;
        uvedomlenieViewHolder.bind(items.get(position));
    }

    @Override
    protected boolean isForViewType(@NonNull ArrayList<UvedomlenieResponse> items, int position) {
        // True for any position, so every notification uses this delegate's layout and a single
        // view type.
        return true;
    }
}
