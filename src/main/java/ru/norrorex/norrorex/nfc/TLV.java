package ru.norrorex.norrorex.nfc;

import java.util.Arrays;

/**
 * BER-TLV parser for card answers. Constructed tags are parsed recursively. The values of tags 4F
 * (AID), 5A (PAN) and 5F24 (expiry) are kept in static fields, so the static getters return the
 * latest parse until cleanTLV() clears them. The first occurrence of a tag wins.
 */
public class TLV {

    private static byte[] applicationIdentifier;
    private static byte[] applicationPrimaryAccountNumber;
    private static byte[] applicationExpirationDate;

    public TLV(byte[] data) {
        parse(data, 0, data.length);
    }

    public static byte[] getApplicationIdentifier() {
        return applicationIdentifier;
    }

    public static byte[] getApplicationPrimaryAccountNumber() {
        return applicationPrimaryAccountNumber;
    }

    public static byte[] getApplicationExpirationDate() {
        return applicationExpirationDate;
    }

    public void cleanTLV() {
        applicationIdentifier = null;
        applicationPrimaryAccountNumber = null;
        applicationExpirationDate = null;
    }

    /**
     * Parses data[from, to). Stops at the first TLV whose length runs past the end, e.g. a
     * trailing status word that is not TLV.
     */
    private static void parse(byte[] data, int from, int to) {
        int i = from;
        while (i < to) {
            int tagStart = i;
            // Low five bits all set: the tag goes on while bytes have bit 8 set.
            if ((data[i++] & 0x1F) == 0x1F) {
                while (i < to && (data[i] & 0x80) != 0) i++;
                i++;
            }
            if (i >= to) return;
            int tag = 0;
            for (int t = tagStart; t < i; t++) tag = (tag << 8) | (data[t] & 0xFF);
            boolean constructed = (data[tagStart] & 0x20) != 0;

            int length = data[i++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int n = 0; n < count; n++) {
                    if (i >= to) return;
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            if (length < 0 || i + length > to) return;

            if (constructed) {
                parse(data, i, i + length);
            } else {
                store(tag, Arrays.copyOfRange(data, i, i + length));
            }
            i += length;
        }
    }

    private static void store(int tag, byte[] value) {
        switch (tag) {
            case 0x4F:
                if (applicationIdentifier == null) applicationIdentifier = value;
                break;
            case 0x5A:
                if (applicationPrimaryAccountNumber == null) applicationPrimaryAccountNumber = value;
                break;
            case 0x5F24:
                if (applicationExpirationDate == null) applicationExpirationDate = value;
                break;
        }
    }
}
