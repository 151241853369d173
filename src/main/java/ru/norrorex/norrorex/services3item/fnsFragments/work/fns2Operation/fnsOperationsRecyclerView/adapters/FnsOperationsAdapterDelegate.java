/*
 * Claims every row whose date-divider string StrUtil.empty reports as empty, and shows it as a
 * payment card built from fns_operations_item_payment. It then hands the row to
 * FnsOperartionsViewHolder.bind. It is the exact complement of
 * FnsOperationsDividerAdapterDelegate, so the two together cover every position.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.viewHolders.FnsOperartionsViewHolder;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

public class FnsOperationsAdapterDelegate extends AdapterDelegate<List<FnsOperationsData>> {
    @Override
    protected boolean isForViewType(@NonNull List<FnsOperationsData> items, int position) {
        FnsOperationsData row = items.get(position);
        // A row whose divider text is non-empty belongs to the divider delegate and is refused
        // here. For example, divider "" gives true, while any non-empty divider gives false.
        if (!StrUtil.empty(row.getDateDivider())) {
            return false;
        }
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent is passed so the item gets its layout params. attachToRoot is false because
        // RecyclerView attaches the view itself.
        return new FnsOperartionsViewHolder(inflater.inflate(R.layout.fns_operations_item_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull List<FnsOperationsData> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // Payloads are ignored, so every bind is a full bind, and that also collapses any expanded
        // details.
        FnsOperationsData item = items.get(position);
        ((FnsOperartionsViewHolder) holder).bind(item);
    }
}
