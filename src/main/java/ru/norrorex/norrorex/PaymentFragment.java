/*
 * Runs the payment flow for the selected service payments. onCreateView checks the session's payer
 * profile through init, sums the checked payments plus bank commission into hold, and sends one
 * hold request. When the hold succeeds, its transaction id is copied into one PayObject per
 * payable entry in sparsePayObject, which PayStatusAdapter shows while each entry goes out as its
 * own pay request. Each answer is written back into its PayObject (load, reasonFalse) under its
 * key, so a repeat resends only entries whose load is not TRUE. Terminal outcomes hand off to the
 * activity's result screens through returnView.
 */
package ru.norrorex.norrorex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.hold.HoldRequest;
import ru.norrorex.norrorex.jsons.hold.HoldResponse;
import ru.norrorex.norrorex.jsons.payment.PayObject;
import ru.norrorex.norrorex.jsons.payment.PayResponse;
import ru.norrorex.norrorex.jsons.payment.PaymentRequest;
import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.model.HoldModel;
import ru.norrorex.norrorex.model.PayModel;
import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.payStatusRecyclerView.PayStatusAdapter;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.view.CommonButton;
import ru.norrorex.norrorex.view.CommonButtonState;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class PaymentFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbarBind;
    @BindView(R.id.payments)
    RecyclerView paymentsBind;
    @BindView(R.id.progress_bar)
    ProgressBar progressBarBind;
    @BindView(R.id.payButton)
    CommonButton repeatBottonBind;

    /**
     * Set when onCreateView binds the views and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Payments from the fragment arguments; entries whose getUncheck() is true are left out of
     * both the hold sum and the pay requests.
     */
    private SparseArray<Payment> sparsePayments;
    /**
     * Keys run 0, 1, 2… in insertion order and double as adapter positions for notifyItemChanged.
     */
    private SparseArray<PayObject> sparsePayObject;
    /**
     * Sum of toPay plus bank commission over checked payments, sent as the hold amount; 0 stops
     * the flow before any request.
     */
    private long hold;
    /**
     * Filled from the hold response and copied into every PayObject before sending.
     */
    private String transactionId;
    private String returnViewDescr;
    private String falseString;
    /**
     * init replaces this with the specific reason when a check fails, and onCreateView shows it on
     * the error screen.
     */
    private String falseInit = "Внутреняя ошибка приложения";
    private String phone;
    private String koshelekNumber;
    private String fioPlatelshika;
    private String passport;
    private String adresPlatelshika;
    private PreferencesModel preferencesModel;
    PayStatusAdapter adapter;
    private Context context;


    /**
     * returnView(3) takes the default branch and only makes the list visible. pay() then resends
     * every entry in sparsePayObject that has not been answered yet.
     */
    @OnClick(R.id.payButton)
    void repeat(){
        returnView(3);
        pay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before setToolBar and the button setup, which use the bound fields.
        View view = inflater.inflate(R.layout.fragment_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        setToolBar();
        // The repeat button stays hidden until a pay request fails in transport.
        repeatBottonBind.setState(CommonButtonState.DEFAULT);
        repeatBottonBind.setTitle("ПОВТОРИТЬ");
        repeatBottonBind.setVisibility(View.GONE);

        // When init fails no network request is made.
        if(!init()) {
            returnViewDescr = falseInit;
            returnView(2);
            return view;
        }

        // Replaces the empty array created in init; getArguments() must be non-null and hold this
        // key.
        sparsePayments = getArguments().getSparseParcelableArray("payments");
        hold = getHoldForServicePayments();
        holdAndPay();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so callbacks that arrive later must tolerate null views.
        unbinder.unbind();
    }

    private void setToolBar(){
        toolbarBind.setTitle("ОПЛАТА");
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbarBind);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 1 opens the success screen, 2 the failure screen, and any other value only reveals the list;
     * returnViewDescr must be set before 1 or 2.
     */
    private void returnView(int v){
        switch (v){
            case 1:{
                ((MainScreenActivity) getActivity()).showSuccessFragment(returnViewDescr);
                break;
            }
            case 2:{
                ((MainScreenActivity) getActivity()).showUnSuccessFragment(returnViewDescr);
                break;
            }
            default:{
                paymentsBind.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /***
     * @return Если возвращает true инит был удачным. Можно продолжать
     */
    private boolean init(){
        // Besides validating, init resets hold, transactionId and sparsePayments and copies the
        // payer data from SessionVariables.
        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);

        hold = 0;
        transactionId = "";
        sparsePayments = new SparseArray<>();
        phone = SessionVariables.phone;
        koshelekNumber = SessionVariables.koshelekNumber;
        fioPlatelshika = SessionVariables.fio;
        adresPlatelshika = SessionVariables.adres;
        passport = SessionVariables.passport;

        // A missing wallet number fails at once, before the other fields are checked.
        if(StrUtil.empty(koshelekNumber)){
            falseInit = "В базе отсутствует номер кошелька";
            return false;
        }

        // Each missing profile field adds one CRLF-terminated line; with only address and passport
        // empty, the message lists those two.
        String additonMessage = "";

        if(StrUtil.empty(fioPlatelshika)){
            additonMessage = additonMessage + "Фамилию, Имя и Отчетсво"+"\r\n";
        }

        if(StrUtil.empty(adresPlatelshika)){
            additonMessage = additonMessage + "Адрес"+"\r\n";
        }

        if(StrUtil.empty(passport)){
            additonMessage = additonMessage + "Паспорт" + "\r\n";
        }

        if(!StrUtil.empty(additonMessage)){
            falseInit = "Заполните в разделе ПРОФИЛЬ:"+ "\r\n" + additonMessage;
            return false;
        }

        return true;
    }

    /**
     * Example: two checked payments with toPay "100" and "250" and commissions "1" and "3" give
     * 354; a non-numeric string makes Long.parseLong throw, and nothing here catches it.
     */
    private long getHoldForServicePayments(){
        long result = 0;
        long comissia = 0;
        Payment payment;
        int offset = sparsePayments.size();
        for(int i = 0; i < offset; i++){
            payment = sparsePayments.get(sparsePayments.keyAt(i));
            if(!payment.getUncheck()) {
                result = result + Long.parseLong(payment.getToPay());
                comissia = comissia + Long.parseLong(payment.getKomissiyaBanka());
            }
        }
        return result + comissia;
    }

    private void failure(){
        if(StrUtil.empty(falseString)){
            falseString = "Что то пошло не так";
        }
        Toast.makeText(context, falseString, Toast.LENGTH_SHORT).show();
    }

    /**
     * The try block keeps a late network callback from crashing once the views have been unbound.
     */
    private void load(boolean ld){
        try {
            if (ld) {
                progressBarBind.setVisibility(View.VISIBLE);
            } else {
                progressBarBind.setVisibility(View.GONE);
            }
        }catch (Throwable t){
            // the view may already be unbound
        }
    }

    private void holdAndPay(){
        // Zero means no payment was checked or every checked amount summed to 0.
        if(hold==0){
            returnViewDescr = "Сумма к оплате 0?";
            returnView(2);
            return;
        }
        ((MainScreenActivity) getActivity()).getAccount();
        holdRequestToServer();
    }

    //Вывод сообщения о необходимости перезапуска приложения
    private void showDialogPin() {
        returnViewDescr = "Что-то пошло не так.\n" +
                "Ваши действия:\n" +
                "1.Убедитесь, что у Вас включены УВЕДОМЛЕНИЯ.\n" +
                "\n" +
                "2.Попробуйте перезапустить приложение.";
        returnView(2);
    }

    private void holdRequestToServer(){
        // The progress bar covers only the hold request; pay requests do not toggle it.
        load(true);
        HoldRequest holdRequest = new HoldRequest("" + hold);
        Call<BaseResponse<HoldResponse>> call = SessionVariables.norrorexApi.hold(holdRequest);
        call.enqueue(new Callback<BaseResponse<HoldResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<HoldResponse>> call, Response<BaseResponse<HoldResponse>> response) {
                try {
                    load(false);
                    // This local HoldModel shadows the hold field inside the callback.
                    HoldModel hold = new HoldModel();
                    // A rejected hold leads to the restart advice screen, and no payments are
                    // sent.
                    if(!hold.setResponse(response)){
                        showDialogPin();
                        return;
                    }
                    transactionId = hold.getTrasactionId();

                    // Must run before the adapter is built, because the adapter receives
                    // sparsePayObject.
                    setPayObject();

                    returnView(3);

                    adapter = new PayStatusAdapter();
                    adapter.setResponseForAdapter(sparsePayObject);
                    paymentsBind.setLayoutManager(new LinearLayoutManager(getActivity()));
                    paymentsBind.setAdapter(adapter);

                    pay();

                }catch (Throwable t){
                    // Any exception in this chain, including from setPayObject or pay, shows only
                    // a toast.
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<HoldResponse>> call, Throwable t) {
                load(false);
                failure();
            }
        });
    }

    /**
     * Keys stay dense because koshelekId advances only for kept entries; checked payments with
     * amounts "50", "0" and "20" get keys 0 and 1.
     */
    private void setPayObject(){
        sparsePayObject = new SparseArray<>();

        int offset = sparsePayments.size();
        Payment payment;
        int koshelekId = 0;
        PayObject payObject;
        for(int i = 0; i < offset; i++){
            payment = sparsePayments.get(sparsePayments.keyAt(i));
            if(!payment.getUncheck()) {
                payObject = new PayObject(payment);
                // null load and reasonFalse mark the entry as not yet answered.
                payObject.load = null;
                payObject.reasonFalse = null;
                payObject.transaction_id = transactionId;
                payObject.koshelekNumber = koshelekNumber;
                payObject.adresPlatelshika = adresPlatelshika;
                payObject.fioPlatelshika = fioPlatelshika;

                // When the payment has no document of its own (per emptyPhp), it falls back to
                // "01;" followed by the passport.
                if(StrUtil.emptyPhp(payObject.taxDocnum)){
                    payObject.taxDocnum = "01;"+passport;
                }
                if(StrUtil.empty(payObject.phone)) {
                    payObject.phone = phone;
                }

                // This check runs after the fields are filled, so a skipped object is built and
                // then dropped.
                if(StrUtil.empty(payObject.amount) || payObject.amount.equals("0")){
                    continue;
                }
                payObject.setKoshelekPayId(koshelekId);
                sparsePayObject.put(koshelekId, payObject);
                koshelekId++;
            }
        }
    }

    /**
     * The counter is stored as a string, and an absent value counts as 0, so the first success
     * stores "1"; the activity's priceOurApplication is called afterwards.
     */
    private void successPayCount(){
        String strSuccessPayCount = preferencesModel.get("successPayCount");
        int successPayCount = 0;

        if(!StrUtil.empty(strSuccessPayCount)){
            successPayCount = Integer.parseInt(strSuccessPayCount);
        }
        successPayCount++;
        preferencesModel.save("successPayCount", successPayCount+"");

        ((MainScreenActivity)getActivity()).priceOurApplication();
    }

    /**
     * id is both the key in sparsePayObject and the adapter position of that entry.
     */
    private void payObjectToServer(PayObject payObject, int id){
        // Hidden on every send and shown again only by a transport failure.
        repeatBottonBind.setVisibility(View.GONE);
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.setData(payObject);
        Call<BaseResponse<PayResponse>> call = SessionVariables.norrorexApi.pay(paymentRequest);
        call.enqueue(new Callback<BaseResponse<PayResponse>>() {
            @Override
            public void onResponse(Call<BaseResponse<PayResponse>> call, Response<BaseResponse<PayResponse>> response) {
                try {
                    PayModel payModel = new PayModel();
                    // Set on any server answer, accepted or rejected, so a repeat does not resend
                    // rejected entries.
                    sparsePayObject.get(id).load = true;
                    if(!payModel.setResponse(response)){
                        // Only rejected entries get a reason; accepted ones keep null.
                        sparsePayObject.get(id).reasonFalse = payModel.getDescr();
                    }else{

                        successPayCount();

                    }
                    // Exceptions raised while updating the list are swallowed here.
                    adapter.notifyItemChanged(id);
                } catch(Throwable t){
                    // errors while updating the status list are ignored
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<PayResponse>> call, Throwable t) {
                // A transport failure leaves load null, so this entry is sent again when the user
                // taps repeat.
                failure();
                // The view may already be unbound when this callback runs.
                if (repeatBottonBind != null) {
                    repeatBottonBind.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * All unanswered entries are sent at once, without waiting for earlier answers.
     */
    private void pay() {
        int row = sparsePayObject.size();
        // An empty map means every checked payment had an empty or zero amount.
        if (row == 0) {
            returnViewDescr = "НЕЧЕГО ОПЛАЧИВАТЬ!";
            returnView(2);
            return;
        }

        int id;
        for (int i = 0; i < row; i++) {
            id = sparsePayObject.keyAt(i);
            // Boolean.TRUE.equals treats a null load as unanswered.
            if (Boolean.TRUE.equals(sparsePayObject.get(id).load)) {
                continue;
            }
            payObjectToServer(sparsePayObject.get(id), id);
        }
    }
}
