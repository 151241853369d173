/*
 * Claims every history row whose date-divider text StrUtil.empty judges empty and draws it as a
 * payment row. It inflates item_dbo_history_payment and passes the whole record to
 * DboHistroryViewHolder.bind. Its test is the exact negation of the divider delegate's, so each
 * position matches exactly one of the two.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.viewHolders.DboHistroryViewHolder;
import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryData;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

public class DboHistoryAdapterDelegate extends AdapterDelegate<List<DboHistoryData>> {
    @Override
    protected boolean isForViewType(@NonNull List<DboHistoryData> items, int position) {
        // A non-empty divider means the row belongs to the divider delegate instead.
        if (!StrUtil.empty(items.get(position).getDateDivider())) {
            return false;
        }

        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new DboHistroryViewHolder(inflater.inflate(R.layout.item_dbo_history_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<DboHistoryData> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so a partial update rebinds the full row.
        DboHistoryData data = items.get(position);
        ((DboHistroryViewHolder) holder).bind(data);
    }
}
