/*
 * Checks two helpers on string maps: reading back the text that Map.toString writes, and ordering
 * entries by the numeric value of their strings.
 */
package ru.norrorex.norrorex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HashMapUtilsTest {

    @Test
    public void readsBackMapToString() {
        // The form the screens pass in their arguments, e.g. MainScreenActivity.showUnSuccessNewFragment.
        Map<String, String> map = new HashMap<>();
        // The descr value holds ", " and the url value holds "=", the same separators toString
        // writes between entries and between key and value, so equality below shows that both
        // survive inside values.
        map.put("descr", "Ошибка, повторите позже");
        map.put("inProccess", "2");
        map.put("code", "");
        map.put("url", "https://pay.example/?a=1&b=2");

        assertEquals(map, HashMapUtils.fromString(map.toString()));
        assertEquals(new HashMap<>(), HashMapUtils.fromString("{}"));
        // Text not shaped as a map gives null, not an empty map.
        assertNull(HashMapUtils.fromString("not a map"));
    }

    @Test
    public void sortsByNumericValue() {
        Map<String, String> toPay = new HashMap<>();
        toPay.put("jkh", "250");
        toPay.put("shtraf", "1000");
        toPay.put("budjet", "0");

        // Values compare as numbers, 1000 > 250 > 0; as strings "250" would sort above "1000".
        // Reading keySet shows that the returned map iterates in sorted order.
        assertEquals("[shtraf, jkh, budjet]",
                new ArrayList<>(HashMapUtils.sortByValues(toPay, true).keySet()).toString());
        assertEquals("[budjet, jkh, shtraf]",
                new ArrayList<>(HashMapUtils.sortByValues(toPay, false).keySet()).toString());
    }
}
