/*
 * Gathers payment records for the user's identifiers (passport, inn, stored documents and the
 * FNSNPD taxes) and turns them into Payment objects. getFromServer runs one request per
 * identifier; each request first tries the local SQL cache through getDataByDocument and only goes
 * to the server or the FNS API when nothing usable is cached. Results with a non-zero count are
 * stored as JSON in the cache and trigger a notification about UINs not shown before. The
 * everyDayNachisleniya and document fields are shared between cache loading and the asynchronous
 * callbacks, so whichever load finishes last decides them.
 */
package ru.norrorex.norrorex.model;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.norrorex.norrorex.jsons.BaseResponse;
import ru.norrorex.norrorex.jsons.authEspNew.Document;
import ru.norrorex.norrorex.jsons.everyDayNachisleniya.DataEveryDay;
import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniya;
import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniyaRequest;
import ru.norrorex.norrorex.jsons.everyDayNachisleniya.EveryDayNachisleniyaResponse;
import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.fns.ApiFnsGetNalogi;
import ru.norrorex.norrorex.model.sql.SqlAuthModel;
import ru.norrorex.norrorex.model.sql.SqlEveryDayNachisleniyaModel;
import ru.norrorex.norrorex.push.NotificationMessage;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.interfaces.CommonButton3Interface;

public class EveryDayNachisleniyaModel {

    private EveryDayNachisleniya everyDayNachisleniya;
    private final Context context;
    private final String phone;
    /**
     * Set by getDataByDocument and copied into every Payment built afterwards.
     */
    private String document;
    private CommonButton3Interface commonButton3Interface;

    public void setCommonButton3Interface(CommonButton3Interface commonButton3Interface) {
        this.commonButton3Interface = commonButton3Interface;
    }

    private final SqlEveryDayNachisleniyaModel sqlEveryDayNachisleniyaModel;
    private List<Payment> paymentList;

    public EveryDayNachisleniyaModel(Context context) {
        this.context = context;
        sqlEveryDayNachisleniyaModel = new SqlEveryDayNachisleniyaModel(context);
        // Captured once here; later changes to the session phone are not seen by this instance.
        phone = SessionVariables.phone;
    }

    /**
     * Returns true only when cached JSON exists and parses with data, count and amount, which also
     * fills paymentList.
     */
    public boolean getDataByDocument(String document) {
        this.document = document;

        sqlEveryDayNachisleniyaModel.selectByDocument(document);
        return setEveryDayNachisleniya(sqlEveryDayNachisleniyaModel.getData());
    }

    public void getFromServer() {
        SqlAuthModel sqlAuthModel = new SqlAuthModel(context);
        // The auth rows are selected before the document list is read from this model below.
        sqlAuthModel.select();
        sqlAuthModel.closeDb();
        getInn();
        getPass();
        getDocuments(sqlAuthModel.getDocumentList());
        getTaxesForSamozanyatii();
    }

    private void getPass() {
        // Passport is requested only when present and confirmed, under type "01".
        if(StrUtil.empty(SessionVariables.passport))
            return;
        if(!SessionVariables.passportConfirm)
            return;
        toServerRequest("01", SessionVariables.passport);
    }
    private void getInn() {
        if(StrUtil.empty(SessionVariables.inn))
            return;
        // INN is requested under type "21".
        toServerRequest("21",SessionVariables.inn);
    }
    private void getDocuments(List<Document> documentList) {
        for (int i=0;i<documentList.size();i++) {
            String typeDocument = documentList.get(i).getTypeDocument();
            String document = documentList.get(i).getDocument();

            // "vu" becomes "22", "sor" becomes "24", "jkh" stays as is, and any other type is
            // skipped; documents with an empty number are skipped too.
            switch(typeDocument) {
                default: continue;
                case "vu":
                    typeDocument = "22";
                    break;
                case "jkh":
                    typeDocument = "jkh";
                    break;
                case "sor":
                    typeDocument = "24";
                    break;
            }
            if(StrUtil.empty(document))
                continue;
            toServerRequest(typeDocument,document);
        }

    }

    private void getTaxesForSamozanyatii() {
        if (!SessionVariables.fnsNpdStatus.equals("COMPLETED"))
            return;
        // Cache key is "FNSNPD;" followed by the inn.
        String document = "FNSNPD" + ";" + SessionVariables.inn;
        if(getDataByDocument(document)) {
            if (commonButton3Interface != null)
                commonButton3Interface.loadNachislenieComplete();
            return;
        }

        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(context);
        String dateLastRequest = preferencesModel.get("lastFnsGetNalogi");
        String date = DateTimeUtils.getCurrentDate(null);

        // запрос к ФНС не чаще раза в день
        if (!StrUtil.empty(dateLastRequest)) {
            // Both values come from the same date format, so an equal string means a request was
            // already made today and no new one is sent.
            if(dateLastRequest.equals(date)) {
                if (commonButton3Interface != null)
                    commonButton3Interface.loadNachislenieComplete();
                return;
            }
        }

        // Saved before the request runs, so an unsuccessful request still blocks another until the
        // date changes.
        preferencesModel.save("lastFnsGetNalogi", date);


        ApiFnsGetNalogi apiFnsGetNalogi = new ApiFnsGetNalogi();
        apiFnsGetNalogi.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                everyDayNachisleniya = apiFnsGetNalogi.getEveryDayNachisleniya();
                // A null count stops here without calling loadNachislenieComplete; a zero count
                // skips storing and the notice but still reports completion.
                if (everyDayNachisleniya.getCount()==null)
                    return;
                if (everyDayNachisleniya.getCount()!=0) {
                    toBaseNachisleniya(document);
                    showNotice();
                }
                if (commonButton3Interface != null)
                    commonButton3Interface.loadNachislenieComplete();
            }
            @Override
            public void UnSuccess() { }
        });
        apiFnsGetNalogi.request();
    }

    private void toServerRequest(String typeDocument, String document) {
        // Cache and request key is type plus number, such as "22;1234", except for "jkh", which
        // uses the bare number.
        if(!typeDocument.equals("jkh"))
            document = typeDocument + ";" + document;

        if(getDataByDocument(document)) {
            if (commonButton3Interface != null)
                commonButton3Interface.loadNachislenieComplete();
            return;
        }

        EveryDayNachisleniyaRequest everyDayNachisleniyaRequest = new EveryDayNachisleniyaRequest(phone,document);
        // Copy of the rebuilt key kept for use inside the callback.
        String finalDocument = document;

        SessionVariables.norrorexApi.getEveryDayNachisleniyaByDocument(everyDayNachisleniyaRequest).enqueue(new Callback<BaseResponse<EveryDayNachisleniyaResponse>>() {

            @Override
            public void onResponse(Call<BaseResponse<EveryDayNachisleniyaResponse>> call, Response<BaseResponse<EveryDayNachisleniyaResponse>> response) {
                try {
                    // Any exception here, including a null body, is caught below and the response
                    // is dropped without reporting completion.
                    EveryDayNachisleniyaResponse everyDayNachisleniyaResponse = response.body().getInfo();
                    if (everyDayNachisleniyaResponse==null) {
                        return;
                    }
                    // A null or false status ends handling without calling the completion
                    // callback.
                    if (everyDayNachisleniyaResponse.getStatus() != null && everyDayNachisleniyaResponse.getStatus()) {
                        if (everyDayNachisleniyaResponse.getData() == null) {
                            return;
                        }
                        everyDayNachisleniya = everyDayNachisleniyaResponse.getData();
                        if (everyDayNachisleniya.getCount()==null)
                            return;
                        if (everyDayNachisleniya.getCount()!=0) {
                            toBaseNachisleniya(finalDocument);
                            showNotice();
                        }
                        if (commonButton3Interface != null)
                            commonButton3Interface.loadNachislenieComplete();
                    }
                }catch (Throwable th) {
                    return;
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<EveryDayNachisleniyaResponse>> call, Throwable t) {
            }
        });
    }

    private void toBaseNachisleniya(String document) {
        String toPay = String.valueOf(everyDayNachisleniya.getToPay());
        String amount = String.valueOf(everyDayNachisleniya.getAmount());
        String count = String.valueOf(everyDayNachisleniya.getCount());
        // The whole object is stored as JSON; setEveryDayNachisleniya parses this same text back
        // when the cache is read.
        String data = new Gson().toJson(everyDayNachisleniya);
        sqlEveryDayNachisleniyaModel.insert(document,amount,toPay,count,data);
        // The database is closed after each insert.
        sqlEveryDayNachisleniyaModel.closeDb();
    }

    private void showNotice() {
        if (everyDayNachisleniya.getCount()==null)
            return;
        if (everyDayNachisleniya.getCount()==0)
            return;
        int i=0;
        int summ = 0;
        // Counts only items with an amount and a UIN not yet recorded as shown; each new UIN is
        // recorded so a later run does not notify it again.
        for(DataEveryDay dataEveryDay:everyDayNachisleniya.getData()) {
            if(dataEveryDay.getAmount() == null)
                continue;
            String uin = dataEveryDay.getUin();
            if(StrUtil.empty(uin))
                continue;
            if(sqlEveryDayNachisleniyaModel.showBeforeUin(uin)) {
                sqlEveryDayNachisleniyaModel.closeDb();
                continue;
            }
            sqlEveryDayNachisleniyaModel.insertShowUin(uin);
            sqlEveryDayNachisleniyaModel.closeDb();
            i++;
            summ+=Integer.parseInt(dataEveryDay.getAmount());
        }
        if(i==0)
            return;
        // The summed amounts are divided by 100 for the message: amounts "150000" and "50050" give
        // 200050 and a price of 2000.5.
        float price = summ/(float)100;
        String masSumm = "У Вас "+i+" неоплаченное(ых) начислений на сумму "+price+" руб.";
        NotificationMessage notificationMessage = new NotificationMessage();
        notificationMessage.setContext(context);
        notificationMessage.setMessageBody(masSumm);
        notificationMessage.show();
    }

    public List<Payment> getPaymentList() {
        return paymentList;
    }


    /**
     * Returns false on empty text or when the parsed data list, count or amount is missing;
     * otherwise paymentList is rebuilt from the parsed data.
     */
    public boolean setEveryDayNachisleniya(String data) {
        if(StrUtil.empty(data))
            return false;
        //парсим json в объект everyDayNachisleniya
        everyDayNachisleniya = new Gson().fromJson(data,EveryDayNachisleniya.class);

        if(everyDayNachisleniya.getData()==null)
            return false;
        if(StrUtil.empty(everyDayNachisleniya.getCount()))
            return false;
        if(StrUtil.empty(everyDayNachisleniya.getAmount()))
            return false;


        everyDayNachisleniyaToPayment(everyDayNachisleniya);
        return true;
    }

    private String altPayerIdentifierToPayerINN(String altPayerIdentifier) {
        if(altPayerIdentifier==null)
            return "";
        // Only identifiers starting with "121" give a value, namely their last 12 characters:
        // "1210000123456789012" gives "123456789012".
        if(!altPayerIdentifier.startsWith("121"))
            return "";
        return altPayerIdentifier.substring(altPayerIdentifier.length()-12);
    }

    //переносим данные в массив List<Payment> paymentList
    public void everyDayNachisleniyaToPayment(EveryDayNachisleniya everyDayNachisleniya) {
        // A new list is created on every call, so an absent data list leaves it empty rather than
        // holding older payments.
        paymentList = new ArrayList<>();
        if(everyDayNachisleniya.getData()==null)
            return;

        for(DataEveryDay dataEveryDay: everyDayNachisleniya.getData()) {
            Payment payment = new Payment();
            payment.setAmount(dataEveryDay.getAmount());
            payment.setReceiverINN(dataEveryDay.getInn());
            payment.setPayerINN(altPayerIdentifierToPayerINN(dataEveryDay.getAltPayerIdentifier()));
            payment.setReceiverAccount(dataEveryDay.getRs());
            payment.setReceiverBank(dataEveryDay.getBank());
            payment.setReceiverBIC(dataEveryDay.getBik());
            payment.setCorrespondentBankAccount(dataEveryDay.getCorrespondentBankAccount());
            payment.setReceiver(dataEveryDay.getPoluchatel());
            payment.setReceiverKPP(dataEveryDay.getKpp());
            payment.setKBK(dataEveryDay.getKbk());
            payment.setOKATO(dataEveryDay.getOktmo());
            payment.setUin(dataEveryDay.getUin());
            payment.setDataNachisleniya(dataEveryDay.getDataNachisleniya());
            payment.setDiscount(dataEveryDay.getDiscount());
            payment.setDiscountDate(dataEveryDay.getDiscountDate());
            payment.setToPay(dataEveryDay.getToPay());
            payment.setAdres(dataEveryDay.getAdres());
            payment.setUnifiedAccountNumber(dataEveryDay.getUnifiedAccountNumber());
            payment.setMonth(dataEveryDay.getMonth());
            payment.setYear(dataEveryDay.getYear());

            // Purpose with " Л/СЧ:" and the account number appended when one exists, then trimmed:
            // a null purpose with account "42" gives "Л/СЧ:42".
            String ground = dataEveryDay.getPurpose();
            if(ground==null)
                ground = "";

            if(!StrUtil.empty(dataEveryDay.getAccountNumber()))
                ground += " Л/СЧ:"+dataEveryDay.getAccountNumber();

            payment.setGround(ground.trim());

            payment.setPayerName(dataEveryDay.getPayerName());
            payment.setLegalAct(dataEveryDay.getLegalAct());
            payment.setOffenseName(dataEveryDay.getOffenseName());
            payment.setOffensePlace(dataEveryDay.getOffensePlace());
            payment.setArticleCode(dataEveryDay.getArticleCode());
            payment.setOffenseDate(dataEveryDay.getOffenseDate());
            payment.setDocument(document);

            // Type "100" is chosen when both KBK and OKATO are empty by emptyPhp; otherwise type
            // "1".
            if(StrUtil.emptyPhp(payment.getKBK())
              && StrUtil.emptyPhp(payment.getOKATO()))
                payment.setType("100");
            else
                payment.setType("1");

            paymentList.add(payment);
        }

    }

}
