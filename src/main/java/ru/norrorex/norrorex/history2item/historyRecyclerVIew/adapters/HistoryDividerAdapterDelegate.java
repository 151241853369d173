/*
 * Delegate for date header rows: any row whose date divider StrUtil.empty reports as non-empty
 * gets an item_history_date_divider view. Binding passes only the divider string to
 * HistroryDividerViewHolder, so the row's other fields are ignored.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders.HistroryDividerViewHolder;
import ru.norrorex.norrorex.jsons.history.HistoryListResponse;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

public class HistoryDividerAdapterDelegate extends AdapterDelegate<List<HistoryListResponse>> {

    @Override
    protected boolean isForViewType(@NonNull List<HistoryListResponse> items, int position) {
        // This is the exact negation of HistoryAdapterDelegate's first test, so those two
        // delegates never claim the same row.
        return !StrUtil.empty(items.get(position).getDateDivider());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HistroryDividerViewHolder(inflater.inflate(R.layout.item_history_date_divider, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull List<HistoryListResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((HistroryDividerViewHolder) holder).bind(items.get(position).getDateDivider());
    }
}
