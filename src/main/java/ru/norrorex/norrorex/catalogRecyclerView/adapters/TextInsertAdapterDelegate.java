/*
 * Shows catalog rows of type "6" as a label with an optional icon. bind hides the label or the
 * icon when the row's name or link is empty. A link that PathToIcon maps to a positive resource id
 * is shown from the app's drawables, and any other link is loaded as an image through Glide.
 */
package ru.norrorex.norrorex.catalogRecyclerView.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import java.util.List;

import ru.norrorex.norrorex.jsons.catalog.CatalogJsonResponse;
import ru.norrorex.norrorex.utils.PathToIcon;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

public class TextInsertAdapterDelegate extends AdapterDelegate<List<CatalogJsonResponse>> {
    @Override
    protected boolean isForViewType(@NonNull List<CatalogJsonResponse> items, int position) {
        if (items.get(position).getType().equals("6")) {
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_card_label_new, parent, false);
        return new InClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<CatalogJsonResponse> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        InClassViewHolder viewHolder = (InClassViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    static class InClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.image)
        ImageView iconBind;

        public InClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        public void bind(CatalogJsonResponse item) {

            // Visibility is set in both branches because holders are reused; a label hidden for
            // one row would otherwise stay hidden for the next row bound to the same holder.
            if (StrUtil.empty(item.getName())) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                label.setText(item.getName());
            }

            if (StrUtil.empty(item.getLink())) {
                iconBind.setVisibility(View.GONE);
            } else {
                iconBind.setVisibility(View.VISIBLE);
                // A value above 0 is taken as a local drawable id; zero or less means the link is
                // loaded as a remote image instead.
                int drawableInt = PathToIcon.getByPath(item.getLink());
                if (drawableInt > 0) {
                    // Cancels any Glide load still pending for this reused view, so that load
                    // cannot replace the local drawable when it finishes.
                    Glide.with(iconBind.getContext()).clear(iconBind);
                    // Resources.getDrawable without a theme is deprecated, which is why bind
                    // carries the lint suppression.
                    iconBind.setImageDrawable(iconBind.getContext().getResources().getDrawable(drawableInt));
                } else {
                    // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result
                    // on disk, so later binds of the same link can skip the network.
                    Glide.with(iconBind.getContext())
                            .load(item.getLink())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into(iconBind);
                }
            }

        }
    }

}
