/*
 * Adapter delegate that handles every position of a List<OrgData>: it inflates the organization
 * row layout and binds the item at the given index into a DboListOrgViewHolder.
 */
package ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.dboFragments.dboListOrgRecyclerView.viewHolders.DboListOrgViewHolder;
import ru.norrorex.norrorex.jsons.dboListOrg.OrgData;
import ru.norrorex.norrorex2.R;

public class DboListOrgAdapterDelegate
        extends AdapterDelegate<List<OrgData>> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup viewGroup) {

        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the row to the RecyclerView.
        return new DboListOrgViewHolder(layoutInflater.inflate(
                R.layout.item_dbo_organization_element,
                viewGroup,
                false));
    }

    @Override
    public void onBindViewHolder(
            @NonNull List<OrgData> dboListOrgResponses,
            int i,
            @NonNull RecyclerView.ViewHolder viewHolder,
            @NonNull List<Object> list) {

        // The cast holds because onCreateViewHolder above only creates DboListOrgViewHolder.
        // Payloads are ignored, so a partial bind redraws the whole row.
        DboListOrgViewHolder dboListOrgViewHolder = (DboListOrgViewHolder) viewHolder;
        dboListOrgViewHolder.bind(dboListOrgResponses.get(i));
    }

    @Override
    protected boolean isForViewType(
            @NonNull List<OrgData> dboListOrgResponses,
            int i) {
        return true;
    }

}
