/*
 * Feeds a list of OrgData to a RecyclerView through an AdapterDelegatesManager that holds one
 * DboListOrgAdapterDelegate, and forwards view-type lookup, holder creation and binding to that
 * manager. setResponseForAdapter must run before the RecyclerView queries the adapter, because
 * until then both fields are null.
 */
package ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import java.util.List;

import ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.adapters.DboListOrgAdapterDelegate;
import ru.norrorex.norrorex.jsons.dboListOrg.OrgData;

public class DboListOrgAdapter
        extends RecyclerView.Adapter
        {

    private AdapterDelegatesManager<List<OrgData>> delegatesManager;

    private List<OrgData> itemsForView;

    /**
     * Each call replaces the list reference and builds a new manager. It does not notify the
     * RecyclerView, so callers set the list before attaching the adapter.
     */
    public void setResponseForAdapter(List<OrgData> list) {
        itemsForView = list;

        DboListOrgAdapterDelegate dboListOrgAdapterDelegate = new DboListOrgAdapterDelegate();

        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(dboListOrgAdapterDelegate);
    }

    @Override
    public int getItemViewType(int position) {
        // The single delegate accepts every position, so every item gets that delegate's view
        // type.
        return delegatesManager.getItemViewType(itemsForView, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder holder,
            int position,
            @NonNull List payloads) {
        delegatesManager.onBindViewHolder(itemsForView, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // Counts the stored list directly, so a null list passed to setResponseForAdapter fails
        // here.
        return itemsForView.size();
    }

}
