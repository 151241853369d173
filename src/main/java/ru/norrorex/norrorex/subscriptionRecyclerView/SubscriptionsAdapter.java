/*
 * RecyclerView adapter for a list of subscription records that forwards every view-type,
 * holder-creation and bind call to an AdapterDelegatesManager holding one
 * SubscriptionsAdapterDelegate. setResponseForAdapter stores the list and builds the manager, so
 * it must run before the RecyclerView asks for view types or holders. The list is kept by
 * reference, so the caller and the adapter share the same list object.
 */
package ru.norrorex.norrorex.subscriptionRecyclerView;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsDataList;
import ru.norrorex.norrorex.subscriptionRecyclerView.adapters.SubscriptionsAdapterDelegate;

public class SubscriptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AdapterDelegatesManager<List<GetSubscriptionsDataList>> delegatesManager;
    private List<GetSubscriptionsDataList> itemsForView;

    /**
     * Each call creates a new manager and delegate, replacing both the list and the only
     * registered delegate.
     */
    public void setResponseForAdapter(List<GetSubscriptionsDataList> list) {
        itemsForView = list;
        SubscriptionsAdapterDelegate subscriptionsAdapterDelegate = new SubscriptionsAdapterDelegate();
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(subscriptionsAdapterDelegate);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(itemsForView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // The delegate's bind ignores payloads, so a partial update still rebinds the whole row.
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, whether setResponseForAdapter has not run yet or was
        // given null.
        return itemsForView == null ? 0 : itemsForView.size();
    }

}
