/*
 * Holds one row's title and message TextViews and fills them from a FnsUvedomleniyaData item.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fnsUvedomleniya.fnsUvedomleniyaRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.jsons.fns.fnsUvedomleniya.FnsUvedomleniyaData;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class FnsUvedomleniyaViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.message)
    TextView messageBind;

    public FnsUvedomleniyaViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor does the view lookups once per holder, while bind runs again
        // each time the holder is recycled for another item.
        ButterKnife.bind(this, itemView);
    }

    public void bind(FnsUvedomleniyaData notificationItem) {
        titleBind.setText(notificationItem.getNotif_title());
        messageBind.setText(notificationItem.getNotif_message());
    }

}
