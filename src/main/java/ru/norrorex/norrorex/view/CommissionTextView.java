/*
 * Shows the commission for a payment sum and type, with a progress bar shown in its place while
 * the value is found. setAmount skips work when the sum is unchanged. Otherwise requestCommission
 * tries a local SQL cache, answers a zero sum directly, and only then calls the backend through
 * the API client in SessionVariables. Every successful path ends in setCommision, which formats
 * the value and notifies the AmountInterface, so that interface must be set before any sum is
 * given. Failures clear the stored sum so the same sum can be requested again.
 */
package ru.norrorex.norrorex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.commission.CommissionList;
import ru.norrorex.norrorex.jsons.commission.CommissionRequest;
import ru.norrorex.norrorex.jsons.commission.CommissionResponse;
import ru.norrorex.norrorex.model.CommissionModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.sql.SqlCommissionCacheModel;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;
import ru.norrorex.norrorex.utils.interfaces.AmountInterface;
import ru.norrorex.norrorex2.R;

/**
 * Отображает комиссию
 */
public final class CommissionTextView extends ConstraintLayout {

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.commission_text)
    TextView commissionBind;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;

    /**
     * Session id and phone are read once in init, so later changes in SessionVariables do not
     * reach this view.
     */
    private String sessionId;
    private String espNumber;
    /**
     * Last sum requested; null means none yet or the last request failed, which forces the next
     * setAmount to query again.
     */
    private String amount;
    private final Context context;
    private String type;
    private AmountInterface commissionInterface;


    public CommissionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        init();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setCommissionInterface(AmountInterface commissionInterface) {
        this.commissionInterface = commissionInterface;
    }

    private void init() {
        LayoutInflater li = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.view_commission_text_view, this);
        // inflate with a root returns that root, so v is this view itself and ButterKnife fills
        // commissionBind and progressBarBind on it.
        ButterKnife.bind(v, this);

        sessionId = SessionVariables.sessionId;
        espNumber = SessionVariables.phone;
    }

    public void setAmount(String newAmount, String type) {
        // Example: setAmount("500", t) twice in a row requests once; the second call only
        // re-notifies the interface, even if the type differs.
        if (this.amount != null && this.amount.equals(newAmount)) {
            commissionInterface.updateAmount();
            return;
        }
        this.type = type;
        this.amount = newAmount;
        requestCommission();
    }

    public void setCommision(String commision) {
        commissionBind.setText(AmountUtils.formatAmountWithKop(commision));
        commissionInterface.updateAmount();
    }

    public void setCommissionWOupdateInterface(String commision) {
        commissionBind.setText(AmountUtils.formatAmountWithKop(commision));
    }

    /**
     * Parses the formatted label back into kopecks; an empty label gives 0.
     */
    public long getCommissionInKop() {
        if (StrUtil.empty(getText())) return 0;
        return AmountUtils.cleanFormatAmountInKop(getText());
    }

    private String getText() {
        return commissionBind.getText().toString();
    }

    private void load(boolean isLoad) {
        try {
            if (isLoad) {
                commissionBind.setVisibility(INVISIBLE);
                progressBarBind.setVisibility(VISIBLE);
            } else {
                commissionBind.setVisibility(VISIBLE);
                progressBarBind.setVisibility(INVISIBLE);
            }
        } catch (Throwable e) {
            // ошибки отображения игнорируются
        }
    }

    /**
     * Clearing amount lets a retry with the same sum pass the equality check in setAmount; the
     * label keeps its previous text.
     */
    private void failure() {
        load(false);
        amount = null;
    }


    private void requestCommission() {

        load(true);

        SqlCommissionCacheModel sqlCommissionCacheModel = new SqlCommissionCacheModel(context);
        // On a cache hit, the first value of the stored result is shown without a network call.
        if (sqlCommissionCacheModel.selectByAmountType(amount, type)) {
            sqlCommissionCacheModel.closeDb();

            load(false);
            setCommision(sqlCommissionCacheModel.getResult()[0]);
            return;
        }
        sqlCommissionCacheModel.close();

        // A null sum counts as zero; a sum that is not a plain integer string makes parseLong
        // throw NumberFormatException to the caller of setAmount.
        Long amount_ = 0L;
        if (amount != null) amount_ = Long.parseLong(amount);
        if (amount_ == 0) {
            load(false);
            setCommision("0");
            return;
        }

        List<CommissionList> payment = new ArrayList<>();
        // The request carries a single payment, so the answer is read from position 0.
        payment.add(new CommissionList(type, amount_));
        CommissionRequest commissionRequest = new CommissionRequest(payment, espNumber, sessionId);

        SessionVariables.norrorexApi.commission(commissionRequest).enqueue(new Callback<BaseResponse<CommissionResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommissionResponse>> call, Response<BaseResponse<CommissionResponse>> response) {

                try {

                    // The progress bar is hidden first, so every outcome below, including the
                    // catch, leaves the label visible.
                    load(false);

                    commissionModel = new CommissionModel();
                    if (!commissionModel.setResponse(response)) {
                        failure();
                        return;
                    }

                    long amountFromBackendInKop = commissionModel.getPositionData(0);
                    setCommision(amountFromBackendInKop + "");

                } catch (Throwable e) {
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CommissionResponse>> call, Throwable t) {
                // Network errors take the same path as rejected responses.
                failure();
            }
        });
    }

    private CommissionModel commissionModel;

}
