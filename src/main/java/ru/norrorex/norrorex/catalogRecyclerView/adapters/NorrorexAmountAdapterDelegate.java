/*
 * Claims rows of type "61" and inflates item_norrorex_amount_adapter, whose NorrorexAmount view is
 * bound once per holder. Binding passes the item to a bind method that sets nothing, so the row's
 * content depends only on the NorrorexAmount view itself.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.view.NorrorexAmount;
import ru.norrorex.norrorex2.R;

public class NorrorexAmountAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {
	/**
	 * Only the exact string "61" matches; the amount types "8" and "81" go to
	 * AmountAdapterDelegate.
	 */
	@Override protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
		if (items.get(position).getType().equals("61"))
			return true;
		else return false;
	}

	@NonNull
	@Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_norrorex_amount_adapter, parent, false);
		return new InClassViewHolder(view);
	}

	/**
	 * Payloads are ignored; every bind takes the same path.
	 */
	@Override public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> pls) {
		InClassViewHolder bindViewHolder = (InClassViewHolder) holder;
		bindViewHolder.bind(items.get(position));
	}

	static class InClassViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.norrorexAmount)
		NorrorexAmount norrorexAmountBind;

		public InClassViewHolder(@NonNull View itemView) {
			super(itemView);
			// The view lookup happens once here at creation, not on each bind.
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Nothing is set from the item, so the NorrorexAmount view keeps its own state when the
		 * holder is reused for another row.
		 */
		public void bind(CatalogJsonResponse item) {

		}
	}
}
