/*
 * Renders one payment record in the history list and toggles a detail panel when the row is
 * tapped. bind stores the record and fills the summary views. A tap on baseCL reaches showExpanded
 * through the binding class, and each time the panel opens it rebuilds the detail text from the
 * stored record. One static callback, shared by every holder, receives refund requests from the
 * detail panel's button, so it must be registered through the static setter before a refund tap
 * can reach anything.
 */
package ru.norrorex.norrorex.dboFragments.dboHistory.dboHistoryRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.norrorex.norrorex.jsons.dboHistory.DboHistoryData;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonButton2;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class DboHistroryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView iconBind;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.props)
    TextView propsBind;

    @BindView(R.id.inProgress)
    ImageView inProgressBind;

    @BindView(R.id.cashback)
    TextView cashbackBind;

    @BindView(R.id.amount_rubles)
    TextView amountRublesBind;

    @BindView(R.id.amount_kopeks)
    TextView amountKopeksBind;

    @BindView(R.id.item_history_expanded_data_cl)
    ConstraintLayout expandedBind;

    @BindView(R.id.expandText)
    TextView expandedTextBind;

    @BindView(R.id.undone)
    CommonButton2 undone;

    private Resources resources;
    private boolean amountIsPlus;
    /**
     * True while the panel is hidden: bind sets it to false and then calls showExpanded, which
     * flips it to true and hides the panel.
     */
    private boolean expanded;

     /**
      * Static, so the most recently registered callback serves all holders and outlives any single
      * one.
      */
     private static DboHistoryViewHolderInterface dboHistoryViewHolderInterface;
    private DboHistoryData dboHistoryData;

    public static void setDboHistoryViewHolderInterface(DboHistoryViewHolderInterface _dboHistoryViewHolderInterface) {
        dboHistoryViewHolderInterface = _dboHistoryViewHolderInterface;
    }

    /**
     * Trace: after bind the flag is true and the panel is hidden. The first tap sets the flag to
     * false, shows the panel and rebuilds its text; the next tap hides the panel again.
     */
    @OnClick(R.id.baseCL)
    void showExpanded() {
        if (expanded) {
            expanded = false;
            expandedBind.setVisibility(View.VISIBLE);
            createExpandedInfo();
        } else {
            expanded = true;
            expandedBind.setVisibility(View.GONE);
        }
    }

    public DboHistroryViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bind(DboHistoryData o) {
        // Kept in a field because showExpanded and the refund listener read it later, after bind
        // has returned.
        dboHistoryData = o;
        // Must be set before iconSet and amountSetColor below, since both read it.
        resources = itemView.getResources();
        expanded = false;

        // Hides any detail panel left open from the record this recycled holder showed before.
        showExpanded();
        iconSet();
        titleBind.setText("Терминал: " + o.getParam1());
        propsBind.setText(o.getGround());
        String amount = o.getAllAmount();
        // The amount must parse as an int or parseInt throws. Zero counts as not positive, so "0"
        // gets a minus sign and black text, while "150" gets a plus sign and green text.
        amountIsPlus = Integer.parseInt(amount) > 0;
        amountSetColor();
        String amountRublesString = String.format("%s%s", amountIsPlus ? "+" : "-", AmountUtils.toViewRubl(amount));
        amountRublesBind.setText(amountRublesString);
        amountKopeksBind.setText(AmountUtils.toViewKopWithRubleLetter(amount));
        showInProgressImage();
        showCashbackImage();
    }

    private void showInProgressImage() {
        // Only status "0" shows the in-progress icon; any other value hides it.
        if (!dboHistoryData.getStatus().equals("0")) {
            inProgressBind.setVisibility(View.GONE);
        } else {
            inProgressBind.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCashbackImage() {
        // When the cashback is shown, it gets a leading plus and the ruble sign.
        if (StrUtil.emptyPhp(dboHistoryData.getCashback())) {
            cashbackBind.setVisibility(View.GONE);
        } else {
            cashbackBind.setVisibility(View.VISIBLE);
            cashbackBind.setText("+" + AmountUtils.formatAmountWithKop(dboHistoryData.getCashback()) + " ₽");
        }
    }

    private void createExpandedInfo() {
        // Converts the stored creation time, expected in yyyy-MM-dd HH:mm:ss form, to milliseconds
        // and then to a string with the day, month name, year and time.
        String dateHuman = DateTimeUtils.getDateString("dd MMMM yyyy HH:mm:ss", DateTimeUtils.dateToMs(dboHistoryData.getCreateDateTime(), "yyyy-MM-dd HH:mm:ss"));

        String text = "Номер транзакции: " + dboHistoryData.getTerminalId() + "\r\n";
        text += "Дата транзакции: " + dateHuman + "\r\n\r\n";

        text += "Телефон плательщика: " + dboHistoryData.getPhone() + "\r\n";
        text += dboHistoryData.getGround() + "\r\n\r\n";

        text += "Сумма: " + AmountUtils.formatAmountWithKop(dboHistoryData.getAllAmount()) + " ₽ \r\n";
        text += "Комиссия: " + AmountUtils.formatAmountWithKop(dboHistoryData.getKomissiyaBanka()) + " ₽ \r\n";
        if (dboHistoryData.getCashback() != null && !dboHistoryData.getCashback().equals("0")) {
            text += "Кэшбэк: " + AmountUtils.formatAmountWithKop(dboHistoryData.getCashback()) + " ₽ \r\n";
        }
        text += "\r\n";

        // The undone button starts hidden and only the C2B terminal value shows it.
        undone.setVisibility(View.GONE);
        // A null terminal, or any value other than the two cases below, leaves only the common
        // lines and keeps the button hidden.
        if (dboHistoryData.getTerminal() != null) {
            switch (dboHistoryData.getTerminal()) {
                case "99986": // B2C
                    text += "Идентификатор СБП (B2C): " + dboHistoryData.getBezNalAuth() + "\r\n";
                    text += "Идентификатор СБП (возвращаемой C2B): " + dboHistoryData.getBezNalSleep() + "\r\n";
                    undone.setVisibility(View.GONE);
                    break;

                case "99987": // C2B
                    text += "Идентификатор СБП: " + dboHistoryData.getBezNalAuth() + "\r\n";
                    text += "qrcId: " + dboHistoryData.getBezNalSleep() + "\r\n";
                    undone.setVisibility(View.VISIBLE);
                    undone.setTitle("ВЕРНУТЬ ДЕНЬГИ");
                    // The listener reads the record field at click time, so it acts on whichever
                    // record the holder is bound to at that moment. With no callback registered,
                    // the click does nothing.
                    undone.setOnClickListener(v -> {
                        if (null == dboHistoryViewHolderInterface) return;
                        dboHistoryViewHolderInterface.onClick(
                                dboHistoryData.getBezNalSleep(),
                                dboHistoryData.getAllAmount(),
                                dboHistoryData.getParam1()
                        );
                    });
                    break;
            }
        }

        expandedTextBind.setText(text);
    }

    private void amountSetColor() {
        if (amountIsPlus) {
            amountRublesBind.setTextColor(resources.getColor(R.color.color_green));
            amountKopeksBind.setTextColor(resources.getColor(R.color.color_green));
        } else {
            amountRublesBind.setTextColor(resources.getColor(R.color.black));
            amountKopeksBind.setTextColor(resources.getColor(R.color.black));
        }
    }

    /**
     * The same logo drawable is shown for every record.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void iconSet() {
        iconBind.setVisibility(View.VISIBLE);
        iconBind.setImageDrawable(resources.getDrawable(R.drawable.logo_sbp));
    }
}
