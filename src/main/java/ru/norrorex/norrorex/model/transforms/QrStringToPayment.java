/*
 * Parses a pipe-separated QR payment string into a Payment. Calls must come in order: checkIn
 * splits the string and keeps the pieces in data, then transform reads them. transform skips the
 * first piece, reads each later piece as KEY=value, and maps known keys onto Payment fields. From
 * the account/BIC check it then picks the payment type and fills in defaults.
 */
package ru.norrorex.norrorex.model.transforms;

import ru.norrorex.norrorex.jsons.service.Payment;
import ru.norrorex.norrorex.utils.SchetFunctions;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;

public class QrStringToPayment {

    /**
     * Pieces of the last string given to checkIn; null until checkIn has run.
     */
    private String[] data;
    /**
     * Set only when checkIn returns false; read it through getError after a failed check.
     */
    private String error;

    public String getError() {
        return error;
    }

    public boolean checkIn(String sourceCode, String qrString) {

        qrString = StrUtil.fixEncodingIfNeedIt(qrString);

        // Keys and values alike are uppercased, so key matching below ignores case, and values
        // such as NAME or PURPOSE come out in capitals.
        qrString = qrString.toUpperCase();

        // The bar sits in a character class because a bare | is alternation in a regex.
        data = qrString.split("[|]");

        // Fewer than two pieces means nothing follows the first piece, so there are no fields to
        // read.
        if (data.length < 2) {

            // код не сработал
            error = "Опаньки, формат:" + sourceCode + ", данные:" + qrString;

            return false;

        }

        return true;
    }

    public Payment transform() {

        Payment payment = new Payment();

        // Without a prior checkIn, an empty Payment is returned.
        if (data == null) {
            return payment;
        }
        // чтобы в случае если нет он был нулевой
        payment.setReceiverKPP("0");
        payment.setUin("0");

        String key;
        String field;
        String dopFields = "";
        String regType = "";
        String fio = "";

        for (int i = 1; i < data.length; i++) {

            // The limit of 2 keeps any further '=' inside the value; "PURPOSE=A=B" gives key
            // "PURPOSE" and value "A=B".
            String[] parts = data[i].split("[=]", 2);

            // A piece with no '=' is skipped silently.
            if (parts.length != 2) {
                continue;
            }

            key = parts[0];
            field = parts[1];

            switch (key) {

                case "UIN":
                // UIN and DOCIDX both fill the same field, so the later one in the string wins.
                case "DOCIDX":
                    payment.setUin(field.trim());
                    break;

                case "BIC":
                    payment.setReceiverBIC(field);
                    break;

                case "KPP":
                    payment.setReceiverKPP(field);
                    break;

                case "CBC":
                    payment.setKBK(field);
                    break;

                case "CORRESPACC":
                    payment.setCorrespondentBankAccount(field);
                    break;

                case "PERSONALACC":
                    payment.setReceiverAccount(field);
                    break;

                case "PAYERADDRESS":

                    payment.setAdres(field);
                    break;

                case "PAYEEINN":
                // Both spellings are taken as the payee INN.
                case "PAYEIINN":
                    payment.setReceiverINN(field);
                    break;

                case "PAYERINN":
                    payment.setPayerINN(field);
                    break;

                case "BANKNAME":
                    payment.setReceiverBank(field);
                    break;
                case "OKTMO":
                    payment.setOKATO(field);
                    break;
                case "SUM":
                    payment.setAmount(AmountUtils.onlyAmount(field));
                    break;
                case "NAME":
                    payment.setReceiver(field);
                    break;

                // цифровой псевдоним плательщика(цыфровой-лицевой-счет)
                case "PERSACC":
                    payment.setLicevoySchet(field);
                    break;

                case "FIRSTNAME":
                case "LASTNAME":
                case "MIDDLENAME":
                    // Name parts are joined in the order they appear in the string, not
                    // first-last-middle. Each part gets a leading space, and the space before the
                    // first is trimmed later.
                    fio += " " + field;
                    break;

                // текстовое назначеник платежа
                case "PURPOSE":

                    // Several PURPOSE pieces are joined with spaces.
                    dopFields += " " + field;
                    break;

                case "PAYMPERIOD":
                    dopFields += " ПЕРИОД:" + field;
                    break;

                case "REGTYPE":

                    regType = field;
                    break;
            }

        }

        String ground;

        // With REGTYPE=7, PURPOSE=RENT and PAYMPERIOD=05, ground becomes "QR;RT:7;RENT ПЕРИОД:05".
        // Without REGTYPE it starts with just "QR;".
        ground = (!StrUtil.empty(regType)) ?
                "QR;RT:" + regType + ";" : "QR;";


        payment.setFio(fio.trim());
        payment.setGround(ground + dopFields.trim());

        // далее системные штуки
        int iskat = SchetFunctions.budjetSchetsAndBik(payment.getReceiverAccount(), payment.getReceiverBIC());
        if (iskat != 1) {
            // For a non-budget result, the type depends on whether a PERSACC value was read.
            if (StrUtil.emptyPhp(payment.getLicevoySchet())) {
                // общий
                payment.setType("101");
            } else {
                // тип перевода с лицевым счетом
                payment.setType("100");
            }
        } else {
            // тип перевода налоговой
            payment.setType("1");

            // Budget payments never leave OKATO or KBK empty; a missing value becomes "0".
            if (StrUtil.empty(payment.getOKATO())) {
                payment.setOKATO("0");
            }

            if (StrUtil.empty(payment.getKBK())) {
                payment.setKBK("0");
            }
        }

        return payment;
    }
}
