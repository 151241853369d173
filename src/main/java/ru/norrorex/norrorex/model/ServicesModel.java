/*
 * Holds the list of payments for a service and fills it from one of four sources: a service reply,
 * a QR sender and receiver pair, a serialized key-value string, or a past terminal operation. Each
 * source ends in setPayments, which records the count and normalizes tax document numbers and
 * grounds in place. getCommissions then asks the server asynchronously for one commission per
 * payment. It writes the results onto the payments and into a local cache table and reports back
 * through the CommissionInterface. descr carries the message a caller shows when a step returns
 * false.
 */
package ru.norrorex.norrorex.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.NorrorexApi;
import ru.norrorex.norrorex.jsons.commission.CommissionList;
import ru.norrorex.norrorex.jsons.commission.CommissionRequest;
import ru.norrorex.norrorex.jsons.commission.CommissionResponse;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdData;
import ru.norrorex.norrorex.jsons.historyTerminalId.HistoryTerminalIdResponse;
import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.jsons.service.ServiceResponse;
import ru.norrorex.norrorex.model.sql.SqlCommissionCacheModel;
import ru.norrorex.norrorex.model.transforms.QrStringToPayment;
import ru.norrorex.norrorex.utils.HashMapUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.CommissionInterface;

public class ServicesModel {

    private String descr;
    /**
     * Mirrors the list length, with 0 for a null list. The loops below run up to this count
     * instead of calling size on a list that may be null.
     */
    public int paymentsSize;
    private Context context;
    private List<Payment> payments;
    private List<CommissionList> commissionLists;
    private CommissionInterface commissionInterface;

    public String getDescr() {
        return descr;
    }

    /**
     * Also resets descr. The context is needed later by EveryDayNachisleniyaModel and
     * SqlCommissionCacheModel.
     */
    public void setContext(Context context) {
        this.context = context;
        descr = "";
    }

    public void setCommissionInterface(CommissionInterface commissionInterface) {
        this.commissionInterface = commissionInterface;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    /**
     * The normalization changes the Payment objects of the given list itself, so the caller's list
     * sees the same changes.
     */
    public void setPayments(List<Payment> payments) {
        this.payments = payments;

        if (this.payments == null || this.payments.size() == 0)
            paymentsSize = 0;
        else
            paymentsSize = this.payments.size();

        fixTaxDocnumGround();
    }

    public boolean setResponse (Response<BaseResponse<ServiceResponse>> serverResponse) {
        ServiceResponse serviceResponse = serverResponse.body().getInfo();
        if (serviceResponse == null) {
            descr = "Что то пошло не так";
            return false;
        }

        // descr is set before the status check, so a false status still leaves the server's text,
        // or a fixed fallback message when that text is empty.
        descr = serviceResponse.getDescr();

        if (StrUtil.empty(descr))
            descr = "НАЧИСЛЕНИЯ ОТСУТСТВУЮТ";

        if (serviceResponse.getStatus() == null || !serviceResponse.getStatus())
            return false;

        if (serviceResponse.getPayments() != null)
            setPayments(serviceResponse.getPayments());

        // When the reply has both payments and data, the list built from data replaces the one set
        // just above. With neither, the old list stays and true is still returned.
        if (serviceResponse.getData() != null) {
            EveryDayNachisleniyaModel everyDayNachisleniyaModel = new EveryDayNachisleniyaModel(context);
            everyDayNachisleniyaModel.everyDayNachisleniyaToPayment(serviceResponse.getData());
            setPayments(everyDayNachisleniyaModel.getPaymentList());
        }

        return true;
    }

    /**
     * Only 25-character values change: the last 3 characters are dropped, and the first run of two
     * or more zeros becomes ";". For example, "1200345678901234567890123" is cut to
     * "1200345678901234567890", which becomes "12;345678901234567890". Any other length is
     * returned unchanged.
     */
    private String transformTaxDocum(String taxDocnum) {
        int length = taxDocnum.length();

        if (length != 25)
            return taxDocnum;

        int length2 = length - 3;

        String sdts = taxDocnum.substring(0, length2);
        return Pattern.compile("[0]{2,}").matcher(sdts).replaceFirst(";");
    }

    private void fixTaxDocnumGround() {
        for (int i = 0; i < paymentsSize; i++) {
            Payment payment = payments.get(i);
            // An empty tax document number is stored as an empty string.
            payment.setTaxDocnum(!StrUtil.empty(payment.getTaxDocnum()) ? transformTaxDocum(payment.getTaxDocnum()) : "");

            // A non-empty address is put in front of the ground with a ";" separator.
            if (!StrUtil.empty(payment.getAdres()))
                payment.setGround(payment.getAdres() + ";" + payment.getGround());

            payments.set(i, payment);
        }
    }

    /**
     * Builds one CommissionList per payment from its type and an amount taken from toPay, then
     * amount, then "0". Long.valueOf throws NumberFormatException for non-numeric text, which
     * leaves getCommissions by exception before any request is sent.
     */
    private void getCommissionInit() {
        commissionLists = new ArrayList<>();
        for(int i = 0; i < paymentsSize; i++) {
            String toPay = payments.get(i).getToPay();

            if (StrUtil.empty(toPay)) {
                toPay = payments.get(i).getAmount();
                if (StrUtil.empty(toPay))
                    toPay = "0";
            }

            commissionLists.add(new CommissionList(payments.get(i).getType(), Long.valueOf(toPay)));
        }
    }

    private void failure() {
        commissionInterface.failureUpdate();
    }

    /**
     * Needs setContext, setCommissionInterface and a filled list, plus the phone, session id and
     * API client that SessionVariables hold after login. The request is enqueued, so the method
     * returns before any callback runs, and the outcome arrives later through successUpdate or
     * failureUpdate.
     */
    public void getCommissions() {
        getCommissionInit();

        if (paymentsSize != commissionLists.size()) {
            failure();
            return;
        }

        String phone = SessionVariables.phone,
                sessionId = SessionVariables.sessionId;
        CommissionRequest commissionRequest = new CommissionRequest(commissionLists, phone, sessionId);
        NorrorexApi norrorexApi = SessionVariables.norrorexApi;
        norrorexApi.commission(commissionRequest).enqueue(new Callback<BaseResponse<CommissionResponse>>() {
            @Override
            public void onResponse(final Call<BaseResponse<CommissionResponse>> call, final Response<BaseResponse<CommissionResponse>> response) {
                try {
                    CommissionModel commissionModel = new CommissionModel();

                    if (!commissionModel.setResponse(response)) {
                        failure();
                        return;
                    }

                    // The reply must hold exactly one commission per payment, because values are
                    // matched to payments by position.
                    if (commissionModel.size() != paymentsSize) {
                        failure();
                        return;
                    }

                    SqlCommissionCacheModel commissionCacheSql = new SqlCommissionCacheModel(context);
                    // The cache table is emptied first, then refilled by the loop below with one
                    // row per payment.
                    commissionCacheSql.cleanTable();

                    List<Payment> paymentList = new ArrayList<>();

                    for(int i = 0; i < payments.size(); i++) {
                        Payment payment = payments.get(i);
                        // Commission i is written onto payment i as a string, and the flag set
                        // through setKomissyiyaRight is turned on.
                        payment.setKomissiyaBanka("" + commissionModel.getPositionData(i));
                        payment.setKomissyiyaRight(true);
                        paymentList.add(i, payment);
                        commissionCacheSql.insert(payment.getToPay(), payment.getType(),payment.getKomissiyaBanka());
                    }

                    payments = paymentList;

                    commissionInterface.successUpdate();

                } catch (Throwable ignored) {
                    // Any exception while applying the reply, including one from the cache table,
                    // is reported as a failure instead of escaping the callback.
                    failure();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CommissionResponse>> call, Throwable t) {
                failure();
            }
        });
    }

    /**
     * receiver is passed before sender to checkIn. On rejection descr takes the converter's error;
     * on success the list becomes the single converted payment.
     */
    public boolean setQrData(String sender, String receiver) {
        QrStringToPayment qrStringToPayment = new QrStringToPayment();

        if(!qrStringToPayment.checkIn(receiver, sender)) {
            descr = qrStringToPayment.getError();
            return false;
        }

        Payment payment = qrStringToPayment.transform();

        List<Payment> list = new ArrayList<>();

        list.add(payment);

        setPayments(list);
        return true;
    }

    /**
     * Parses a serialized key-value string and maps keys such as typePlateja and receiverBIC onto
     * one payment, which replaces the list. This method always returns true.
     */
    public boolean setHashMapApplyData(String response) {
        Payment payment = new Payment();
        Map<String, String> paymentHashMap;
        paymentHashMap = HashMapUtils.fromString(response);

        payment.setType(paymentHashMap.get("typePlateja"));
        payment.setUin(paymentHashMap.get("uin"));
        payment.setReceiverAccount(paymentHashMap.get("receiverAccount"));
        payment.setReceiverBIC(paymentHashMap.get("receiverBIC"));
        payment.setCorrespondentBankAccount(paymentHashMap.get("CorrespondentBankAccount"));
        payment.setReceiver(paymentHashMap.get("receiver"));
        payment.setReceiverINN(paymentHashMap.get("receiverINN"));
        payment.setReceiverKPP(paymentHashMap.get("receiverKPP"));
        payment.setOKATO(paymentHashMap.get("OKATO"));
        payment.setKBK(paymentHashMap.get("KBK"));
        payment.setGround(paymentHashMap.get("ground"));
        payment.setLicevoySchet(paymentHashMap.get("licevoySchet"));
        payment.setFio(paymentHashMap.get("fio"));

        List<Payment> list = new ArrayList<>();
        list.add(payment);
        setPayments(list);
        return true;
    }

    public boolean setPaymentFromHistoryTerminalIdResponse(HistoryTerminalIdResponse response) {
        HistoryTerminalIdData historyTerminalIdData = response.getHistoryTerminalIdData();
        if (historyTerminalIdData == null) {
            return false;
        }

        // Every "QR;" and "REPEAT;" marker is removed and one "REPEAT;" is put in front, so
        // repeating a repeat does not stack markers. For example, "QR;REPEAT;rent" becomes
        // "REPEAT;rent", and a null ground becomes "REPEAT;".
        String ground = historyTerminalIdData.getGround();
        if (ground != null) {
            ground = ground.replaceAll("QR;", "");
            ground = ground.replaceAll("REPEAT;", "");
        }
        ground = "REPEAT;" + (ground != null ? ground : "");

        // Some source fields have other names. The correspondent account, KPP, OKATO, KBK and
        // licevoySchet come from getReceiverCorrAccount, getTaxReason2, getTaxOkato, getTaxBCode
        // and getLs.
        Payment payment = new Payment();
        payment.setType(historyTerminalIdData.getType());
        payment.setUin(historyTerminalIdData.getUin());
        payment.setReceiverAccount(historyTerminalIdData.getReceiverAccount());
        payment.setReceiverBIC(historyTerminalIdData.getReceiverBIC());
        payment.setCorrespondentBankAccount(historyTerminalIdData.getReceiverCorrAccount());
        payment.setReceiver(historyTerminalIdData.getReceiver());
        payment.setReceiverINN(historyTerminalIdData.getReceiverINN());
        payment.setReceiverKPP(historyTerminalIdData.getTaxReason2());
        payment.setOKATO(historyTerminalIdData.getTaxOkato());
        payment.setKBK(historyTerminalIdData.getTaxBCode());
        payment.setGround(ground);
        payment.setLicevoySchet(historyTerminalIdData.getLs());

        List<Payment> paymentList = new ArrayList<>();
        paymentList.add(payment);
        setPayments(paymentList);
        return true;
    }
}
