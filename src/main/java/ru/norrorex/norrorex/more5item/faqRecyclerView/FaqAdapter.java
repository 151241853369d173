/*
 * Shows a list of DataFaq entries in a RecyclerView by forwarding view-type, create and bind calls
 * to an AdapterDelegatesManager holding one FaqAdapterDelegate. setResponseForAdapter stores the
 * list and builds the manager, and every other method reads those two fields, so it has to run
 * before RecyclerView asks this adapter for anything.
 */
package ru.norrorex.norrorex.more5item.faqRecyclerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.jsons.faq.DataFaq;
import ru.norrorex.norrorex.more5item.faqRecyclerView.adapters.FaqAdapterDelegate;

public class FaqAdapter extends RecyclerView.Adapter {
    /**
     * Created anew on each setResponseForAdapter call, replacing any earlier manager and its
     * delegate.
     */
    private AdapterDelegatesManager<List<DataFaq>> delegatesManager;
    private List<DataFaq> itemsForView;

    /**
     * Задаем список вопросов для отображения в списке
     **/
    public void setResponseForAdapter(List<DataFaq> items) {
        // The list is kept by reference, so later changes to the caller's list appear at the next
        // bind; no change notification is sent from here.
        this.itemsForView = items;
        FaqAdapterDelegate meteringValueAdapterDelegate = new FaqAdapterDelegate();

        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(meteringValueAdapterDelegate);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(itemsForView, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // Reads the stored list directly, so it relies on setResponseForAdapter having supplied a
        // non-null list first.
        return itemsForView.size();
    }
}
