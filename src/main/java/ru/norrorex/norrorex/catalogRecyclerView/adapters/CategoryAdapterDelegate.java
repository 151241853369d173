/*
 * Draws type "0", "4" and "10" rows as category cards with a title and an icon; only type "10"
 * shows the edit and copy controls. A tap on the card calls onItemClick, and the edit and copy
 * controls call onEditClick and onCopyShablonClick, each with the holder's adapter position and
 * the tapped view. The icon is a local drawable when PathToIcon maps the item's link to one;
 * otherwise Glide loads the link itself.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.catalogRecyclerView.ClickListener;
import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.utils.PathToIcon;
import ru.norrorex.norrorex2.R;

public class CategoryAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {

	/**
	 * Static, so the last setOnItemClickListener call replaces it for all instances.
	 */
	private static ClickListener clickListener;

	public void setOnItemClickListener(ClickListener clickListener) {
		CategoryAdapterDelegate.clickListener = clickListener;
	}

	@Override
	protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
		// Exact string matches; a null type throws here.
		if (items.get(position).getType().equals("0"))
			return true;
		else if (items.get(position).getType().equals("4"))
			return true;
		else return items.get(position).getType().equals("10");
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_card_catalog_category,
				parent, false);
		return new InClassViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
		InClassViewHolder viewHolder = (InClassViewHolder) holder;
		viewHolder.bind(items.get(position));
	}

	static class InClassViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		@BindView(R.id.category_title)
		TextView name;
		@BindView(R.id.category_icon)
		ImageView icon;

		@BindView(R.id.cl_editImg)
		ConstraintLayout cl_editImg;
		@BindView(R.id.cl_copyShablon)
		ConstraintLayout cl_copyShablon;

		/**
		 * The control takes its own click, so tapping it calls onEditClick without also firing the
		 * card's onItemClick.
		 */
		@OnClick(R.id.cl_editImg)
		void editDeleteView(View view) {
			clickListener.onEditClick(getAdapterPosition(), view);
		}
		@OnClick(R.id.cl_copyShablon)
		void copyShablon(View view) {
			clickListener.onCopyShablonClick(getAdapterPosition(), view);
		}

		public InClassViewHolder(@NonNull View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}

		@SuppressLint("UseCompatLoadingForDrawables")
		public void bind(CatalogJsonResponse item) {
			// Visibility is set in both branches because a recycled holder keeps whatever the
			// previous row left.
			switch (item.getType()) {
				case "10":
					cl_editImg.setVisibility(View.VISIBLE);
					cl_copyShablon.setVisibility(View.VISIBLE);
					break;
				default:
					cl_editImg.setVisibility(View.GONE);
					cl_copyShablon.setVisibility(View.GONE);
					break;
			}
			name.setText(item.getName());
			// A result above zero is treated as a drawable resource id; zero or less falls back to
			// loading the link remotely.
			int urlIcon = PathToIcon.getByPath(item.getLink());
			if (urlIcon > 0) {
				// Cancels any Glide request still aimed at this recycled ImageView, so it cannot
				// overwrite the local drawable when it completes.
				Glide.with(itemView.getContext()).clear(icon);
				icon.setImageDrawable(itemView.getContext().getResources().getDrawable(urlIcon));
			} else {
				Glide.with(itemView.getContext())
						.load(item.getLink())
						.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
						.into(icon);
			}
		}

		@Override
		public void onClick(View view) {
			clickListener.onItemClick(getAdapterPosition(), view);
		}
	}
}
