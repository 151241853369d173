/*
 * Shows a date header: it parses a yyyy-MM-dd divider and prints it as day, month name and year. A
 * today prefix is added when the divider equals DateTimeUtils.getCurrentDate(null).
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex2.R;

public class HistroryDividerViewHolder extends RecyclerView.ViewHolder {
    public HistroryDividerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(String dateDivider) {
        String res = "";
        // A null divider sets an empty text rather than being parsed, which also clears a reused
        // view.
        if (dateDivider != null) {
            if (dateDivider.equals(DateTimeUtils.getCurrentDate(null))) {
                res += "Сегодня, ";
            }
            res += DateTimeUtils.getDateString("dd MMMM yyyy", DateTimeUtils.dateToMs(dateDivider, "yyyy-MM-dd"));
        }
        ((TextView) itemView.findViewById(R.id.text)).setText(res);
    }
}
