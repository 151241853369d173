/*
 * Shows one fiscal operation: income type, formatted operation time and a signed amount, plus a
 * details panel that tapping the base layout toggles. Buttons to view, cancel or share the receipt
 * report to a single static FnsLinkInterface, which must be set before any button is tapped. bind
 * runs on every reuse: it resets expanded, recomputes anu, then runs the init helpers, which read
 * those fields. Click lambdas read fnsOperationsData when tapped, so they act on the row bound
 * most recently.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.fnsOperationsRecyclerView.viewHolders;

import ru.norrorex.norrorex2.R;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.norrorex.norrorex.jsons.fns.fnsOperations.FnsOperationsData;
import ru.norrorex.norrorex.services3item.fnsFragments.work.fns2Operation.FnsLinkInterface;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.HistoryAmount;

/**
 * Suppressed because ButterKnife puts R.id values into annotations, which this lint check flags.
 */
@SuppressLint("NonConstantResourceId")
public class FnsOperartionsViewHolder extends RecyclerView.ViewHolder {

    /**
     * The view fields are filled by ButterKnife.bind in the constructor, which is why they are
     * package-visible rather than private.
     */
    @BindView(R.id.icon)
    ImageView iconBind;

    @BindView(R.id.title)
    TextView titleBind;

    @BindView(R.id.props)
    TextView propsBind;

    @BindView(R.id.anuImage)
    ImageView anuImageBind;

    @BindView(R.id.amount)
    HistoryAmount amountBind;

    @BindView(R.id.item_history_expanded_data_cl)
    ConstraintLayout expandedBind;

    @BindView(R.id.expandText)
    TextView expandedTextBind;

    @BindView(R.id.link)
    CommonTextView2 linkBind;

    @BindView(R.id.anu)
    CommonTextView2 anuBind;

    @BindView(R.id.share)
    CommonTextView2 shareBind;

    private FnsOperationsData fnsOperationsData;
    /**
     * Static, so one listener serves every holder, and replacing it affects all visible rows.
     */
    private static FnsLinkInterface fnsLinkInterface;
    /**
     * Kept per holder and cleared in bind, so a recycled holder does not keep another row's
     * expansion.
     */
    private boolean expanded;
    /**
     * True when the row has a cancellation time; it drives the amount styling, the cancelled icon
     * and the cancel button.
     */
    private boolean anu;

    public static void setFnsLinkInterface(FnsLinkInterface fnsLinkInterface) {
        FnsOperartionsViewHolder.fnsLinkInterface = fnsLinkInterface;
    }

    /**
     * The toggle lasts only until the next bind, so scrolling a row away and back collapses it.
     */
    @OnClick(R.id.baseCL) void onClickBaseCL() {
        expanded = !expanded;
        showHideExpandInfo();
    }

    public FnsOperartionsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(FnsOperationsData fnsOperationsData) {
        this.fnsOperationsData = fnsOperationsData;
        expanded = false;
        String amountString = fnsOperationsData.getTotalAmount();

        // The operation time is parsed with the ISO-like pattern into milliseconds, then
        // reformatted with day, month name, year and seconds.
        String timeBetweenRequestAndOperation = DateTimeUtils.getDateString("dd MMMM yyyy HH:mm:ss",
                DateTimeUtils.dateToMs(fnsOperationsData.getOperationTime(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

        titleBind.setText(fnsOperationsData.getIncomeType());
        propsBind.setText(timeBetweenRequestAndOperation);
        // A cancelled row shows a disabled amount without a sign. For example, amount "150.00"
        // shows as "+150.00" when active and "150.00" when cancelled.
        anu = fnsOperationsData.getCancelationTime() != null;
        amountBind.setDisabled(anu);
        String amountBeginning = "";
        if (!anu) { amountBeginning = "+"; }

        amountBind.setAmountInRubles(amountBeginning + amountString);

        // These calls must follow the assignments to anu and expanded above; showHideExpandInfo
        // here hides a panel left open by a previous row.
        initAnuImage();
        initExpandedInfo();
        showHideExpandInfo();
        initLink();
        initAnu();
        initShare();
    }

    private void initAnuImage() {
        if (anu) {
            anuImageBind.setVisibility(View.VISIBLE);
        } else {
            anuImageBind.setVisibility(View.GONE);
        }
    }

    private void initExpandedInfo() {
        // Fields are joined with CRLF line breaks, and a null getter result is printed as the text
        // null by string concatenation.
        String expandedText = "Номер чека: " + fnsOperationsData.getReceiptId() + "\r\n";
        expandedText += "Дата создания: " + fnsOperationsData.getRequestTime() + "\r\n";
        expandedText += "Дата операции: " + fnsOperationsData.getOperationTime() + "\r\n";

        expandedText += "Налоговый период: " + fnsOperationsData.getTaxPeriodId() + "\r\n";
        // Unlike the main amount, the tax goes through AmountUtils with kopecks and gets a ruble
        // suffix.
        expandedText += "Сумма налога: " + AmountUtils.formatAmountWithKop(fnsOperationsData.getTaxToPay()) + " руб \r\n";

        expandedText += "Код партнёра: " + fnsOperationsData.getPartnerCode() + "\r\n";

        // Same condition as anu, so the cancellation line appears only on cancelled rows.
        if (fnsOperationsData.getCancelationTime() != null) {
            expandedText += "Дата аннулирования: " + fnsOperationsData.getCancelationTime() + "\r\n";
        }

        expandedTextBind.setText(expandedText);
    }

    private void showHideExpandInfo() {
        if (expanded) {
            expandedBind.setVisibility(View.VISIBLE);
        } else {
            expandedBind.setVisibility(View.GONE);
        }
    }

    private void initLink() {
        // Shown for every row, cancelled or not.
        linkBind.setState(CommonTextView2State.Site);
        linkBind.setText("Посмотреть ЧЕК");
        linkBind.setOnClickListener(v -> {
            fnsLinkInterface.onClick(fnsOperationsData.getLink());
        });
    }

    private void initAnu() {
        // The listener is set only in the active branch; a recycled holder keeps its earlier
        // listener, but the button is hidden then.
        if (anu) {
            anuBind.setVisibility(View.GONE);
        } else {
            anuBind.setVisibility(View.VISIBLE);
            anuBind.setState(CommonTextView2State.CloseEsp);
            anuBind.setText("Сторнировать ЧЕК");
            anuBind.setOnClickListener(v -> {
                // Cancelling uses the receipt id, while viewing and sharing use the receipt link.
                fnsLinkInterface.onAnuClick(fnsOperationsData.getReceiptId());
            });
        }
    }

    private void initShare() {
        shareBind.setState(CommonTextView2State.Share);
        shareBind.setText("Поделиться чеком");
        shareBind.setOnClickListener(v -> {
            fnsLinkInterface.onShareClick(fnsOperationsData.getLink());
        });
    }
}
