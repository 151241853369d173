/*
 * Renders one payment history row. bind copies a HistoryListResponse into views found by
 * ButterKnife, builds a hidden details panel that a tap on the base layout toggles, and sets up
 * the toolbar and FNS buttons. Button actions go to four static callbacks shared by every
 * instance, so the screen sets them once for all rows. RecyclerView reuses holders, so bind resets
 * each view's visibility, text and listeners for the new row instead of trusting state left from
 * an earlier one.
 */
package ru.norrorex.norrorex.history2item.historyRecyclerVIew.viewHolders;

import android.annotation.SuppressLint;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ru.norrorex.norrorex.history2item.historyRecyclerVIew.FromHistoryButtonClickInterface;
import ru.norrorex.norrorex.history2item.historyRecyclerVIew.FromHistoryButtonFnsInterface;
import ru.norrorex.norrorex.jsons.history.HistoryListResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.PathToIcon;
import ru.norrorex.norrorex.utils.SbpUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.HistoryAmount;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex.view.ToolbarButtonPreset;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class HistroryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.icon)
    ImageView iconBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.props)
    TextView propsBind;
    @BindView(R.id.fnsImage)
    ImageView fnsImage;
    @BindView(R.id.cashback)
    TextView cashbackBind;
    @BindView(R.id.amount)
    HistoryAmount amountBind;
    @BindView(R.id.msg)
    TextView messageBind;
    @BindView(R.id.item_history_expanded_data_cl)
    ConstraintLayout expandedBind;
    @BindView(R.id.expandText)
    TextView expandedTextBind;
    @BindView(R.id.leftButton)
    ToolbarButton repeatButton;
    @BindView(R.id.centerButton)
    ToolbarButton showKvitance;
    @BindView(R.id.rightButton)
    ToolbarButton sendToEmailBind;
    @BindView(R.id.toFnsNpd)
    CommonButton toFnsNpdBind;
    /**
     * Static, so one handler serves every row. Each click lambda reads the field at click time, so
     * a handler set after binding still takes effect.
     */
    private static FromHistoryButtonClickInterface emailInterface;

    public static void setEmailInterface(FromHistoryButtonClickInterface inter) {
        emailInterface = inter;
    }

    private static FromHistoryButtonClickInterface showKvitanceInterface;

    public static void setShowKvitanceInterface(FromHistoryButtonClickInterface inter) {
        showKvitanceInterface = inter;
    }

    private static FromHistoryButtonClickInterface repeatButtonInterface;

    public static void setRepeatButtonInterface(FromHistoryButtonClickInterface inter) {
        repeatButtonInterface = inter;
    }

    /**
     * Receives both FNS actions; which method is called depends on whether the row already has a
     * check link.
     */
    private static FromHistoryButtonFnsInterface toFnsPayInterface;

    public static void setToFnsPayInterface(FromHistoryButtonFnsInterface inter) {
        toFnsPayInterface = inter;
    }

    /**
     * Wired to R.id.baseCL by the binding class through a debouncing listener. It only flips the
     * details panel's visibility, because the panel text was already built in bind.
     */
    @OnClick(R.id.baseCL)
    void onClickExpandView() {
        expanded = !expanded;
        showExpandInfo();
    }


    /**
     * Reset in bind, so a recycled holder never opens with the previous row's panel expanded.
     */
    private boolean expanded;
    /**
     * Cached so createExpandedInfo and initFnsWork use the same sign that the amount shows.
     */
    private boolean amountIsPlus;
    private HistoryListResponse historyListResponse;
    private Resources resources;
    private Context context;

    public HistroryViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Order matters here. The response, resources and context are stored first because iconSet and
     * createExpandedInfo read them. amountIsPlus is set before createExpandedInfo and initFnsWork
     * use it.
     */
    public void bind(HistoryListResponse r) {
        historyListResponse = r;
        resources = itemView.getResources();
        context = itemView.getContext();
        iconSet();
        titleBind.setText(r.getTypeDescr());
        // Params that StrUtil.emptyPhp reports as blank clear the text, so a reused holder does
        // not show the previous row's value.
        if (!StrUtil.emptyPhp(r.getParam())) {
            propsBind.setText(r.getParam());
        } else {
            propsBind.setText("");
        }

        amountIsPlus = r.getAmountIsPlus();
        // Builds the signed text from the flag: amount 150.00 with amountIsPlus false becomes
        // -150.00.
        amountBind.setAmountInRubles((amountIsPlus ? "+" : "-") + r.getAmount());

        showCashbackImage();
        showMsgIfPerevod();
        // Collapse first, build the panel text, then apply visibility, so the new row always
        // starts closed.
        expanded = false;
        createExpandedInfo();
        showExpandInfo();
        initToEmail();
        initShowKvitance();
        initRepeatButton();
        initFnsWork();
    }


    private void showExpandInfo() {
        if (expanded) {
            expandedBind.setVisibility(View.VISIBLE);
        } else {
            expandedBind.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the cashback label with the formatted amount only when the field is non-blank per
     * StrUtil.emptyPhp. Otherwise the label is hidden, so recycled rows lose old cashback.
     */
    private void showCashbackImage() {
        if (!StrUtil.emptyPhp(historyListResponse.getCashback())) {
            cashbackBind.setVisibility(View.VISIBLE);
            cashbackBind.setText(AmountUtils.formatAmountWithKopWithRubleLetter(historyListResponse.getCashback()));
        } else {
            cashbackBind.setVisibility(View.GONE);
        }
    }


    @SuppressLint("SetTextI18n")
    private void showMsgIfPerevod() {
        // Hidden first, so each early return below leaves no stale message from a reused holder.
        messageBind.setVisibility(View.GONE);
        if (historyListResponse.getType() == null) return;
        String resString = "";
        switch (historyListResponse.getType()) {
            // Only types 63 and 64 with one of the two terminals below produce a message. Any
            // other type or terminal, or a missing ground, leaves resString empty and the view
            // hidden.
            case "63":
            case "64":

                String ground = historyListResponse.getGround();
                if (ground == null) return;
                if (historyListResponse.getTerminal() == null) return;

                switch (historyListResponse.getTerminal()) {
                    case "99988":
                        // Takes the text between the last dot and the last № sign. For ground
                        // "x.abc №1", startIndex is 2 and endIndex is 6, giving "abc". With no
                        // dot, startIndex is 0 and the guard rejects it.
                        int startIndex = ground.lastIndexOf(".") + 1;
                        int endIndex = ground.lastIndexOf("№");

                        if (startIndex > 0 && endIndex > 0 && endIndex > startIndex) {
                            resString = ground.substring(startIndex, endIndex).trim();
                        }
                        break;
                    case "99989":
                        // Takes everything before the first semicolon, so "abc;def" gives "abc". A
                        // leading semicolon gives index 0 and no semicolon gives -1; the guard
                        // rejects both.
                        endIndex = ground.indexOf(";");

                        if (endIndex > 0) {
                            resString = ground.substring(0, endIndex).trim();
                        }
                        break;
                }
        }

        // A substring that trims to nothing also counts as no message.
        if (resString.length() == 0 ) return;
        messageBind.setText(resString);
        messageBind.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the full details text with CRLF breaks once per bind; later taps only show or hide
     * it.
     */
    private void createExpandedInfo() {
        String accountName = SessionVariables.phone;
        // Keeps the last four characters of the session phone, shown as *1234 for a phone ending
        // in 1234. The phone must have at least four characters.
        accountName = accountName.substring(accountName.length() - 4);
        // Reparses createDateTime from yyyy-MM-dd HH:mm:ss into day, month name, year and time.
        String newDateString = DateTimeUtils.getDateString("dd MMMM yyyy HH:mm:ss", DateTimeUtils.dateToMs(historyListResponse.getCreateDateTime(), "yyyy-MM-dd HH:mm:ss"));

        String strToSetToText = "Платеж: " + historyListResponse.getTerminalId() + "\r\n"
                + "Дата: " + newDateString + "\r\n\r\n";
        // The account label follows the sign: the crediting account for incoming amounts, the
        // debit account otherwise.
        if (amountIsPlus) {
            strToSetToText += "Счёт зачисления: " + "*" + accountName + "\r\n";
        } else {
            strToSetToText += "Счёт списания: " + "*" + accountName + "\r\n";
        }

        // For terminals 99985, 99986, 99987 and 99988, adds a bank name resolved from param2
        // through SbpUtils and an SBP line with param4. Other terminals and a null terminal skip
        // both.
        if (historyListResponse.getTerminal() != null) {
            switch (historyListResponse.getTerminal()) {
                case "99985":
                case "99986":
                case "99987":
                case "99988":

                    strToSetToText += "Наименование банка " + SbpUtils.getNameBySbpMemberId(
                            context,
                            historyListResponse.getParam2()
                    ) + "\r\n";
                    strToSetToText += "СБП " + historyListResponse.getParam4() + "\r\n\r\n";
                    break;
            }
        }

        // Ground, amount and commission are always added, with no break after the commission.
        // Cashback is appended on its own line only when it is non-blank.
        strToSetToText += historyListResponse.getGround() + "\r\n\r\n";
        strToSetToText += "Сумма: " + AmountUtils.formatAmountWithKopWithRubleLetter(historyListResponse.getAmount()) + "\r\n";
        strToSetToText += "Комиссия: " + AmountUtils.formatAmountWithKopWithRubleLetter(historyListResponse.getKomissiyaBanka());

        if (!StrUtil.emptyPhp(historyListResponse.getCashback())) {
            strToSetToText += "\r\n" + "Кэшбэк: " + AmountUtils.formatAmountWithKopWithRubleLetter(historyListResponse.getCashback());
        }

        expandedTextBind.setText(strToSetToText);
    }


    private void initToEmail() {
        sendToEmailBind.setPreset(ToolbarButtonPreset.SEND_EMAIL);
        // The lambda reads historyListResponse when clicked, so it reports the row currently bound
        // to this holder.
        sendToEmailBind.setOnClickListener(v -> emailInterface.onClick(historyListResponse.getTerminalId()));
    }


    private void initShowKvitance() {
        showKvitance.setPreset(ToolbarButtonPreset.SHOW_KVITANCE);
        showKvitance.setOnClickListener(v -> showKvitanceInterface.onClick(historyListResponse.getTerminalId()));
    }


    /**
     * The repeat button appears only for types 1, 2, 100 and 101. A null type becomes an empty
     * string because a switch on a null String throws; the empty string falls to the hidden
     * default.
     */
    private void initRepeatButton() {
        String historyType = "";
        if (historyListResponse.getType() != null) {
            historyType = historyListResponse.getType();
        }

        switch (historyType) {
            case "1":
            case "2":
            case "100":
            case "101":
                repeatButton.setVisibility(View.VISIBLE);
                repeatButton.setPreset(ToolbarButtonPreset.REPEAT);
                repeatButton.setOnClickListener(v -> repeatButtonInterface.onClick(historyListResponse.getTerminalId()));
                break;
            default:
                repeatButton.setVisibility(View.GONE);
        }
    }


    /**
     * A positive id from PathToIcon means a bundled drawable. Glide.clear first cancels any load
     * started for this holder's previous row, so that load cannot overwrite the local image.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void iconSet() {
        iconBind.setVisibility(View.VISIBLE);

        int drawableId = PathToIcon.getByPath(historyListResponse.getIcon());
        if (drawableId > 0) {
            Glide.with(context).clear(iconBind);
            iconBind.setImageDrawable(resources.getDrawable(drawableId));
            return;
        }

        // Otherwise the icon value goes to Glide as the load source, with DiskCacheStrategy.ALL
        // caching both the original and the resized image on disk.
        Glide.with(context).load(historyListResponse.getIcon())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .into(iconBind);
    }


    //проверяет нужно ли показывать кнопку НПД для истории.
    //если показывает, то работает с кнопкой : есть ли чек или пока нет
    private void initFnsWork() {
        // The badge is hidden first and shown again only when a check link exists.
        fnsImage.setVisibility(View.GONE);
        // The button is shown only for incoming amounts while the session fnsNpdStatus is
        // COMPLETED, and hidden otherwise. Its state returns to DEFAULT on every bind.
        if (
                !(amountIsPlus && SessionVariables.fnsNpdStatus.equals("COMPLETED"))
        ) {
            toFnsNpdBind.setVisibility(View.GONE);
        } else {
            toFnsNpdBind.setVisibility(View.VISIBLE);
            toFnsNpdBind.setState(CommonButtonState.DEFAULT);
            // With no link yet, a tap calls toFnsCheck with the terminal id and create time. With
            // a link, the badge is shown and a tap passes the link to showWebCheck.
            if (StrUtil.empty(historyListResponse.getFnsNpdLink())) {
                toFnsNpdBind.setTitle("Это доход самозанятого");
                toFnsNpdBind.setOnClickListener(v -> toFnsPayInterface.toFnsCheck(historyListResponse.getTerminalId(), historyListResponse.getCreateDateTime()));
            } else {
                fnsImage.setVisibility(View.VISIBLE);
                toFnsNpdBind.setTitle("Показать чек");
                toFnsNpdBind.setOnClickListener(v -> toFnsPayInterface.showWebCheck(historyListResponse.getFnsNpdLink()));
            }
        }
    }
}
