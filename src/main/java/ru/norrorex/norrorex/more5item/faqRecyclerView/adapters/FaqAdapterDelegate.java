/*
 * Turns each DataFaq entry into an item_faq view wrapped in a FaqViewHolder and fills it from the
 * entry at the bound position.
 */
package ru.norrorex.norrorex.more5item.faqRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.faq.DataFaq;
import ru.norrorex.norrorex.more5item.faqRecyclerView.viewHolders.FaqViewHolder;
import ru.norrorex.norrorex2.R;

public class FaqAdapterDelegate extends AdapterDelegate<List<DataFaq>> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_faq, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DataFaq> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((FaqViewHolder) holder).bind(items.get(position));
    }

    @Override
    protected boolean isForViewType(@NonNull List<DataFaq> items, int position) {
        // Claims every position, so this is the only delegate the manager needs and all rows share
        // one view type.
        return true;
    }
}
