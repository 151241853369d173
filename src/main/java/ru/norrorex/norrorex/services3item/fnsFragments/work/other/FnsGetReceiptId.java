/*
 * Builds a receipt identifier from a sequence-number prefix and a six-character tag derived from
 * an HMAC-SHA256 over the user's INN, timestamps, receipt date, amount and partner ID. The
 * sequence number and key are held in static fields shared by every instance, so the setters must
 * run before getReceiptId is called. getReceiptId first normalises the amount, then encodes the
 * prefix and the hash, and joins the two. Each value is turned into bytes in its own way before it
 * is fed into the MAC.
 */
package ru.norrorex.norrorex.services3item.fnsFragments.work.other;

import android.util.Base64;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.from65apps.AmountUtils;

public class FnsGetReceiptId {

    /**
     * Static, so one value is shared across all instances and callers.
     */
    private static String idInBase;

    private static String SequenceNumber;
    private static String Base64Key;
    private static String ExpireTime;

    public static void setIdInBase(String idInBase_) {
        idInBase = idInBase_;
    }

    public static void setSequenceNumber(String sequenceNumber) {
        SequenceNumber = sequenceNumber;
    }

    public static void setBase64Key(String base64Key) {
        Base64Key = base64Key;
    }

    public static void setExpireTime(String expireTime) {
        ExpireTime = expireTime;
    }
    public static String getIdInBase() {
        return idInBase;
    }

    private byte[] binary(String value)  {
        return value.getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Writes the value as 8 bytes, big-endian (ByteBuffer's default order).
     */
    private byte[] binary(Long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    /**
     * Only the unscaled digits are hashed and the scale is dropped. "12.50" gives unscaled 1250,
     * which is bytes 0x04 0xE2, while "12.5" gives 125, so the two produce different MACs.
     */
    private byte[] binary(BigDecimal value) {
        return value.unscaledValue().toByteArray();
    }

    private byte[] binaryFromDateIso(String dateIso) {
        // A return of 0 is treated as a failed parse, so the pattern with a literal 'Z' is tried
        // next.
        long ms = DateTimeUtils.dateToMs(dateIso, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
        if (ms == 0) {
            ms = DateTimeUtils.dateToMs(dateIso, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        }
        // Rounds to whole seconds before encoding, e.g. 1500 ms becomes 1.5, which rounds to 2.
        return binary(Math.round(ms / (double) 1000));
    }

    public String getReceiptId(String dateOfReceipt, String time, String amount) {

        amount = AmountUtils.onlyAmount(amount);
        String prefix30 = seqNumberToPrefix(SequenceNumber);
        BigDecimal amountBigDecimal = new BigDecimal(amount);
        // The same time value is passed as both dateFrom and dateTo, so both timestamps feed the
        // same seconds into the MAC.
        String manualFormat = hash(Base64Key, SessionVariables.inn, time, time,  dateOfReceipt, amountBigDecimal, SessionVariables.fnsPartnerID,"0");
        return prefix30 + manualFormat;
    }

    private String hash(
            String Base64Key,
            String userInn,
            String dateFrom,
            String dateTo,
            String dateOfReceipt,
            BigDecimal amountBigDecimal,
            String partnerId,
            String codeFfd1_2) {
        // Base64.NO_WRAP means the key is decoded without expecting line breaks.
        final byte[] decodedKey = Base64.decode(Base64Key, Base64.NO_WRAP);
        Mac mac;

        try {
            mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(decodedKey, "HmacSHA256"));
        } catch (Throwable t) {
            // If the MAC cannot be set up, the hash part is empty and getReceiptId returns only
            // the prefix.
            return "";
        }

        // The order of these updates is fixed. Reordering them, or changing any byte encoding,
        // changes every generated ID.
        mac.update(binary(userInn));
        mac.update(binaryFromDateIso(dateFrom));
        mac.update(binaryFromDateIso(dateTo));
        mac.update(binary(dateOfReceipt));
        mac.update(binary(amountBigDecimal));
        mac.update(binary(partnerId));
        mac.update(binary(codeFfd1_2));

        final byte[] hash = mac.doFinal();

        // last six base-36 digits of the HMAC
        final BigInteger bigInt = new BigInteger(hash);
        final String base36 = bigInt.toString(36);
        return base36.substring(base36.length() - 6);
    }

    // base-36 sequence number, left-padded with zeros to four characters
    private String seqNumberToPrefix(String sequenceNumber) {
        // A null sequence number gives an empty prefix. A non-numeric string makes BigInteger
        // throw NumberFormatException.
        if (sequenceNumber == null) return "";
        String prefix30 = new BigInteger(sequenceNumber).toString(36);
        // For example, 100 becomes "2s" (2·36+28), which is padded to "002s". Strings of four or
        // more characters are left unchanged.
        switch (prefix30.length()) {
            case 1:
                prefix30 = "000" + prefix30;
                break;
            case 2:
                prefix30 = "00" + prefix30;
                break;
            case 3:
                prefix30 = "0" + prefix30;
                break;
        }
        return prefix30;
    }

}
