/*
 * Claims rows of type "8" or "81" and inflates item_amount_commission into an AmountViewHolder. On
 * each bind it hands the holder the shared form map, the button-update callback and the row's type
 * string. The map and callback live in static fields that ShablonizatorAdapter sets before
 * binding, so all instances share the latest values.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.catalogRecyclerView.ForButtonUpdate;
import ru.norrorex.norrorex.catalogRecyclerView.viewHolders.AmountViewHolder;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex2.R;

public class AmountAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

	/**
	 * Static: a later setArrayList or setForButton on any instance replaces the value that every
	 * instance binds with.
	 */
	private static Map<String, String> hashMap;
	private static ForButtonUpdate forButtonUpdate;
	public void setForButton(ForButtonUpdate forButtonUpdate) {
		AmountAdapterDelegate.forButtonUpdate = forButtonUpdate;
	}
	public void setArrayList(Map<String, String> hashMap) {
		AmountAdapterDelegate.hashMap = hashMap;
		// Each new form starts from the default limits, which a lookup on the form may then narrow.
		AmountViewHolder.setMinAmount(0);
		AmountViewHolder.setMaxAmount(60000000);  //  600 000 ₽
	}

	@Override
	protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
		// Exact string match; a row with a null type throws here.
		if (items.get(position).getType().equals("8"))
			return true;
		else if (items.get(position).getType().equals("81"))
			return true;
		else
			return false;
	}
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_amount_commission,
				parent, false);
		return new AmountViewHolder(view);
	}
	@Override
	public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
		AmountViewHolder viewHolder = (AmountViewHolder) holder;
		// Set again on every bind, so a recycled holder picks up the current map and callback
		// rather than ones from an earlier form.
		viewHolder.setArrayList(hashMap);
		viewHolder.setForButton(forButtonUpdate);
		viewHolder.setType(items.get(position).getType());
		viewHolder.bind();
	}
}
