package ru.norrorex.norrorex.cashbackFragments.CashbackHistoryRecyckerView.viewHolders;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.jsons.cashback.cashbackTransaction.CashbackTransactionObject;
import ru.norrorex.norrorex.view.HistoryAmount;
import ru.norrorex.norrorex2.R;

/**
 * ВьюХолдер для элемента истории, привязывает данные к лейаут объекту
 */
@SuppressLint("NonConstantResourceId")
public class HistoryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.props)
    TextView props;
    @BindView(R.id.amount)
    HistoryAmount amount;

    private final Drawable defaultIcon;

    public HistoryViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        defaultIcon = icon.getDrawable();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bind(CashbackTransactionObject object) {
        title.setText(object.getCreateDateTime());
        props.setText(object.getPurpose());
        amount.setAmountInBalls(object.getAmount());
        // A String switch calls equals on the value, so null must be ruled out first. The texts
        // are already set, and the icon shows the drawable from the layout.
        icon.setImageDrawable(defaultIcon);
        if (object.getStatus() == null)
            return;

        // Any other status also leaves the layout's icon.
        switch (object.getStatus()) {
            case "0":
                icon.setImageDrawable(icon.getResources().getDrawable(R.drawable.icon_history_na));
                break;
            case "9": // ошибка
                icon.setImageDrawable(icon.getResources().getDrawable(R.drawable.new_error_icon));
                break;
            case "1": // успех
                icon.setImageDrawable(icon.getResources().getDrawable(R.drawable.ic_success));
                break;
        }
    }

}
