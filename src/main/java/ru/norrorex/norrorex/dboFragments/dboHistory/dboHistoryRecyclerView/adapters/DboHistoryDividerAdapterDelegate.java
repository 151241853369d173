/*
 * Claims the rows that carry a non-empty date-divider string and renders only that string. The
 * holder is a HistroryDividerViewHolder inflated from item_history_date_divider. Its test negates
 * the payment delegate's test, so the two together cover every position with no overlap.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders.HistroryDividerViewHolder;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryData;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

public class DboHistoryDividerAdapterDelegate extends AdapterDelegate<List<DboHistoryData>> {
    @Override
    protected boolean isForViewType(@NonNull List<DboHistoryData> items, int position) {
        // For example, a record with an empty divider returns false here and is drawn as a payment
        // row.
        return !StrUtil.empty(items.get(position).getDateDivider());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HistroryDividerViewHolder(inflater.inflate(R.layout.item_history_date_divider, parent, false));
    }

    /**
     * Only the divider text reaches the holder; the rest of the record is not used for this row.
     */
    @Override
    public void onBindViewHolder(@NonNull List<DboHistoryData> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((HistroryDividerViewHolder) holder).bind(items.get(position).getDateDivider());
    }
}
