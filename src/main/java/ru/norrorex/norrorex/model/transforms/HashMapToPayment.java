/*
 * Builds a Payment from a map of string parameters by matching each key against a fixed set of
 * names and calling the matching setter. Keys are compared exactly, including case, and keys
 * outside the set are ignored. Each matched value is stored unchanged as a string, with no parsing
 * or checking.
 */
package ru.norrorex.norrorex.model.transforms;

import java.util.Map;

import ru.norrorex.norrorex.jsons.service.Payment;

public class HashMapToPayment {

    /**
     * params must not be null, because entrySet() is called on it directly. An empty map yields a
     * Payment with nothing set here, and any field whose key is absent keeps whatever the Payment
     * constructor gave it.
     */
    public static Payment transform(Map<String, String> params){

        Payment po = new Payment();

        // Each key selects its own setter and a map holds each key once, so the order of iteration
        // does not change the result.
        for (Map.Entry<String, String> param : params.entrySet()) {
            switch (param.getKey()) {
                case "service":
                    po.setService(param.getValue());
                    break;
                case "service2":
                    po.setService2(param.getValue());
                    break;
                case "licevoySchet":
                    po.setLicevoySchet(param.getValue());
                    break;
                case "taxDocnum":
                    po.setTaxDocnum(param.getValue());
                    break;
                // One "amount" value fills both amount and toPay. For example, amount=150 sets
                // both fields to "150".
                case "amount":
                    po.setAmount(param.getValue());
                    po.setToPay(param.getValue());
                    break;
                case "receiver":
                    po.setReceiver(param.getValue());
                    break;
                case "receiverINN":
                    po.setReceiverINN(param.getValue());
                    break;
                case "receiverKPP":
                    po.setReceiverKPP(param.getValue());
                    break;
                case "receiverAccount":
                    po.setReceiverAccount(param.getValue());
                    break;
                // Unlike most keys here, this one starts with a capital letter, so a key
                // "correspondentBankAccount" would be ignored.
                case "CorrespondentBankAccount":
                    po.setCorrespondentBankAccount(param.getValue());
                    break;
                case "receiverBIC":
                    po.setReceiverBIC(param.getValue());
                    break;
                case "ground":
                    po.setGround(param.getValue());
                    break;
                case "param1":
                    po.setParam1(param.getValue());
                    break;
                case "param2":
                    po.setParam2(param.getValue());
                    break;
                case "param3":
                    po.setParam3(param.getValue());
                    break;
                case "phone":
                    po.setPhone(param.getValue());
                    break;
                case "fio":
                    po.setFio(param.getValue());
                    break;
                case "type":
                    po.setType(param.getValue());
                    break;
                case "KBK":
                    po.setKBK(param.getValue());
                    break;
                case "OKATO":
                    po.setOKATO(param.getValue());
                    break;
                case "uin":
                    po.setUin(param.getValue());
                    break;
                case "komissiyaBanka":
                    po.setKomissiyaBanka(param.getValue());
                    break;
            }
        }

        return po;

    }
}
