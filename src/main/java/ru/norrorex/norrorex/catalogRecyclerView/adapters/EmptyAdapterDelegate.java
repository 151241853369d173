/*
 * Catch-all delegate for rows whose type string is not one of the known codes: it inflates
 * item_unsupport and binds nothing.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class EmptyAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

	@Override
	protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
		// This list must cover every type the other delegates claim. For example, "15" returns
		// true and shows the unsupported row, while "61" returns false. A null type throws
		// NullPointerException in the switch.
		switch (items.get(position).getType()) {
			case "0":
			case "1":
			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
			case "7":
			case "8":
			case "9":
			case "10":
			case "11":
			case "12":
			case "13":
			case "14":
			case "61":
			case "71":
			case "72":
			case "81":
				return false;
			default:
				return true;
		}
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unsupport, parent, false);
		return new InClassViewHolder(view);
	}

	/**
	 * Left empty: the unsupported layout takes nothing from the item.
	 */
	@Override
	public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
	}

	static class InClassViewHolder extends RecyclerView.ViewHolder {

		public InClassViewHolder(@NonNull View itemView) {
			super(itemView);
		}
	}
}
