/*
 * Payment payload copied field by field from a Payment, with two derived values: payerINN falls
 * back to the session INN for KBK codes starting with 182, and ground is rebuilt to carry the fio
 * and account when the original text lacks them. setKoshelekPayId builds a per-call id from
 * koshelekNumber.
 */
package ru.norrorex.norrorex.jsons.payment;

import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;

public class PayObject {
    public String phone;
    String service;
    String service2;
    String param1;
    String param2;
    String param3;
    String type;
    public String amount;
    public String komissiyaBanka;
    String receiverINN;
    String receiverAccount;
    String receiverBIC;
    String receiver;
    String receiverKPP;
    String KBK;
    String OKATO;
    public String taxDocnum;
    public String uin;
    String receiverCorrAccount;
    String payerINN;
    String ground;

    public String koshelekNumber;
    private String koshelekPayId;

    public String reasonFalse;
    public String transaction_id;
    public String fioPlatelshika;
    public String adresPlatelshika;
    public Boolean load;


    public PayObject(Payment payment){
        this.phone = payment.getPhone();
        this.service = payment.getService();
        this.service2 = payment.getService2();
        this.param1 = payment.getParam1();
        this.param2 = payment.getParam2();
        this.param3 = payment.getParam3();
        this.type = payment.getType();
        this.amount = payment.getToPay();
        this.komissiyaBanka = payment.getKomissiyaBanka();

        this.receiverINN = payment.getReceiverINN();
        this.receiverAccount = payment.getReceiverAccount();
        this.receiverBIC = payment.getReceiverBIC();
        this.receiver = payment.getReceiver();
        this.receiverKPP = payment.getReceiverKPP(); //KPP

        this.KBK = payment.getKBK();
        this.OKATO = payment.getOKATO();
        this.taxDocnum = payment.getTaxDocnum(); //docnum
        this.uin = payment.getUin();
        this.receiverCorrAccount = payment.getCorrespondentBankAccount();
        this.payerINN = payment.getPayerINN();

        // Fallback applies only when KBK is non-null, starts with "182" and StrUtil.emptyPhp
        // treats the copied payerINN as empty; otherwise the Payment value is kept.
        if(KBK!=null && KBK.startsWith("182") && StrUtil.emptyPhp(payerINN)){
            this.payerINN = SessionVariables.inn;
        }

        String value1 = payment.getGround();
        String value2 = "";
        String value3 = "";

        if (value1 == null) value1 = "";

        if (!StrUtil.empty(payment.getFio())) {
            value2 = "ФИО:" + payment.getFio();
        }
        if (!StrUtil.empty(payment.getLicevoySchet())) {
            value3 = "Л/СЧ:" + payment.getLicevoySchet();
        }
        ground = "";

        // An empty value2 or value3 is always contained in value1, so nothing is added for an
        // absent fio or account. Example: ground "Pay", fio "X", no account gives ";ФИО:X Pay"
        // after the trim below.
        if (!value1.contains(value2)) {
            ground += ";" + value2;
        }
        if (!value1.contains(value3)) {
            ground += ";" + value3;
        }
        ground += " " + value1;

        // Trim removes the leading space when nothing was prepended, e.g. ground "Pay" alone
        // yields "Pay".
        ground = ground.trim();
    }

    /**
     * Depends on koshelekNumber being set first; if it is null, the id starts with "null".
     */
    public void setKoshelekPayId(int i) {
        this.koshelekPayId = this.koshelekNumber + DateTimeUtils.getCurrentDateTime() + i;
    }
}
