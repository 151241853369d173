/*
 * Delegate that gives rows whose ground equals one fixed text a static item_unsupport_history view
 * with no data bound. Its holder is a bare subclass, since nothing is looked up or updated after
 * inflation.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.history.HistoryListResponse;
import ru.norrorex.norrorex2.R;

public class HistoryEmptyAdapterDelegate extends AdapterDelegate<List<HistoryListResponse>> {

    @Override
    protected boolean isForViewType(@NonNull List<HistoryListResponse> items, int position) {
        // Matches on exact equality with the same literal HistoryAdapterDelegate rejects. The two
        // literals must stay identical, or a row with no divider could match neither delegate or
        // both.
        if (!(items.get(position).getGround().equals("Учет средств при изменении статуса ЭСП")))
            return false;
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_unsupport_history, parent, false);
        return new InClassViewHolder(v);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull List<HistoryListResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        //пустой ничего не делает
    }


    /**
     * RecyclerView.ViewHolder is abstract, so this minimal subclass exists only to hold the
     * inflated view.
     */
    static class InClassViewHolder extends RecyclerView.ViewHolder {

        public InClassViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
