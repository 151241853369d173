/*
 * Shows type "5" rows as a CommonButton. bind sets the title and stored state, then parses the
 * item's requestField as "prefix:value" and writes the value into the shared form map under
 * "type". Tapping the row switches the button to LOADING and reports its position through the
 * static ClickListener that ShablonizatorAdapter sets.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;
import java.util.Map;

import ru.norrorex.norrorex.catalogRecyclerView.ClickListener;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

public class ButtonAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

	/**
	 * Static, so the most recent setter call wins for every holder.
	 */
	private static ClickListener clickListener;
	private static Map<String, String> hashMap;

	public void setArrayList(Map<String, String> map) {
		hashMap = map;
	}
	public void setOnItemClickListener(ClickListener clickListener) {
		ButtonAdapterDelegate.clickListener = clickListener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
		return items.get(position).getType().equals("5");
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		View view =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_service, parent, false);
		return new InClassViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
		InClassViewHolder clickViewHolder = (InClassViewHolder) holder;
		clickViewHolder.bind(items.get(position));
	}

	static class InClassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@SuppressLint("NonConstantResourceId")
		@BindView(R.id.button)
		CommonButton button;

		public InClassViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		public void bind(CatalogJsonResponse item) {
			button.setTitle(item.getName());
			button.setState(item.getCommonButtonState());

			String s = item.getRequestField();
			// Only the first two parts are read: "service:42:x" uses "service" and "42".
			String[] array = s.split(":");
			// A field with no colon, such as "abc", leaves the map untouched; a null requestField
			// throws on split.
			if (array.length < 2) return;
			switch (array[0]) {
				case "perevod":
				case "sbp":
				case "type":
					hashMap.put("type", array[1]);
					break;
				// Also writes DEFAULT back onto the item, so later rebinds of the same item keep
				// the enabled state. An unlisted prefix such as "other:1" does nothing.
				case "service": // кнопка активируется
					hashMap.put("type", array[1]);
					item.setCommonButtonState(CommonButtonState.DEFAULT);
					button.setState(item.getCommonButtonState());
					break;
			}
		}

		@Override
		public void onClick(View view) {
			// LOADING is shown before the callback runs. getAdapterPosition returns NO_POSITION
			// (-1) if the holder is no longer bound.
			button.setState(CommonButtonState.LOADING);
			clickListener.onItemClick(getAdapterPosition(), view);
		}
	}
}
