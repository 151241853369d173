/*
 * Claims rows that carry a non-empty date-divider string and shows that string as a section
 * header. The header uses the history screen's divider layout and view holder. Its condition is
 * the negation of the payment delegate's, so a row is never claimed by both.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders.HistroryDividerViewHolder;
import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

public class FnsOperationsDividerAdapterDelegate extends AdapterDelegate<List<FnsOperationsData>> {
    @Override
    protected boolean isForViewType(@NonNull List<FnsOperationsData> items, int position) {
        FnsOperationsData row = items.get(position);
        // StrUtil.empty is the same test the payment delegate uses, which keeps the two choices
        // mutually exclusive.
        return !StrUtil.empty(row.getDateDivider());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Reuses the history list's divider layout and holder rather than a screen-specific one.
        return new HistroryDividerViewHolder(inflater.inflate(R.layout.item_history_date_divider, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<FnsOperationsData> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Only the divider text reaches the holder; the row's other fields are not used for
        // headers.
        FnsOperationsData item = items.get(position);
        ((HistroryDividerViewHolder) holder).bind(item.getDateDivider());
    }
}
