/*
 * Checks a 20-character account number against a 9-character bank code. budjetSchetsAndBik
 * classifies the pair with integer codes, and kluchevanieBik validates a weighted digit sum over a
 * three-digit prefix taken from the bank code followed by an account. Both methods reject wrong
 * lengths before any substring call, so those indexes stay in range.
 */
package ru.norrorex.norrorex.utils;

public class SchetFunctions {

    /**
     * Returns 0 for a missing or non-9-character bank code, -1 for a bad account length, 1 for an
     * account starting with 0 or a matching prefix, and 100 otherwise; the bank code is tested
     * first, so two bad inputs give 0.
     */
    public static int budjetSchetsAndBik(String schet, String bikNew) {
        if (bikNew == null || bikNew.length() != 9) return 0;
        if (schet == null || schet.length() != 20) return -1;
        if (schet.startsWith("0")) return 1;

        String bikTail = bikNew.substring(6); // последние три цифры БИК
        // Only bank codes ending in 000, 001 or 002 reach the prefix test; e.g. "123456789" ends
        // in 789 and returns 100 at once.
        switch (bikTail) {
            case "001":
            case "002":
            case "000":
                break;
            default:
                return 100;
        }

        // теперь смотрим, что в первой части счёта;
        // для части счетов дополнительно проверяется 14-я цифра счёта
        String schetFirst = schet.substring(0, 5);
        switch (schetFirst) {
            case "40101":
            case "40302":
                return 1;
            case "40501":
                if (schet.substring(13, 14).equals("2"))
                    return 1;
                // A listed prefix whose 14th character does not match breaks out to the final 100
                // instead of returning here.
                break;
            case "40503":
                if (schet.substring(13, 14).equals("4"))
                    return 1;
                break;
            case "40601":
                if (schet.substring(13, 14).equals("1"))
                    return 1;
                if (schet.substring(13, 14).equals("3"))
                    return 1;
                break;
            case "40603":
                if (schet.substring(13, 14).equals("4"))
                    return 1;
                break;
            case "40701":
                if (schet.substring(13, 14).equals("1"))
                    return 1;
                if (schet.substring(13, 14).equals("3"))
                    return 1;
                break;
            case "40703":
                if (schet.substring(13, 14).equals("4"))
                    return 1;
                break;
            default:
                break;
        }
        return 100;
    }

    /**
     * Returns true when the weighted digit sum is a multiple of 10, with weights cycling 7, 1, 3
     * by position; any non-digit character makes Integer.parseInt throw NumberFormatException.
     */
    public static boolean kluchevanieBik(String bikNew, String schetOstatok, String schetKor) {

        if (bikNew == null || bikNew.length() != 9) return false;
        if (schetOstatok == null || schetOstatok.length() != 20) return false;
        if (schetKor == null)
            schetKor = "";

        String schetForKey = schetOstatok;
        // An account starting with 0 is swapped for the correspondent account; if that was null it
        // is now "", and only the three prefix digits are summed.
        if (schetOstatok.startsWith("0")) {
            schetForKey = schetKor;
        }

        // префикс для ключевания: последние три цифры БИК либо "0" и 5-6 цифры БИК
        if (!bikNew.substring(6, 8).equals("00") && !schetOstatok.substring(0,1).equals("0")) {
            // E.g. bank code "123456789" has "78" at positions 6-7, so the prefix is "789";
            // "123456001" has "00" there and gives "0" + "56" = "056".
            bikNew = bikNew.substring(6, 9);
        } else {
            bikNew = "0"+bikNew.substring(4,6);
        }

        String bikPlushvost = bikNew+schetForKey;
        int rasCount = bikPlushvost.length();
        int summa = 0;
        int digit;
        // Example: prefix "123" contributes 7*1 + 1*2 + 3*3 = 18 before the account digits
        // continue the 7, 1, 3 cycle.
        for (int i=0;i<rasCount;i++) {
            digit = Integer.parseInt(""+bikPlushvost.charAt(i));
            switch (i%3) {
                case 0:
                    digit = 7*digit;
                    break;
                case 1:
                    digit = 1*digit;
                    break;
                case 2:
                    digit = 3*digit;
                    break;
            }
            summa += digit;
        }
        return ( summa % 10 == 0 );
    }
}
