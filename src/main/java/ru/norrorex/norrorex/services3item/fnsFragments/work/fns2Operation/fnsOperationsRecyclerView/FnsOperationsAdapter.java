/*
 * Feeds a RecyclerView with a list of FnsOperationsData rows by forwarding every adapter call to
 * an AdapterDelegatesManager that holds two delegates: one for operation rows and one for
 * date-divider rows. Each row gets exactly one delegate, because the delegates test opposite
 * conditions on the row's date-divider string. setResponseForAdapter must run before the
 * RecyclerView queries the adapter, because both the list and the manager stay null until then.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.adapters.FnsOperationsAdapterDelegate;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.adapters.FnsOperationsDividerAdapterDelegate;

public class FnsOperationsAdapter extends RecyclerView.Adapter {
    private AdapterDelegatesManager<List<FnsOperationsData>> delegatesManager;
    private List<FnsOperationsData> itemsForView;

    /**
     * Stores the list as given and rebuilds the manager on every call. No notify method is called
     * here, so a caller replacing the data of an attached adapter must refresh it.
     */
    public void setResponseForAdapter(List<FnsOperationsData> itemsForView) {
        this.itemsForView = itemsForView;

        // The manager returns the first registered delegate whose isForViewType is true.
        // Registration order matters only if the two conditions stop being complementary.
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(new FnsOperationsAdapterDelegate());
        delegatesManager.addDelegate(new FnsOperationsDividerAdapterDelegate());
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the manager's number for the matching delegate. For example, an
        // operation row maps to the first delegate and a divider row to the second.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are passed through, but both delegates ignore them and rebind the whole row.
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // Counts divider rows as well as operation rows, since both live in the same list.
        return itemsForView.size();
    }
}
