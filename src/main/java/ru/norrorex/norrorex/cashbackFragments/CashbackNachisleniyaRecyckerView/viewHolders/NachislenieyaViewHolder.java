/*
 * Holds the views of one cashback accrual row and fills them from a CashbackNachisleniyaObject.
 * The fields are filled by ButterKnife, and bind then writes the date, the percent, two amounts
 * formatted by AmountUtils, and a status icon.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackNachisleniyaRecyckerView.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.jsons.cashback.cashbackNachisleniya.CashbackNachisleniyaObject;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class NachislenieyaViewHolder extends RecyclerView.ViewHolder {

    public NachislenieyaViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife.bind fills the @BindView fields through NachislenieyaViewHolder_ViewBinding,
        // so it has to run before bind() uses them.
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.onDate) TextView onDate;
    @BindView(R.id.percent) TextView percent;
    @BindView(R.id.onEndDate) TextView onEndDate;
    @BindView(R.id.balls) TextView balls;

    @SuppressLint("SetTextI18n")
    public void bind(CashbackNachisleniyaObject object) {

        onDate.setText(object.getOnDate());
        // The raw percent value gets a "%" appended, so a value of 5 shows as "5%".
        percent.setText(object.getPercent() + "%");
        // onEndDate is formatted as a ruble amount, and balls on the next line as a points amount.
        onEndDate.setText(AmountUtils.formatAmountWithKopWithRubleLetter(object.getOnEndDate()));
        balls.setText(AmountUtils.formatAmountWithKopWithBallsLetter(object.getBalls()));

        // A status of exactly "0" selects the icon_history_na drawable, and any other status
        // selects ic_success.
        if (!object.getStatus().equals("0")) {
            icon.setImageDrawable(icon.getResources().getDrawable(R.drawable.ic_success));
        } else {
            icon.setImageDrawable(icon.getResources().getDrawable(R.drawable.icon_history_na));
        }
    }
}
