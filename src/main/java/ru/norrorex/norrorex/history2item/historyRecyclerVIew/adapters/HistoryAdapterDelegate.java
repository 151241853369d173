/*
 * Delegate for ordinary payment rows. It claims a row only when the row has no date divider and
 * its ground is not the one fixed text handled elsewhere. It inflates item_history_payment and
 * passes the whole row to HistroryViewHolder.bind.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders.HistroryViewHolder;
import ru.norrorex.norrorex.jsons.history.HistoryListResponse;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

public class HistoryAdapterDelegate extends AdapterDelegate<List<HistoryListResponse>> {

    @Override
    protected boolean isForViewType(@NonNull List<HistoryListResponse> items, int position) {
        // Divider rows belong to HistoryDividerAdapterDelegate, and rejecting them here keeps this
        // delegate from claiming them too.
        if (!StrUtil.empty(items.get(position).getDateDivider())) return false;

        // This exact ground text goes to HistoryEmptyAdapterDelegate instead. The comparison is
        // case- and whitespace-sensitive, and getGround must be non-null for the equals call.
        if (items.get(position).getGround().equals("Учет средств при изменении статуса ЭСП"))
            return false;

        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new HistroryViewHolder(inflater.inflate(R.layout.item_history_payment, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull List<HistoryListResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((HistroryViewHolder) holder).bind(items.get(position));
    }
}
