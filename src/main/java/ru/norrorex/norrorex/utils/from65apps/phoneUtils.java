package ru.norrorex.norrorex.utils.from65apps;

/**
 * Phone numbers go to the server as digits only, and Russian numbers without the country code:
 * "+7 (912) 345-67-89" and "89123456789" both give "9123456789". Other countries keep their code,
 * e.g. "+375 29 123-45-67" gives "375291234567".
 */
public final class phoneUtils {

    private phoneUtils() {
    }

    public static String parse(String phone) {
        String trimmed = phone.trim();
        String digits = trimmed.replaceAll("[^0-9]", "");
        if ((trimmed.startsWith("+7") || trimmed.startsWith("8")) && !digits.isEmpty()) {
            return digits.substring(1);
        }
        return digits;
    }

    /**
     * Drops the spaces, brackets and dashes of a contact's number, keeping the digits and "+":
     * "+7 (912) 345-67-89" gives "+79123456789".
     */
    public static String formatPhoneFromContactList(String phone) {
        return phone.replaceAll("[^0-9+]", "");
    }
}
