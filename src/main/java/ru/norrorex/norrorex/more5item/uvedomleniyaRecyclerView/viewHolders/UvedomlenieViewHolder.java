/*
 * Fills one notification row with a shifted and reformatted send time, the message text, and an
 * SMS or PUSH badge chosen from the message type.
 */
package ru.norrorex.norrorex.more5item.uvedomleniyaRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.jsons.uvedomleniya.UvedomlenieResponse;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class UvedomlenieViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.time) TextView timeBind;
    @BindView(R.id.descr) TextView descrBind;
    @BindView(R.id.typeMessage) TextView typeMessageBind;

    public UvedomlenieViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Overwrites all three views on each bind, so nothing from a recycled row's previous
     * notification remains. The send time is read with pattern yyyy-MM-dd HH:mm:ss, shifted by
     * 10800000 ms (3 × 3600 × 1000) and written as dd.MM.yyyy HH:mm:ss; a time of 22:15:00
     * therefore shows as 01:15:00 on the next day.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void bind(UvedomlenieResponse dataUvedomlenie) {
        // Время отправки сдвигается на +3 часа
        String time = DateTimeUtils.getDateString("dd.MM.yyyy HH:mm:ss", DateTimeUtils.dateToMs(dataUvedomlenie.getSendDateTime(), "yyyy-MM-dd HH:mm:ss") + 10800000L);

        timeBind.setText(time);
        descrBind.setText(dataUvedomlenie.getMessageText());

        // Загрузка ресурсов
        Resources resources = typeMessageBind.getContext().getResources();

        // A null type is read as an empty string, so only the exact value "1" gives the PUSH badge
        // with the accent circle; null, empty or any other value such as "2" falls to SMS.
        if(!(dataUvedomlenie.getTypeMessage() == null ? "" : dataUvedomlenie.getTypeMessage()).equals("1")) {
            typeMessageBind.setText("SMS");
            typeMessageBind.setBackground(resources.getDrawable(R.drawable.shape_contact_circle));

        } else {
            typeMessageBind.setText("PUSH");
            typeMessageBind.setBackground(resources.getDrawable(R.drawable.shape_contact_circle_accent));
        }
    }
}
