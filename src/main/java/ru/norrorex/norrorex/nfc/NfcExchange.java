/*
 * Sends a fixed series of APDU commands to an IsoDep tag to read a card number and expiry date,
 * then reports the outcome through a single callback on NfcExchangeInterface. setTag and
 * setNfcExchangeInterface must both be called before request. Without them request returns and no
 * callback runs. The series selects the directory entry, gets an application identifier from its
 * reply through TLV, and selects that application. It then tries four record reads in order and
 * stops at the first read that yields both values. Each step adds to a debug string that the
 * caller can fetch after a failure.
 */
package ru.norrorex.norrorex.nfc;

import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import java.util.Arrays;

import ru.norrorex.norrorex.utils.ByteHexUtils;

public class NfcExchange {
    private IsoDep isoDep;
    /**
     * Starts empty and only grows. If an instance is reused, it keeps the earlier log.
     */
    private String debug = "";
    /**
     * These three hold raw bytes taken from TLV. The card number and date are overwritten on every
     * record read, so after a failure they hold whatever the last attempt produced.
     */
    private byte[] ApplicationIdentifier;
    private byte[] ApplicationPrimaryAccountNumber;
    private byte[] ApplicationExpirationDate;

    private NfcExchangeInterface nfcExchangeInterface;

    public void setNfcExchangeInterface(NfcExchangeInterface nfcExchangeInterface) {
        this.nfcExchangeInterface = nfcExchangeInterface;
    }

    /**
     * Sent first by step1. The Lc byte, 0x0E = 14, matches the fourteen data bytes that follow it.
     */
    final byte[] SELECT_PPSE = new byte[]{
            (byte) 0x00,  //CLA 1 Class of instruction
            (byte) 0xA4,  //INS 1 Instruction code
            (byte) 0x04,  //P1 1 Instruction parameter 1
            (byte) 0x00,  //P2 1 Instruction parameter 2
            (byte) 0x0E,  //Lc 1 Number of bytes present in the data field of the command
            (byte) '2', (byte) 'P', (byte) 'A', (byte) 'Y', (byte) '.', (byte) 'S', (byte) 'Y', (byte) 'S', (byte) '.', (byte) 'D', (byte) 'D', (byte) 'F', (byte) '0', (byte) '1',  //data
            (byte) 0x00   //Le 1 Maximum number of bytes expected in the data field of the response to the command
    };

    final byte[] GET_PROCESSING_OPTIONS = {
            (byte) 0x80, //CLA 1 Class of instruction
            (byte) 0xA8, //INS 1 Instruction code
            (byte) 0x00, //P1 1 Instruction parameter 1
            (byte) 0x00, //P2 1 Instruction parameter 2
            (byte) 0x02, //Lc 1 Number of bytes present in the data field of the command
            (byte) 0x83, //data
            (byte) 0x00, //data
            (byte) 0x00  //Le 1 Maximum number of bytes expected in the data field of the response to the command
    };
    /**
     * The four read commands differ only in their third and fourth bytes. request tries them in
     * declaration order.
     */
    final byte[] READ_RECORD1 =
            new byte[]{(byte) 0x00,
                    (byte) 0xB2,
                    (byte) 0x01,
                    (byte) 0x14,
                    (byte) 0x00,
                    (byte) 0x00
            };
    final byte[] READ_RECORD2 =
            new byte[]{(byte) 0x00,
                    (byte) 0xB2,
                    (byte) 0x01,
                    (byte) 0x1c,
                    (byte) 0x00,
                    (byte) 0x00
            };
    final byte[] READ_RECORD3 =
            new byte[]{(byte) 0x00,
                    (byte) 0xB2,
                    (byte) 0x01,
                    (byte) 0x24,
                    (byte) 0x00,
                    (byte) 0x00
            };
    final byte[] READ_RECORD4 =
            new byte[]{(byte) 0x00,
                    (byte) 0xB2,
                    (byte) 0x02,
                    (byte) 0x24,
                    (byte) 0x00,
                    (byte) 0x00
            };
    /**
     * Holds only the four header bytes. selectApplicationApduRequest appends the length byte and
     * the identifier at run time.
     */
    final byte[] SELECT_APPL = {
            //00 A4 04 00
            (byte) 0x00,  //CLA
            (byte) 0xA4,  //INS
            (byte) 0x04,  //P1
            (byte) 0x00,  //P2
    };

    /**
     * Установка тега
     */
    public void setTag(Tag tag) {
        isoDep = IsoDep.get(tag);
    }

    public String getDebug(){
        return debug;
    }

    public String getApplicationPrimaryAccountNumber(){
        // Reflects the last record read, so it is meaningful only after Success.
        return ByteHexUtils.toHexString(ApplicationPrimaryAccountNumber);
    }

    public String getApplicationExpirationDate(){
        return ByteHexUtils.toHexString(ApplicationExpirationDate);
    }

    /**
     * Построить  команду для запуска окружения
     */
    private byte[] selectApplicationApduRequest() {
        // Length is header plus one length byte plus the identifier. Example: a 7-byte identifier
        // gives 4 + 1 + 7 = 12 bytes, with 7 at index 4 and the identifier at indices 5 to 11.
        // step1 must have set a non-null identifier.
        byte[] command = new byte[SELECT_APPL.length + ApplicationIdentifier.length + 1];

        System.arraycopy(SELECT_APPL, 0, command, 0, SELECT_APPL.length);
        command[SELECT_APPL.length] = (byte) ApplicationIdentifier.length;
        System.arraycopy(ApplicationIdentifier, 0, command, SELECT_APPL.length + 1, ApplicationIdentifier.length);
        return command;
    }

    public void request() {
        if (isoDep == null) {
            return;
        }
        if (nfcExchangeInterface == null) {
            return;
        }
        // A failed connect is ignored here. The transceive in step1 then fails, and the exchange
        // ends with UnSuccess.
        try {
            isoDep.connect();
        } catch (Throwable ignored) {
        }

        // The first two steps are required, and a failure in either ends the exchange. After them,
        // any single successful record read ends it with Success.
        if (!step1()) {
            finishUnsuccessExchange();
            return;
        }
        if (!step2_select_aid()) {
            finishUnsuccessExchange();
            return;
        }
        if (step3_read(READ_RECORD1)) {
            finishSuccessExchange();
            return;
        }
        if (step3_read(READ_RECORD2)) {
            finishSuccessExchange();
            return;
        }
        if (step3_read(READ_RECORD3)) {
            finishSuccessExchange();
            return;
        }
        if (step3_read(READ_RECORD4)) {
            finishSuccessExchange();
            return;
        }
        // Reached when none of the four reads yielded both a number and a date.
        finishUnsuccessExchange();
    }

    private void finishSuccessExchange() {
        // The tag is closed before the callback runs. Any exception thrown by the callback is
        // swallowed here.
        try {
            isoDep.close();
            nfcExchangeInterface.Success();
        } catch (Throwable ignored) {
        }
    }

    private void finishUnsuccessExchange() {
        try {
            isoDep.close();
            nfcExchangeInterface.UnSuccess();
        } catch (Throwable ignored) {
        }
    }

    private boolean step1() {
        try {
            byte[] psse_result = isoDep.transceive(SELECT_PPSE);
            // The whole reply is added to the debug log.
            debug += "\npsse_result: "+ ByteHexUtils.toHexString(psse_result);
            TLV tlv = new TLV(psse_result);
            // The identifier is read through TLV's static getter after the reply is parsed.
            // cleanTLV runs before the null check, so it runs on both outcomes.
            ApplicationIdentifier = TLV.getApplicationIdentifier();
            tlv.cleanTLV();
            // Without an identifier there is no application to select, so the exchange stops.
            if (ApplicationIdentifier == null){
                return false;
            }
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    private boolean step2_select_aid() {
        try {
            byte[] select_aid = selectApplicationApduRequest();
            debug += "\nselect_aid^ " + ByteHexUtils.toHexString(select_aid);
            byte[] select_aid_result = isoDep.transceive(select_aid);
            String res = ByteHexUtils.toHexString(select_aid_result);
            debug += "\nselect_aid_result: "+ res;
            // Only a reply whose hex string is exactly 6A82 counts as failure. Any other reply
            // lets the record reads go ahead.
            if (res.equals("6A82")){
                return false;
            }
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    private boolean step3_read(byte[] requestRecord) {
        try {
            byte[] read_result = isoDep.transceive(requestRecord);
            // Only the reply length and last two bytes are logged, through describeRecordResponse,
            // so record contents stay out of the debug string.
            debug += "\nread_result: " + describeRecordResponse(read_result);
            TLV tlv = new TLV(read_result);
            // Both values are replaced on every attempt, so a read that finds only one of them
            // overwrites the earlier results and returns false.
            ApplicationPrimaryAccountNumber = TLV.getApplicationPrimaryAccountNumber();
            ApplicationExpirationDate = TLV.getApplicationExpirationDate();
            tlv.cleanTLV();
            if (ApplicationPrimaryAccountNumber == null){
                return false;
            }
            if (ApplicationExpirationDate == null){
                return false;
            }
        } catch (Throwable ignored) {
            return false;
        }
        return true;
    }

    /**
     * Описание ответа на чтение записи: длина и статус, без данных карты
     */
    private static String describeRecordResponse(byte[] response) {
        // Example: a 30-byte reply gives "length 30, SW " followed by the hex of its last two
        // bytes. A 1-byte reply gives only "length 1".
        if (response == null) {
            return "null";
        }
        if (response.length < 2) {
            return "length " + response.length;
        }
        return "length " + response.length + ", SW "
                + ByteHexUtils.toHexString(Arrays.copyOfRange(response, response.length - 2, response.length));
    }

}
