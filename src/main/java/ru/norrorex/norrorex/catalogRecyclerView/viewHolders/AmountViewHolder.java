/*
 * Runs the amount input row of a catalog form. It checks the typed amount against static min and
 * max limits in kopecks and writes it into a shared string map under "amount". It then asks the
 * commission view for a commission, and the result lands under "komissiyaBanka". bind must come
 * after setArrayList, setForButton and setType, because bind and the callbacks it installs read
 * the map, the button listener and the type without null checks. The map, limits, button listener
 * and amount callback are static, so every instance and the static setAmount share the values set
 * last.
 */
package ru.norrorex.norrorex.catalogRecyclerView.viewHolders;

import ru.norrorex.norrorex2.R;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import ru.norrorex.norrorex.catalogRecyclerView.ForButtonUpdate;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.AmountInterface;
import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommissionTextView;

public class AmountViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.amount) @SuppressLint("NonConstantResourceId")
    AmountEditTextView amountBind;
    @BindView(R.id.commission) @SuppressLint("NonConstantResourceId")
    CommissionTextView commissionBind;

    public void setArrayList(Map<String, String> arrayList) {
        this.hashMap = arrayList;
    }
    public static void setMinAmount(long minAmount) {
        AmountViewHolder.minAmount = minAmount;
    }
    public static void setMaxAmount(long maxAmount) {
        AmountViewHolder.maxAmount = maxAmount;
    }
    /**
     * Routes an amount set from outside through the callback made by the most recent bind, so it
     * is validated and refreshes the commission like typed input; before any bind it does nothing.
     */
    public static void setAmount(long amountInKop) {
        if (amountInterface == null)
            return;
        amountInterface.setAmount(amountInKop);
    }
    public void setForButton(ForButtonUpdate forButtonUpdate) {
        AmountViewHolder.forButtonUpdate = forButtonUpdate;
    }
    public void setType(String type) {
        this.type = type;
    }

    private String type;
    private static AmountInterface amountInterface;
    private static Map<String, String> hashMap;
    private static long minAmount;
    private static long maxAmount;
    private static ForButtonUpdate forButtonUpdate;

    private boolean timerIsRun = false;

    public AmountViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind() {
        // Read before defaultValue resets the map, so an amount kept from an earlier bind
        // survives: "15000" is reset to "0", then written back and shown, while "0" or a missing
        // value leaves the field empty.
        String amount = hashMap.get("amount");
        defaultValue();
        initAmountInterface();
        amountBind.setAmountInterface(amountInterface);

        if (amount != null && !amount.equals("0")) {
            hashMap.put("amount", amount);
            amountBind.setAmountInKop(amount);
        }

        AmountInterface commissionInterface = new AmountInterface() {

            @Override
            public void updateAmount() {
                // Stores the commission the view reports, in kopecks, and then tells the button
                // listener to update.
                hashMap.put("komissiyaBanka", ""+commissionBind.getCommissionInKop());
                forButtonUpdate.Update();
            }

            @Override
            public void setAmount(long amountInKop) {

            }
        };
        commissionBind.setCommissionInterface(commissionInterface);
        requestCommission();
    }

    private void initAmountInterface() {
        amountInterface = new AmountInterface() {
            @Override
            public void updateAmount() {
                long amountInKop = amountBind.getAmountInKop();
                // Limits are compared in kopecks but shown in whole rubles by integer division, so
                // a maxAmount of 1500050 appears as 15000; an out-of-range amount is stored as
                // "0".
                if (amountInKop > maxAmount) {
                    amountBind.setError("Не может превышать "+(maxAmount / 100)+" ₽");
                    hashMap.put("amount", ""+0);
                } else if (amountInKop < minAmount) {
                    amountBind.setError("Не может быть меньше "+(minAmount / 100)+" ₽");
                    hashMap.put("amount", ""+0);
                } else {
                    amountBind.setError(null);
                    hashMap.put("amount", ""+amountInKop);
                }
                // The button is put into its loading state before the commission is known; Update
                // follows either at once below or after the commission view reports back through
                // its callback.
                forButtonUpdate.Loading();
                // Type 81 carries no bank commission, so no commission request is made
                if (type.equals("81")) {
                    hashMap.put("komissiyaBanka", "" + 0);
                    forButtonUpdate.Update();
                } else
                    setTimer();
            }

            @Override
            public void setAmount(long amountInKop) {
                amountBind.setAmountInKop("" + amountInKop);
                updateAmount();
            }
        };
    }

    private void defaultValue() {
        hashMap.put("amount", "0");
        hashMap.put("komissiyaBanka", "0");
    }

    /**
     * Sends the stored amount, or "0" when it is empty, with the map's "type" entry, which is
     * separate from the type field.
     */
    private void requestCommission() {
        String amount = hashMap.get("amount");
        if (StrUtil.empty(amount))
            amount = "0";
        commissionBind.setAmount(amount, hashMap.get("type"));
    }

    // Debounces commission requests while the amount is being typed
    private void setTimer() {
        // Only one timer runs per holder, and its tick interval equals its length, so only
        // onFinish acts. Edits during the 1.5 seconds start no new timer, and the single request
        // at the end reads whatever amount is stored then: edits at 0, 0.5 and 1.2 seconds give
        // one request at 1.5 seconds.
        if (timerIsRun)
            return;
        timerIsRun = true;
        MyTimer myTimer = new MyTimer(1500, 1500);
        myTimer.start();
    }

    public class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) { }

        @Override
        public void onFinish() {
            timerIsRun = false;
            requestCommission();
        }
    }
}
