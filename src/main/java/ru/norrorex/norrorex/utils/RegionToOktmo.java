/*
 * Translates an integer region number into a fixed eight-character code string through a single
 * switch. Each matched number gives two significant digits followed by six zeros, and any other
 * number gives the empty string. Callers therefore need to test for "" before using the result;
 * StrUtil.empty treats that value as empty.
 */
package ru.norrorex.norrorex.utils;

public class RegionToOktmo {

    /**
     * The result is a String so leading zeros survive: get(22) returns "01000000" and get(25)
     * returns "05000000", which as integers would shrink to 1000000 and 5000000.
     */
    public static String get(int region) {
        // Matched inputs are 1 to 79 plus 87, 91, 92 and 99; zero, negatives and the gaps 80 to
        // 86, 88 to 90 and 93 to 98 all reach the default. The 83 codes are all different, so the
        // table can be read backwards without ambiguity.
        switch (region) {
            // The codes do not follow input order: 1 gives "79000000", 6 gives "26000000" and 52
            // gives "22000000", so no arithmetic on the input can replace the table.
            case 1:
                return "79000000";

            case 2:
                return "80000000";

            case 3:
                return "81000000";

            case 4:
                return "84000000";

            case 5:
                return "82000000";

            case 6:
                return "26000000";

            case 7:
                return "83000000";

            case 8:
                return "85000000";

            case 9:
                return "91000000";

            case 10:
                return "86000000";

            case 11:
                return "87000000";

            case 12:
                return "88000000";

            case 13:
                return "89000000";

            case 14:
                return "98000000";

            case 15:
                return "90000000";

            case 16:
                return "92000000";

            case 17:
                return "93000000";

            case 18:
                return "94000000";

            case 19:
                return "95000000";

            case 20:
                return "96000000";

            case 21:
                return "97000000";

            case 22:
                return "01000000";

            case 23:
                return "03000000";

            case 24:
                return "04000000";

            case 25:
                return "05000000";

            case 26:
                return "07000000";

            case 27:
                return "08000000";

            case 28:
                return "10000000";

            case 29:
                return "11000000";

            case 30:
                return "12000000";

            case 31:
                return "14000000";

            case 32:
                return "15000000";

            case 33:
                return "17000000";

            case 34:
                return "18000000";

            case 35:
                return "19000000";

            case 36:
                return "20000000";

            case 37:
                return "24000000";

            case 38:
                return "25000000";

            case 39:
                return "27000000";

            case 40:
                return "29000000";

            case 41:
                return "30000000";

            case 42:
                return "32000000";

            case 43:
                return "33000000";

            case 44:
                return "34000000";

            case 45:
                return "37000000";

            case 46:
                return "38000000";

            case 47:
                return "41000000";

            case 48:
                return "42000000";

            case 49:
                return "44000000";

            case 50:
                return "46000000";

            case 51:
                return "47000000";

            case 52:
                return "22000000";

            case 53:
                return "49000000";

            case 54:
                return "50000000";

            case 55:
                return "52000000";

            case 56:
                return "53000000";

            case 57:
                return "54000000";

            case 58:
                return "56000000";

            case 59:
                return "57000000";

            case 60:
                return "58000000";

            case 61:
                return "60000000";

            case 62:
                return "61000000";

            case 63:
                return "36000000";

            case 64:
                return "63000000";

            case 65:
                return "64000000";

            case 66:
                return "65000000";

            case 67:
                return "66000000";

            case 68:
                return "68000000";

            case 69:
                return "28000000";

            case 70:
                return "69000000";

            case 71:
                return "70000000";

            case 72:
                return "71000000";

            case 73:
                return "73000000";

            case 74:
                return "75000000";

            case 75:
                return "76000000";

            case 76:
                return "78000000";

            case 77:
                return "45000000";

            case 78:
                return "40000000";

            case 79:
                return "99000000";

            // After 79 the inputs jump, and each of these four maps to a code that no other input
            // uses.
            case 87:
                return "77000000";

            case 91:
                return "35000000";

            case 92:
                return "67000000";

            case 99:
                return "55000000";

            // An unmatched number returns "" rather than null, so string calls on the result do
            // not throw, but a caller that checks only for null will treat the empty code as a
            // real one.
            default:
                return "";

        }
    }
}
