/*
 * Shows the details of a scanned QR payment request and lets the user pay it, link an account, or
 * do both. onCreateView parses an id from the "scanContent" argument, puts the button into LOADING
 * and fetches the QR data asynchronously. The callback stores the response, and showFormData fills
 * the labels and picks the button mode from the response's scenario. The response, amount,
 * scenario, names and purpose are kept in fields so that the later button handlers and the
 * activity's result screens can reuse them. Errors end either in a toast or in a result screen
 * opened through MainScreenActivity.
 */
package ru.norrorex.norrorex.qrFragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.C2B.c2bGetQr.C2bGetQrRequest;
import ru.norrorex.norrorex.jsons.C2B.c2bGetQr.C2bGetQrResponse;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.c2b.C2bPay;
import ru.norrorex.norrorex.model.apiFunctions.c2b.Subscription;
import ru.norrorex.norrorex.utils.SbpUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.ForDialogInterface;
import ru.norrorex.norrorex.view.AmountEditTextView;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex.view.CommonSettingView;
import ru.norrorex.norrorex.view.DialogConfirm;
import ru.norrorex.norrorex.view.NorrorexAmount;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class QrSbpPayFragment extends Fragment {
    /**
     * Amount in kopecks as a string. It is first taken from the QR data, then overwritten from the
     * edit field on every pay click.
     */
    private String amount;

    private String qrcId;
    private Context context;
    private C2bGetQrResponse c2bGetQrResponse;
    private Unbinder unbinder;
    private String purpose;
    private String redirectUrl;
    private String scenario;
    private String mcc;
    /**
     * Filled from the QR data in showFormData, then read by the scenario switch and by
     * payButtonClick.
     */
    private Boolean subscriptionIsPresent;

    private String brandname;
    private String legalName;

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.title)
    TextView titleBind;
    @BindView(R.id.norrorexAmount)
    NorrorexAmount norrorexAmountBind;
    @BindView(R.id.brandname)
    TextView brandnameBind;
    @BindView(R.id.legalname)
    TextView legalnameBind;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.expanded)
    TextView expandedBind;
    @BindView(R.id.amountEditTextView)
    AmountEditTextView amountEditTextViewBind;
    @BindView(R.id.petition)
    CommonSettingView petitionBind;
    @BindView(R.id.progressBar)
    ProgressBar progressBarBind;
    @BindView(R.id.buttonAction)
    CommonButton buttonAction;


    /**
     * Toggles the detail text under the info icon. Any visibility other than GONE, INVISIBLE
     * included, turns into GONE.
     */
    @OnClick(R.id.imageInfo)
    void showExpand(){
        if(expandedBind.getVisibility()==View.GONE){
            expandedBind.setVisibility(View.VISIBLE);
        }else{
            expandedBind.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qr_fragment_sbp, container, false);
        // Binding must come first, because each helper called below touches a bound view.
        unbinder=ButterKnife.bind(this, view);
        // Kept in a field for toasts and for the member-name lookup that run later inside network
        // callbacks.
        context = getContext();
        showToolbar();
        // The switch starts hidden and off; only the two subscription scenarios make it visible
        // again.
        hidePetition();
        // qrcId must be set before getQrData, which builds the request from it.
        setQrcId();
        // The button stays in LOADING until showFormData picks a mode, or until failure() sets it
        // to DEFAULT.
        buttonAction.setState(CommonButtonState.LOADING);
        getQrData();
        // Called once so the detail text starts in the opposite state to the layout's: a layout
        // GONE starts VISIBLE.
        showExpand();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so a network callback that lands after this finds them
        // null.
        unbinder.unbind();
    }


    /**
     * Makes the bound toolbar the activity's action bar with an up arrow; the casts require the
     * host to be an AppCompatActivity.
     */
    private void showToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //qrcId - последний сегмент пути до параметров запроса
    private void setQrcId() {
        // Example: "host/pay/ABC123?type=02" gives "ABC123". With no "?", indexOf returns -1,
        // so the id runs to the end. If scanContent is null or the substring
        // fails, the catch only shows a toast and qrcId stays null, but getQrData still runs.
        String scanContent = this.getArguments().getString("scanContent");
        try {
            int end = scanContent.indexOf("?");
            // Only the part before the first "?" is searched for the last "/". In "a/b?c/d", end 3
            // gives start 2, so the result is "b".
            if (end < 0) end = scanContent.length();
            int start = scanContent.lastIndexOf("/", end) + 1;
            qrcId = scanContent.substring(start, end);
        } catch (Throwable e) {
            showText("Не смог выбрать метод оплаты для:\n" + scanContent);
        }
    }

    /**
     * Shows the switch turned on. For the pure C2B_SUBSCRIPTION scenario it also ties the button
     * to the switch: off disables it, on sets DEFAULT again. In other scenarios the switch only
     * feeds the petition flag read in payButtonClick.
     */
    private void initPetition() {
        petitionBind.setVisibility(View.VISIBLE);
        petitionBind.setSwitcherText("Привязать счёт");
        petitionBind.setDescr("Привязать счёт, чтобы при следующих покупках деньги списывались автоматичеки");
        petitionBind.setSwitch(true);
        petitionBind.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!scenario.equals("C2B_SUBSCRIPTION")) return;
            if (isChecked) {
                buttonAction.setState(CommonButtonState.DEFAULT);
            } else {
                buttonAction.setState(CommonButtonState.DISABLE);
            }
        });
    }

    private void hidePetition() {
        petitionBind.setSwitch(false);
        petitionBind.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner; any exception, for example from a field nulled by onDestroyView, is
     * swallowed.
     */
    private void loadOff() {
        try {
            progressBarBind.setVisibility(View.GONE);
        } catch (Throwable e) {
        }
    }

    /**
     * Common error end: stops the spinner, resets the button and toasts descr, or a default text
     * when StrUtil.empty reports descr empty.
     */
    private void failure(String descr) {
        try {
            loadOff();
            buttonAction.setState(CommonButtonState.DEFAULT);
            showText(StrUtil.empty(descr) ? "Что то пошло не так" : descr);
        } catch (Throwable e) {
        }
    }

    //получим данные QR
    private void getQrData() {
        C2bGetQrRequest c2bGetQrRequest = new C2bGetQrRequest();
        // The request carries only the parsed qrcId, which is still null if parsing failed.
        c2bGetQrRequest.setQrcId(qrcId);

        // Asynchronous call; both callbacks run after onCreateView has already returned.
        SessionVariables.norrorexApi.getC2BQrData(c2bGetQrRequest).enqueue(new Callback<BaseResponse<C2bGetQrResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<C2bGetQrResponse>> call, Response<BaseResponse<C2bGetQrResponse>> response) {
                try {
                    loadOff();
                    // A null body and a null info both end in failure(null): the first through the
                    // catch, the second through the check below.
                    c2bGetQrResponse = response.body().getInfo();
                    if (c2bGetQrResponse == null) {
                        failure(null);
                        return;
                    }
                    // Exceptions thrown while filling the form are also caught here and shown as a
                    // generic failure.
                    showFormData();
                } catch (Throwable e) {
                    failure(null);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<C2bGetQrResponse>> call, Throwable t) {
                failure(null);
            }
        });
    }

    /**
     * Hands the server's code and message to the activity's failure screen, with a default text
     * when the message is empty.
     */
    private void failureSbp() {
        String code = c2bGetQrResponse.getCode();
        String message = c2bGetQrResponse.getMessage();
        message = StrUtil.empty(message) ? "Не могу получить данные из QR. Повторите запрос позже" : message;
        ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(message, code);
    }

    /**
     * Only code "RQ00000" together with a data block counts as success; a null code, any other
     * code or missing data all go to failureSbp. Otherwise this copies the data into fields and
     * labels, chooses the scenario mode and builds the detail text.
     */
    private void showFormData() {
        //проверим что ответ успешный
        if (c2bGetQrResponse.getCode() == null) {
            failureSbp();
            return;
        }
        if (!c2bGetQrResponse.getCode().equals("RQ00000") || c2bGetQrResponse.getData() == null) {
            failureSbp();
            return;
        }

        brandname = c2bGetQrResponse.getData().getBrandName();
        legalName = c2bGetQrResponse.getData().getLegalName();
        String inn = c2bGetQrResponse.getData().getInn();
        String ogrn = c2bGetQrResponse.getData().getOgrn();
        String countryCode = c2bGetQrResponse.getData().getCountryCode();
        String legalEntityId = c2bGetQrResponse.getData().getLegalEntityId();
        String merchantId = c2bGetQrResponse.getData().getMerchantId();
        mcc = c2bGetQrResponse.getData().getMcc();
        redirectUrl = c2bGetQrResponse.getData().getRedirectUrl();
        String agentId = c2bGetQrResponse.getData().getAgentId();
        String address = c2bGetQrResponse.getData().getAddress();
        amount = c2bGetQrResponse.getData().getAmount();
        String paymentPurpose = c2bGetQrResponse.getData().getPaymentPurpose();
        String subscriptionPurpose = c2bGetQrResponse.getData().getSubscriptionPurpose();
        String qrcType = c2bGetQrResponse.getData().getQrcType();
        String memberId = c2bGetQrResponse.getData().getMemberId();
        scenario = c2bGetQrResponse.getData().getScenario();

        // With no brand name the legal name is both shown and stored, so the result screens
        // receive it too.
        brandname = (brandname == null) ? legalName : brandname;
        brandnameBind.setText(brandname);

        legalnameBind.setText(legalName);

        purpose = "";
        // Each purpose adds a leading space only when non-empty, and trim removes the first one.
        // For example, "Order 5" and "" give "Order 5"; two empty purposes give "".
        purpose += StrUtil.empty(paymentPurpose) ? "" : " " + paymentPurpose;
        purpose += StrUtil.empty(subscriptionPurpose) ? "" : " " + subscriptionPurpose;
        purpose = purpose.trim();
        // The mcc goes on its own line, e.g. purpose "Tea" and mcc "1234" give "Tea\nmcc 1234".
        String descriptionText = (mcc == null) ? purpose : purpose + "\nmcc " + mcc;
        description.setText(descriptionText);

        subscriptionIsPresent = c2bGetQrResponse.getData().getSubscriptionIsPresent();
        // Mapping null to "" keeps the String switch from throwing; "" falls to default and is
        // treated as a plain payment.
        scenario = (scenario == null) ? "" : scenario;
        switch (scenario) {
            // Payment with an optional account link. The switch is shown and on. If a link already
            // exists, INVISIBLE hides it but keeps its space, and payButtonClick then sends
            // petition true.
            case "C2B_SUBSCRIPTION_WITH_PAYMENT":
                initPetition();
                buttonAsPay();
                showAmount();
                if (subscriptionIsPresent) petitionBind.setVisibility(View.INVISIBLE);
                break;
            // Link only, with no amount. If a link already exists the success screen opens at
            // once, and the detail text below is never filled.
            case "C2B_SUBSCRIPTION":
                initPetition();
                buttonAsPetition();
                hideAmount();
                if (subscriptionIsPresent) {
                    successSubscription("Такая привязка счёта уже существует!");
                    return;
                }
                break;
            // C2B_PAYMENT and any unknown scenario share this branch.
            case "C2B_PAYMENT":
            default:
                hidePetition();
                buttonAsPay();
                showAmount();
                break;
        }

        // Each optional part brings its own prefix and line break only when present, so a missing
        // value leaves no empty label.
        inn = (inn == null) ? "" : "\nИНН: " + inn;
        ogrn = (ogrn == null) ? "" : "\nОГРН: " + ogrn;
        countryCode = (countryCode == null) ? "" : " " + countryCode;
        String expanded = inn + ogrn + countryCode;
        expanded = (address == null) ? expanded : expanded + "\n" + address;
        // The member id is shown as the name SbpUtils returns for it, using the stored context.
        expanded = (memberId == null) ? expanded : expanded + "\n" + SbpUtils.getNameBySbpMemberId(context, memberId);
        // Known type codes add a label; any other value adds nothing.
        if (qrcType != null) {
            switch (qrcType) {
                case "01":
                    expanded += "\nQR Static";
                    break;
                case "02":
                    expanded += "\nQR Dynamic";
                    break;
                case "03":
                    expanded += "\nПривязка счёта";
                    break;
            }
        }
        // qrcId is always appended; string concatenation writes "null" when parsing failed.
        expanded = expanded + "\n" + qrcId;

        expanded = (redirectUrl == null) ? expanded : expanded + "\nredirectUrl " + redirectUrl;
        expanded = (agentId == null) ? expanded : expanded + "\nagentId " + agentId;
        expanded = (legalEntityId == null) ? expanded : expanded + "\nlegalEntityId " + legalEntityId;
        expanded = (merchantId == null) ? expanded : expanded + "\nmerchantId " + merchantId;
        // A scenario emptied to "" above adds no line.
        expanded = (StrUtil.empty(scenario)) ? expanded : expanded + "\n" + scenario;

        expandedBind.setText(expanded);
    }

    private void hideAmount(){
        amountEditTextViewBind.setVisibility(View.GONE);
    }
    /**
     * If StrUtil.emptyPhp treats the amount as empty, the user types one. Otherwise the QR amount
     * is fixed in the field as kopecks.
     */
    private void showAmount(){
        if(StrUtil.emptyPhp(amount)){
            amountEditTextViewBind.setEditable(true);
        }else{
            amountEditTextViewBind.setEditable(false);
            amountEditTextViewBind.setAmountInKop(amount);
        }
    }

    /**
     * Each button mode sets the DEFAULT state, a title and a click handler, replacing any earlier
     * listener.
     */
    private void buttonAsPay(){
        buttonAction.setState(CommonButtonState.DEFAULT);
        buttonAction.setTitle("ОПЛАТИТЬ");
        buttonAction.setOnClickListener(view -> payButtonClick());
    }
    private void buttonAsPetition(){
        buttonAction.setState(CommonButtonState.DEFAULT);
        buttonAction.setTitle("Привязать счёт");
        buttonAction.setOnClickListener(view -> subscriptionButtonClick());
    }

    private void subscriptionButtonClick(){
        // Does nothing while the switch is off. Otherwise it sends the link request with the
        // stored names and purpose, and the callback opens a success or failure screen.
        if(!petitionBind.getStatus())return;
        buttonAction.setState(CommonButtonState.LOADING);
        Subscription subscription = new Subscription();
        subscription.setQrcId(qrcId);
        subscription.setBrandname(brandname);
        subscription.setLegalname(legalName);
        subscription.setPurpose(purpose);
        subscription.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                successSubscription("Привязка счёта оформлена");
            }

            @Override
            public void UnSuccess() {
                ((MainScreenActivity) getActivity()).showUnSuccessNewFragment(subscription.getDescr());
            }
        });
        subscription.request();
    }


    /**
     * Passes results to the activity's link-success screen under fixed keys message1 to message4
     * plus redirectUrl. showFormData also reaches this directly when a link already exists.
     */
    private void successSubscription(String message1) {
        Map<String, String> moreStdOut = new HashMap<>();
        moreStdOut.put("message1", message1);
        moreStdOut.put("message2", brandname);
        moreStdOut.put("message3", legalName);
        moreStdOut.put("message4", purpose);
        moreStdOut.put("redirectUrl", redirectUrl);
        ((MainScreenActivity) getActivity()).showSubscriptionOkFragment(moreStdOut);
    }

    private void payButtonClick() {
        // Reads the field on every click, replacing the QR value; a field reading 15000 kopecks
        // gives "15000".
        amount = "" + amountEditTextViewBind.getAmountInKop();
        // An empty amount marks the field with "!" and stops before any other check.
        if(StrUtil.emptyPhp(amount)){
            amountEditTextViewBind.setError("!");
            return;
        }
        // With SessionVariables.fio empty, the profile dialog is offered instead of paying.
        if(StrUtil.empty(SessionVariables.fio)){
            showNoFio();
            return;
        }
        // The activity has the final say on the amount. On false this method returns with the
        // button unchanged.
        if (!((MainScreenActivity) getActivity()).checkAmountAndPaySumm(Integer.parseInt(amount))) return;
        buttonAction.setState(CommonButtonState.LOADING);

        Map<String, String> moreStdOut = new HashMap<>();
        C2bPay c2bPay = new C2bPay();
        c2bPay.setAmount(amount);
        // The petition flag is set only in the combined scenario: the switch state when no link
        // exists, and true when one does.
        if (scenario.equals("C2B_SUBSCRIPTION_WITH_PAYMENT")) {
            if (!subscriptionIsPresent) {
                c2bPay.setPetition(petitionBind.getStatus());
            } else {
                c2bPay.setPetition(true);
            }
        }

        c2bPay.setQrData(c2bGetQrResponse);
        c2bPay.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                // A null answer is passed on as "RCVD".
                String answer = c2bPay.getC2bPayResponse().getAnswer();
                answer = (answer == null) ? "RCVD" : answer;
                moreStdOut.put("answer", answer);
                // E.g. brandname "Cafe" and mcc "1234" give "Cafe (mcc 1234)".
                moreStdOut.put("recipient", (brandname + " (mcc " + mcc + ")"));
                moreStdOut.put("recipientPhone", legalName);
                moreStdOut.put("descr", purpose);
                moreStdOut.put("amount", amount);
                moreStdOut.put("komissiyaBanka", "0");
                moreStdOut.put("redirectUrl", redirectUrl);

                // The petition line is added only when the response carries a petition flag; an
                // existing link overrides whatever that flag says.
                if (c2bPay.getC2bPayResponse().getPetition() != null) {
                    if (subscriptionIsPresent) {
                        moreStdOut.put("petition", "Такая привязка счёта уже существует!");
                    } else {
                        if (c2bPay.getC2bPayResponse().getPetition()) {
                            moreStdOut.put("petition", "Привязка счёта оформлена");
                        } else {
                            moreStdOut.put("petition", "Привязка счёта не оформлена");
                        }
                    }
                }
                if (c2bPay.getC2bPayResponse().getParam1() != null) {
                    moreStdOut.put("param1", c2bPay.getC2bPayResponse().getParam1());
                }
                // The result screen is told the payment is still in progress with key "inProccess"
                // set to "1".
                if (c2bPay.isInProcess()) {
                    moreStdOut.put("inProccess", "1");
                }

                ((MainScreenActivity) getActivity()).showSuccessNewFragment(moreStdOut);

            }

            @Override
            public void UnSuccess() {
                // Shows the pay request's description, or the default text, and returns the button
                // to DEFAULT.
                failure(c2bPay.getDescription());
            }
        });
        c2bPay.request();
    }

    private void showNoFio(){
        DialogConfirm dialogConfirm = new DialogConfirm();
        dialogConfirm.setHeaderText("Для оплаты необходимо в Профиль внести персональные данные.\nПерейти к заполнению?");
        // onCancel does nothing here; OK opens profile editing and dismisses the dialog.
        dialogConfirm.setDialogInterface(new ForDialogInterface() {
            @Override
            public void onCancel() {
            }
            @Override
            public void onOk() {
                ((MainScreenActivity) getActivity()).showProfileEditFragment();
                dialogConfirm.dismiss();
            }
        });
        dialogConfirm.show(getFragmentManager(), "fioDialog");
    }


    /**
     * Uses the context captured in onCreateView, so it also works from the callbacks.
     */
    private void showText(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
