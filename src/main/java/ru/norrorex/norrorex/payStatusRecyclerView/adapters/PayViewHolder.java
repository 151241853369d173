/*
 * Draws one payment row: UIN, amount and bank commission with a ruble sign, plus a status area.
 * The status area shows a spinner while the status loads, then either a red error or a green paid
 * mark. A tap on the expand view toggles an extra text, and bind collapses it again because
 * RecyclerView reuses holders across items.
 */
package ru.norrorex.norrorex.payStatusRecyclerView.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.norrorex.norrorex.jsons.payment.PayObject;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class PayViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.expandText)
    TextView expandTextBind;
    @BindView(R.id.status)
    TextView statusBind;
    @BindView(R.id.status_icon)
    ImageView statusIconBind;
    @BindView(R.id.UIN)
    TextView UINBind;
    @BindView(R.id.amount)
    TextView amountBind;
    @BindView(R.id.commission)
    TextView commissionBind;
    @BindView(R.id.progress_bar)
    ProgressBar progressBarBind;


    /**
     * This flag belongs to the holder, not the item, and bind resets it.
     */
    private boolean Expand = false;

    public PayViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding here fills the annotated fields and attaches the expand click before any bind
        // call.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.expand)
    void expandShow(View view) {
        // Toggle: the first tap opens the text and sets it, the second tap hides it again.
        if (Expand) Expand = false;
        else Expand = true;
        if (!Expand) expandTextBind.setVisibility(View.GONE);
        else {
            expandTextBind.setVisibility(View.VISIBLE);
            expandTextBind.setText(R.string.pay_info);
        }
    }

    public void bind(PayObject payObject, int position) {
        String UIN = payObject.uin;
        String amount = AmountUtils.formatAmountWithKop(payObject.amount) + " ₽";
        String commission = AmountUtils.formatAmountWithKop(payObject.komissiyaBanka) + " ₽";

        // A UIN that StrUtil.emptyPhp judges empty is replaced by a fixed notice, so the field
        // never shows blank.
        if (StrUtil.emptyPhp(UIN)) UIN = "УИН ОТСУТСТВУЕТ";

        // Collapse first, because a holder reused from an opened row would otherwise show its text
        // on the new item.
        Expand = false;
        expandTextBind.setVisibility(View.GONE);

        UINBind.setText(UIN);
        amountBind.setText(amount);
        commissionBind.setText(commission);

        // A null load means the status has not arrived. The text is cleared but keeps its colour
        // from the previous item, which does no harm because both loaded branches set the colour
        // again.
        if (payObject.load == null) { //нет статуса, статус грузится
            progressBarBind.setVisibility(View.VISIBLE);
            statusIconBind.setVisibility(View.GONE);
            statusBind.setText("");
        } else { //есть статус
            // Once loaded, a non-empty reasonFalse means failure and becomes the status text;
            // otherwise the payment counts as paid.
            progressBarBind.setVisibility(View.GONE);
            statusIconBind.setVisibility(View.VISIBLE);


            //false status
            if (!StrUtil.empty(payObject.reasonFalse)) {
                statusBind.setTextColor(statusBind.getResources().getColor(R.color.color_red));
                statusIconBind.setImageDrawable(statusIconBind.getResources().getDrawable(R.drawable.ic_error));
                statusBind.setText(payObject.reasonFalse);
            } else {
                //true status
                statusBind.setTextColor(statusBind.getResources().getColor(R.color.color_green));
                statusIconBind.setImageDrawable(statusIconBind.getResources().getDrawable(R.drawable.ic_success));
                statusBind.setText("ОПЛАЧЕНО");
            }
        }
    }
}
