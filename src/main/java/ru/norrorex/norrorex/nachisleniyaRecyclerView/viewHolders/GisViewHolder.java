/*
 * Binds one payment charge row in a RecyclerView list. It fills the header, accrual line, editable
 * pay amount, commission, discount badge and expandable details from a Payment, and writes the
 * user's choices (checked state, amount to pay, bank commission) back into that same Payment. bind
 * runs a fixed chain of helpers, and showHideExpandInfo fills listErrors, which toggle and
 * galochkuUstanovit read to keep rows with missing requisites unchecked. Check, amount and
 * commission changes notify the static ForButtonUpdate, so it must be set before any bind; edit
 * and photo taps go to the static ServiceClickListener.
 */
package ru.norrorex.norrorex.nachisleniyaRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import ru.norrorex.norrorex.catalogRecyclerView.ForButtonUpdate;
import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.model.sql.SqlAuthModel;
import ru.norrorex.norrorex.model.sql.SqlHistoryModel;
import ru.norrorex.norrorex.nachisleniyaRecyclerView.ServiceClickListener;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.AmountInterface;
import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommissionTextView;
import ru.norrorex.norrorex.view.CommonTextView2;
import ru.norrorex.norrorex.view.CommonTextView2State;
import ru.norrorex.norrorex.view.ToolbarButton;
import ru.norrorex.norrorex.view.ToolbarButtonPreset;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class GisViewHolder extends RecyclerView.ViewHolder {

    /**
     * The Payment currently shown; bind replaces it, and the holder mutates it in place through
     * setAmount, setToPay, setUncheck, setKomissiyaBanka and others.
     */
    private Payment item;
    /**
     * Newline-separated messages about missing receiver requisites. bind resets it to empty and
     * only an expanded row rebuilds it, so a collapsed row has none; any text here prevents
     * checking the row.
     */
    private String listErrors;
    /**
     * Static, so one instance is shared by every holder and the latest setter call replaces it for
     * all of them.
     */
    private static ForButtonUpdate forButtonUpdate;
    private static ServiceClickListener serviceClickListener;
    /**
     * timerIsRun keeps at most one commission timer pending per holder; it is set to false only on
     * the first bind and then survives rebinds.
     */
    private Boolean Expand, timerIsRun;
    /**
     * toPay is the amount to pay in kopecks, the unit passed to setAmountInKop; discountSize stays
     * 0 unless a discount is active and its value is present.
     */
    private int discountSize, toPay;
    /**
     * Set when the payment history covers toPay; toggle then ignores every tap.
     */
    private boolean disabled;

    @BindView(R.id.checkbox) AppCompatCheckBox checkBox;
    @BindView(R.id.headString) TextView headStringBind;
    @BindView(R.id.amount) AmountEditTextView amountBind;
    @BindView(R.id.notEqualAmountAndToPay) TextView notEqualAmountAndToPay;
    @BindView(R.id.editButton) ToolbarButton editButtonBind;
    @BindView(R.id.shablonButton) ToolbarButton shablonButtonBind;
    @BindView(R.id.expandText) TextView expandTextBind;
    @BindView(R.id.dataNachisleniya) TextView dataNachisleniyaBind;
    @BindView(R.id.summaNachisleniya) TextView summaNachisleniyaBind;
    @BindView(R.id.commission) CommissionTextView commissionBind;
    @BindView(R.id.discount_label) ImageView discount_labelBind;
    @BindView(R.id.discount_text) TextView discount_textBind;
    @BindView(R.id.fotoImage) CommonTextView2 fotoImageBind;
    @BindView(R.id.item_payment_expanded_data_rl) RelativeLayout item_payment_expandedBind;
    @BindView(R.id.showOplacheno) TextView showOplacheno;

    /**
     * Must be called before the first bind, because bind ends by calling updateToPay, which uses
     * this listener.
     */
    public static void setForButtonUpdate(ForButtonUpdate forButtonUpdate) { GisViewHolder.forButtonUpdate = forButtonUpdate; }
    public static void setServiceClickListener(ServiceClickListener listener) { GisViewHolder.serviceClickListener = listener; }

    /**
     * Flips the expand state and redraws; expanding also re-collects listErrors from the current
     * item.
     */
    @OnClick(R.id.expand) void Expand() { Expand = !Expand; showHideExpandInfo(); }
    /**
     * Unchecking is always allowed, but checking is allowed only with no requisite errors. For
     * example, an unchecked row missing its BIC shows a toast of the errors plus a fixed hint,
     * stays unchecked, and sends no update.
     */
    @OnClick({R.id.headString, R.id.dataNachisleniya, R.id.discount_text, R.id.checkbox_frame}) void toggle() {
        if(disabled)
            return;
        if (checkBox.isChecked() || StrUtil.empty(listErrors))
            checkBox.toggle();
        else {
            // Toast failures are swallowed so a tap can never crash the list.
            try {
                String str = listErrors+"\n\u0414\u041b\u042f \u042d\u0422\u041e\u0413\u041e \u041d\u0410\u0416\u041c\u0418\u0422\u0415 \u0418\u0417\u041c\u0415\u041d\u0418\u0422\u042c \u0420\u0415\u041a\u0412\u0418\u0417\u0418\u0422\u042b";
                Toast.makeText(checkBox.getContext(), str, Toast.LENGTH_SHORT).show();
            } catch (Throwable ignored) { }
            return;
        }
        // Syncs the item's uncheck flag with the new checkbox state and refreshes the totals.
        updateToPay();
    }

    /**
     * One-shot delay before the commission refresh. Only onFinish does work: it clears the guard
     * and passes the item's current toPay and type to the commission view.
     */
    private class MyTimer extends CountDownTimer {

        public MyTimer(long millisInFuture, long countDownInterval) { super(millisInFuture, countDownInterval); }

        /**
         * Ticks are ignored; the callers pass an interval equal to the total, so this acts as a
         * single delay.
         */
        @Override public void onTick(long millisUntilFinished) { }
        @Override public void onFinish() { timerIsRun = Boolean.FALSE; commissionBind.setAmount(item.getToPay(), item.getType()); }

    }

    public GisViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Resets per-row state, then turns blank date, amount and UIN into "", "0" and "0" so later
     * parsing and comparisons never see empty values. The call order matters: showHideDiscount
     * before setAmountBind, because discountSize decides editability; setAmountToPay before
     * setAmountBind and showOplata, which read toPay; showHideExpandInfo before galochkuUstanovit,
     * which reads listErrors; and showOplata last, so a paid row overrides the checked state.
     */
    public void bind(Payment paymentItem, int expand) {
        disabled = false;
        listErrors="";
        item = paymentItem;
        String dataText="", amountText="";

        if (expand == 1)
            Expand = true;
        else Expand = false;
        if(timerIsRun == null)
            timerIsRun = false;

        if(StrUtil.empty(item.getDataNachisleniya()))
            item.setDataNachisleniya("");
        if(StrUtil.empty(item.getAmount()))
            item.setAmount("0");
        if(StrUtil.empty(item.getUin()))
            item.setUin("0");

        headStringBind.setText(getDocumentHeadString());

        // The accrual date and amount texts are set only when the amount isn't "0".
        if(!item.getAmount().equals("0")) {
            dataText = DateTimeUtils.fromServerToAppFormat(item.getDataNachisleniya()) + " \u043d\u0430\u0447\u0438\u0441\u043b\u0435\u043d\u043e ";
            amountText = AmountUtils.formatAmountWithKop(item.getAmount()) + " \u20bd";
            dataNachisleniyaBind.setText(dataText);
            summaNachisleniyaBind.setText(amountText);
        }

        // When the user edits the amount, the totals show loading, the new kopeck value is stored
        // as the item's toPay string, and a commission refresh starts.
        AmountInterface amountInterface = new AmountInterface() {
            @Override public void updateAmount() {
                forButtonUpdate.Loading();
                item.setToPay("" + amountBind.getAmountInKop());
                requestCommission();
            }
            @Override public void setAmount(long newAmount) { }
        };
        amountBind.setAmountInterface(amountInterface);

        // The commission view reports the new commission in kopecks; it is stored on the item and
        // the totals are refreshed.
        AmountInterface commissionInterface = new AmountInterface() {
            @Override public void updateAmount() {
                item.setKomissiyaBanka("" + commissionBind.getCommissionInKop());
                forButtonUpdate.Update();
            }
            @Override public void setAmount(long newAmount) { }
        };
        commissionBind.setCommissionInterface(commissionInterface);

        buttonsAction();
        showHideDiscount();
        showHideExpandInfo();
        setAmountToPay();
        setAmountBind();
        initFotoImage();
        galochkuUstanovit();
        showOplata();
    }

    /**
     * With no document the header is the UIN. The document is split on ';': one part gives a fixed
     * prefix plus the whole document, and two parts with a known code in the first give that
     * code's prefix plus the number. For example "21;123" gives the prefix for 21 followed by
     * "123", while "99;5" or a three-part value comes back unchanged.
     */
    private String getDocumentHeadString() {
        String head = "";
        if(item.getDocument()==null) return item.getUin();
        String [] doc = item.getDocument().split(";");
        if(doc.length==1)
            return "\u0415\u041b\u0421, "+item.getDocument();
        if(doc.length==2) {
            switch (doc[0]) {
                case "01":
                    head = "\u041f\u0410\u0421\u041f\u041e\u0420\u0422, ";
                    break;
                case "21":
                    head = "\u0418\u041d\u041d, ";
                    break;
                case "14":
                    head = "\u0421\u041d\u0418\u041b\u0421, ";
                    break;
                case "24":
                    head = "\u0421\u0422\u0421, ";
                    break;
                case "22":
                    head = "\u0412\u0423, ";
                    break;
                default:
                    return item.getDocument();
            }
            head = head + doc[1];
            return head;
        }
        return item.getDocument();
    }

    /**
     * A row with requisite errors is forced unchecked; otherwise it is checked unless the item was
     * marked unchecked, and the flag and totals are then synced.
     */
    private void galochkuUstanovit() {
        if (!StrUtil.empty(listErrors))
            checkBox.setChecked(false);
        else
        {
            checkBox.setChecked(!item.getUncheck());
        }
        updateToPay();
    }

    /**
     * The paid marker starts hidden and is shown only when the history for this UIN covers the
     * amount. For example, toPay 50000 with a history total of 50000 locks the row, while a total
     * of 0 never does.
     */
    private void showOplata() {
        showOplacheno.setVisibility(View.GONE);
        String uin = item.getUin();
        if(StrUtil.emptyPhp(uin)) return;
        int oplacheno = new SqlHistoryModel(checkBox.getContext()).selectAmountTotalByUin(uin);
        // If the history total for this UIN covers toPay the row is unchecked, locked and marked
        // as paid.
        if(oplacheno > 0 && toPay<=oplacheno) {
            checkBox.setChecked(false);
            amountBind.setEditable(false);
            disabled = true;
            updateToPay();
            showOplacheno.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The item stores the inverse of the checkbox, so unchecked rows carry uncheck=true.
     */
    private void updateToPay() {
        item.setUncheck(!checkBox.isChecked());
        forButtonUpdate.Update();
    }

    /**
     * If komissiyaRight is set, the stored commission is shown once without firing the commission
     * interface, and the flag is cleared. Otherwise a timer starts unless one is pending, so edits
     * within 1.5 seconds don't restart it, and onFinish reads the latest toPay.
     */
    private void requestCommission() {
        if (item.getKomissiyaRight()) {
            item.setKomissyiyaRight(false);
            commissionBind.setCommissionWOupdateInterface(item.getKomissiyaBanka());
            forButtonUpdate.Update();
        } else {
            if (timerIsRun) return;
            timerIsRun = true;
            // комиссия запрашивается с задержкой после изменения суммы
            new MyTimer(1500, 1500).start();
        }
    }

    /**
     * Collapsing only hides the block and leaves the old text and listErrors in place. Expanding
     * rebuilds both the details text and listErrors. An error is recorded for a missing receiver
     * INN, a missing account, an account starting with "0" without a correspondent account, or a
     * missing BIC.
     */
    private void showHideExpandInfo() {
        if (!Expand) {
            item_payment_expandedBind.setVisibility(View.GONE);
            return;
        }
        listErrors = "";
        String text = "";
        if (!StrUtil.empty(item.getGround()))
            text = item.getGround().trim() + "\r\n";
        if (!StrUtil.empty(item.getDiscountDate()))
            text = text + "\u0421\u043a\u0438\u0434\u043a\u0430 \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u0430 \u0434\u043e " + item.getDiscountDate() + "\r\n";
        // Adds a blank line only when a ground or discount line was written, separating them from
        // the details.
        if (!StrUtil.empty(text)) text += "\r\n";

        //тип платежа
        if (item.getType() != null)
            switch (item.getType()) {
                // Types "1" and "2" share one label; a null or unlisted type adds no line.
                case "1":
                case "2":
                    text = text + "\u0411\u044e\u0434\u0436\u0435\u0442\u043d\u044b\u0439 \u043f\u043b\u0430\u0442\u0435\u0436" + "\r\n";
                    break;
                case "100":
                    text = text + "\u0416\u0438\u043b\u0438\u0449\u043d\u043e-\u043a\u043e\u043c\u043c\u0443\u043d\u0430\u043b\u044c\u043d\u044b\u0439 \u043f\u043b\u0430\u0442\u0435\u0436" + "\r\n";
                    break;
                case "101":
                    text = text + "\u0421\u0432\u043e\u0431\u043e\u0434\u043d\u044b\u0439 \u043f\u043b\u0430\u0442\u0435\u0436 \u0432 \u043f\u043e\u043b\u044c\u0437\u0443 \u043e\u0440\u0433\u0430\u043d\u0438\u0437\u0430\u0446\u0438\u0438" + "\r\n";
                    break;
            }
        if (!StrUtil.empty(item.getUin()))
            text = text + "\u0423\u0418\u041d: " + item.getUin() + "\r\n";
        if (!StrUtil.empty(item.getFio()))
            text = text + "\u0424\u0418\u041e: " + item.getFio() + "\r\n";
        // The full name and the payer name use the same label, so both lines appear when both are
        // set.
        if (!StrUtil.empty(item.getPayerName()))
            text = text + "\u0424\u0418\u041e: " + item.getPayerName() + "\r\n";
        if (!StrUtil.empty(item.getPayerINN()))
            text = text + "\u0418\u041d\u041d: " + item.getPayerINN() + "\r\n";
        if (!StrUtil.empty(item.getLicevoySchet()))
            text = text + "\u041b\u0438\u0446\u0435\u0432\u043e\u0439 \u0441\u0447\u0451\u0442: " + item.getLicevoySchet() + "\r\n";
        if (!StrUtil.empty(item.getAdres()))
            text = text + "\u0410\u0434\u0440\u0435\u0441: " + item.getAdres() + "\r\n";
        if (!StrUtil.empty(item.getMonth()) && !StrUtil.empty(item.getYear()))
            text = text + "\u041f\u0435\u0440\u0438\u043e\u0434: " + DateTimeUtils.monthToString(item.getMonth()) + " " + item.getYear() + "\r\n";

        if (!StrUtil.empty(item.getLegalAct()))
            text = text + "\u0421\u0442\u0430\u0442\u044c\u044f: " + item.getLegalAct() + "\r\n";
        if (!StrUtil.empty(item.getArticleCode()))
            text = text + "\u0421\u0442\u0430\u0442\u044c\u044f: " + item.getArticleCode() + "\r\n";
        if (!StrUtil.empty(item.getOffenseName()))
            text = text + item.getOffenseName() + "\r\n";
        if (!StrUtil.empty(item.getOffenseDate()))
            text = text + "\u0414\u0430\u0442\u0430 \u043d\u0430\u0440\u0443\u0448\u0435\u043d\u0438\u044f: " + item.getOffenseDate() + "\r\n";
        if (!StrUtil.empty(item.getOffensePlace()))
            text = text + "\u041c\u0435\u0441\u0442\u043e \u043d\u0430\u0440\u0443\u0448\u0435\u043d\u0438\u044f: " + item.getOffensePlace() + "\r\n";

        //блок получателя
        text += "\r\n";
        if (!StrUtil.empty(item.getKBK()))
            text = text + "KBK: " + item.getKBK() + "\r\n";
        if (!StrUtil.empty(item.getOKATO()))
            text = text + "OKTMO: " + item.getOKATO() + "\r\n\r\n";
        // Concatenation turns the Spanned from fromHtml into plain text.
        text += android.text.Html.fromHtml("<b>\u041f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u044c</b>") + "\r\n";

        if (!StrUtil.empty(item.getReceiver()))
            text = text + "\u041d\u0430\u0438\u043c\u0435\u043d\u043e\u0432\u0430\u043d\u0438\u0435: " + item.getReceiver() + "\r\n";
        if (!StrUtil.empty(item.getReceiverINN()))
            text = text + "\u0418\u041d\u041d: " + item.getReceiverINN() + "\r\n";
        else
            listErrors += "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0418\u041d\u041d \u043f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u044f\n";
        if (!StrUtil.empty(item.getReceiverKPP()))
            text = text + "\u041a\u041f\u041f: " + item.getReceiverKPP() + "\r\n";
        if (!StrUtil.empty(item.getReceiverAccount())) {
            // No line break follows the account itself; the double break after the receiver block
            // ends the line.
            text = text + "\u0420\u0430\u0441\u0447\u0435\u0442\u043d\u044b\u0439 \u0441\u0447\u0451\u0442: " + item.getReceiverAccount();
            // An account starting with "0" also requires a correspondent bank account, checked
            // with emptyPhp.
            if (item.getReceiverAccount().startsWith("0"))
                if (StrUtil.emptyPhp(item.getCorrespondentBankAccount()))
                    listErrors += "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u041a\u043e\u0440\u0440 \u0441\u0447\u0451\u0442 \u0431\u0430\u043d\u043a\u0430 \u043f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u044f\n";
        } else
            listErrors += "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0440\u0430\u0441\u0447\u0435\u0442\u043d\u044b\u0439 \u0441\u0447\u0451\u0442\n";
        text += "\r\n\r\n";

        //блок Банка
        text += android.text.Html.fromHtml("<b>\u0411\u0430\u043d\u043a \u043f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u044f</b>") + "\r\n";

        if (!StrUtil.empty(item.getReceiverBank()))
            text = text + item.getReceiverBank() + "\r\n";
        if (!StrUtil.empty(item.getReceiverBIC()))
            text = text + "\u0411\u0418\u041a: " + item.getReceiverBIC() + "\r\n";
        else
            listErrors += "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u0411\u0418\u041a \u0431\u0430\u043d\u043a\u0430 \u043f\u043e\u043b\u0443\u0447\u0430\u0442\u0435\u043b\u044f\n";
        if (!StrUtil.empty(item.getCorrespondentBankAccount()))
            text = text + "\u041a\u043e\u0440\u0440\u0421\u0447\u0451\u0442: " + item.getCorrespondentBankAccount() + "\r\n";

        expandTextBind.setText(text);
        item_payment_expandedBind.setVisibility(View.VISIBLE);
    }

    /**
     * The badge and discountSize are reset first and set only for a valid discount date. A date D
     * still counts until D 23:59:59 in the current time. If the discount value is null,
     * discountSize stays 0.
     */
    private void showHideDiscount() {
        discountSize = 0;
        discount_labelBind.setVisibility(View.GONE);
        discount_textBind.setVisibility(View.GONE);
        if (!DateTimeUtils.isDateValid(item.getDiscountDate(), null))
            return;
        if (DateTimeUtils.dateToMs(item.getDiscountDate() + " 23:59:59", "yyyy-MM-dd HH:mm:ss") < DateTimeUtils.getCurrentDateTimeMS())
            return;

        discount_labelBind.setVisibility(View.VISIBLE);
        discount_textBind.setVisibility(View.VISIBLE);
        String discount_text = "\u0421\u043a\u0438\u0434\u043a\u0430 \u0434\u043e " + DateTimeUtils.fromServerToProfileFormat(item.getDiscountDate());

        discount_textBind.setText(discount_text);
        if (item.getDiscount() != null)
            discountSize = Integer.parseInt(item.getDiscount());
    }

    /**
     * toPay comes from the item's toPay and falls back to the accrued amount when it is missing or
     * 0. The three comparisons are exclusive: for example, amount 10000 and toPay 8000 give a
     * green background and the first notice, a higher toPay gives red and the second notice, and
     * equal values give white with the notice hidden.
     */
    private void setAmountToPay() {
        toPay = 0;
        int amount = 0;
        if (item.getAmount() != null)
            amount = Integer.parseInt(item.getAmount());
        if (item.getToPay() != null)
            toPay = Integer.parseInt(item.getToPay());
        if (toPay == 0)
            toPay = amount;
        if (amount == toPay) {
            summaNachisleniyaBind.setBackgroundColor(summaNachisleniyaBind.getContext().getResources().getColor(R.color.white));
            notEqualAmountAndToPay.setVisibility(View.GONE);
        }
        if (amount > toPay) {
            summaNachisleniyaBind.setBackgroundColor(summaNachisleniyaBind.getContext().getResources().getColor(R.color.green_light));
            notEqualAmountAndToPay.setText("\u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0443 \u0432\u0430\u0441 \u0435\u0441\u0442\u044c \u043f\u0435\u0440\u0435\u043f\u043b\u0430\u0442\u0430 \u0438\u043b\u0438 \u0434\u0435\u0439\u0441\u0442\u0432\u0443\u0435\u0442 \u0441\u043a\u0438\u0434\u043a\u0430");
            notEqualAmountAndToPay.setVisibility(View.VISIBLE);
        }
        if (amount < toPay) {
            summaNachisleniyaBind.setBackgroundColor(summaNachisleniyaBind.getContext().getResources().getColor(R.color.red_light));
            notEqualAmountAndToPay.setText("\u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0443 \u0432\u0430\u0441 \u0431\u044b\u043b\u0430 \u043d\u0435\u0434\u043e\u043f\u043b\u0430\u0442\u0430 \u0437\u0430 \u043f\u0440\u0435\u0434\u044b\u0434\u0443\u0449\u0438\u0439 \u043f\u0435\u0440\u0438\u043e\u0434");
            notEqualAmountAndToPay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The amount is locked only when there is a positive toPay and an active discount; either way
     * the field is set to toPay in kopecks.
     */
    private void setAmountBind() {
        if ((toPay > 0) && (discountSize > 0))
            amountBind.setEditable(false);
        else
            amountBind.setEditable(true);
        amountBind.setAmountInKop(toPay + "");
    }

    /**
     * Both buttons get different presets but open the same edit flow.
     */
    private void buttonsAction() {
        // 1 - Кнопка Сохранить
        shablonButtonBind.setPreset(ToolbarButtonPreset.SAVE);
        shablonButtonBind.setOnClickListener(v -> toEditFragment());

        // 2 - Кнопка Изменить
        editButtonBind.setPreset(ToolbarButtonPreset.EDIT_REKVIZITY);
        editButtonBind.setOnClickListener(v -> toEditFragment());
    }

    /**
     * The first five requisites are always put, even when null; the rest only when present, and
     * the UIN only when it isn't empty by emptyPhp. The listener receives map.toString(), the
     * "{key=value, ...}" text, with HashMap's unspecified key order.
     */
    private void toEditFragment() {
        HashMap<String, String> map;
        map = new HashMap<String, String>();

        map.put("type", item.getType());
        map.put("receiverINN", item.getReceiverINN());
        map.put("receiverAccount", item.getReceiverAccount());
        map.put("receiverBank", item.getReceiverBank());
        map.put("receiverBIC", item.getReceiverBIC());

        // Убираем пробелы после запятой
        if (item.getReceiver() != null) map.put("receiver", item.getReceiver().replaceAll(",[ ]+", ","));
        if (item.getGround() != null) map.put("ground", item.getGround().replaceAll(",[ ]+", ","));

        if (!StrUtil.emptyPhp(item.getUin())) map.put("uin", item.getUin());
        if (item.getReceiverKPP() != null) map.put("receiverKPP", item.getReceiverKPP());
        if (item.getKBK() != null) map.put("KBK", item.getKBK());
        if (item.getOKATO() != null) map.put("OKATO", item.getOKATO());

        if (item.getFio() != null) map.put("fio", item.getFio());
        if (item.getLicevoySchet() != null) map.put("licevoySchet", item.getLicevoySchet());

        serviceClickListener.onEditButton(map.toString());
    }

    /**
     * The photo button is hidden by default and shown only for UINs starting with one of the two
     * listed prefixes. param1 is looked up by the document number when the document has two parts,
     * and is "" otherwise.
     */
    private void initFotoImage() {
        fotoImageBind.setVisibility(View.GONE);
        if(StrUtil.empty(item.getUin())) return;
        // The empty body lets matching prefixes fall through to the code below; any other UIN
        // returns.
        if(item.getUin().startsWith("188101") || item.getUin().startsWith("188105")) {}
        else return;

        String param1 = "";
        if(item.getDocument()!=null) {
            String[] doc = item.getDocument().split("[;]");
            if (doc.length == 2) {
                param1 = new SqlAuthModel(checkBox.getContext()).searchParam1ByDocument("sor", doc[1]);
            }
        }

        fotoImageBind.setVisibility(View.VISIBLE);
        fotoImageBind.setState(CommonTextView2State.CafapFoto);

        // The lambda needs an effectively final variable, so param1 is copied here.
        String finalParam = param1;
        fotoImageBind.setOnClickListener(view -> serviceClickListener.onShowFotoCafap(finalParam, item.getUin()));
    }

}
