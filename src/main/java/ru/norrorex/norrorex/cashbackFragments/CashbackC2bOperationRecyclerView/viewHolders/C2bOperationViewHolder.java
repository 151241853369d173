/*
 * Shows one C2B operation row and reports taps on it through a static ForButtonUpdate callback.
 * bind stores the item and either enables the row or greys it out, by comparing the item's amount
 * with SessionVariables.balls. toggle, wired to the root layout, passes the stored id and amount
 * to the callback unless the row is disabled.
 */
package ru.norrorex.norrorex.cashbackFragments.CashbackC2bOperationRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.norrorex.norrorex.cashbackFragments.ForButtonUpdate;
import ru.norrorex.norrorex.jsons.cashback.cashbackGetC2bOperation.CashbackC2bOperationObject;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class C2bOperationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.baseCL)
    ConstraintLayout baseCL;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.props)
    TextView props;
    @BindView(R.id.noBalls)
    TextView noBalls;

    /**
     * Static, so one callback serves every holder. setForButtonUpdate must run before the first
     * enabled row is tapped.
     */
    private static ForButtonUpdate forButtonUpdate;
    private CashbackC2bOperationObject item;
    private boolean disabled;

    public static void setForButtonUpdate(ForButtonUpdate b) {
        forButtonUpdate = b;
    }

    @OnClick(R.id.baseCL)
    void toggle() {
        if (disabled)
            return;
        forButtonUpdate.Update(item.getId(), item.getAmount());
    }

    public C2bOperationViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(CashbackC2bOperationObject object) {
        item = object;
        amount.setText(AmountUtils.formatAmountWithKopWithRubleLetter(item.getAmount()));
        props.setText(object.getGround());
        // Both strings are parsed as ints, so each must hold a plain integer or parseInt throws.
        // For example, amount "500" against balls "300" disables the row and shows noBalls, while
        // "300" against "300" keeps it enabled.
        if (Integer.parseInt(object.getAmount()) > Integer.parseInt(SessionVariables.balls)) {
            baseCL.setClickable(false);
            disabled = true;
            noBalls.setVisibility(View.VISIBLE);
            amount.setEnabled(false);
            props.setEnabled(false);
        } else {
            // Holders are reused, so every flag is reset here; otherwise a row disabled for an
            // earlier item would stay disabled.
            disabled = false;
            baseCL.setClickable(true);
            noBalls.setVisibility(View.GONE);
            amount.setEnabled(true);
            props.setEnabled(true);

        }
    }
}
