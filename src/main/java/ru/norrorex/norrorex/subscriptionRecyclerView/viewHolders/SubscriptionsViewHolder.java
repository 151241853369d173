/*
 * Row holder for one subscription. ButterKnife wires six views from the row layout, and bind fills
 * in the brand and legal names. bind then switches the row between an active, clickable state with
 * an arrow and a deactivated state that shows a status label instead. Clicks on active rows go to
 * a single listener stored statically and shared by all holders.
 */
package ru.norrorex.norrorex.subscriptionRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.norrorex.norrorex.jsons.C2B.getSubscriptions.GetSubscriptionsDataList;
import ru.norrorex.norrorex.subscriptionRecyclerView.ButtonInterface;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class SubscriptionsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.clButton)
    ConstraintLayout buttonBind;
    @BindView(R.id.image)
    ImageView imageBind;
    @BindView(R.id.text)
    TextView textBind;
    @BindView(R.id.text2)
    TextView text2Bind;
    @BindView(R.id.arrow)
    ImageView arrowBind;
    @BindView(R.id.newMethod)
    TextView newMethodBind;

    /**
     * Static, so one setButtonInterface call serves every holder, and the click lambda reads it at
     * tap time, so the most recently set listener is the one called.
     */
    private static ButtonInterface buttonInterface;

    public static void setButtonInterface(ButtonInterface buttonInterface) {
        SubscriptionsViewHolder.buttonInterface = buttonInterface;
    }

    public SubscriptionsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public void bind(GetSubscriptionsDataList response, int spasId) {
        imageBind.setImageDrawable(imageBind.getResources().getDrawable(R.drawable.logo_sbp));
        textBind.setText(response.getBrandname());
        text2Bind.setText(response.getLegalname());
        // A non-empty deactivation date-time marks the subscription as switched off. Each branch
        // sets the arrow and label visibility and all three button flags, so a recycled holder
        // never keeps the other state's look.
        if (!StrUtil.empty(response.getDeactivateDateTime())) {
            buttonBind.setEnabled(false);
            buttonBind.setClickable(false);
            buttonBind.setActivated(false);
            newMethodBind.setVisibility(View.VISIBLE);
            newMethodBind.setText("ОТКЛЮЧЕНА");
            arrowBind.setVisibility(View.INVISIBLE);
        }
        else {
            newMethodBind.setVisibility(View.INVISIBLE);
            arrowBind.setVisibility(View.VISIBLE);
            buttonBind.setEnabled(true);
            buttonBind.setClickable(true);
            buttonBind.setActivated(true);
            // setButtonInterface must have been called before the first tap, because the lambda
            // dereferences the static field when the row is clicked.
            buttonBind.setOnClickListener(v -> buttonInterface.onClick(spasId));
        }
    }

}
