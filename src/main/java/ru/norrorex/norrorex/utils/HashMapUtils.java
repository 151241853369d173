package ru.norrorex.norrorex.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HashMapUtils {

    /**
     * Reads back Map.toString(), e.g. "{descr=Ошибка, сбой, inProccess=2, code=}". An entry starts
     * after ", " only where a key without spaces, commas or "=" is followed by "=", so values may
     * hold commas and "=". Returns null when the text is not in braces or an entry has no "=".
     */
    public static Map<String, String> fromString(String string) {
        if (string == null) {
            return null;
        }
        String text = string.trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        text = text.substring(1, text.length() - 1);
        if (text.isEmpty()) {
            return map;
        }
        for (String entry : text.split(", (?=[^,= ]+=)")) {
            int index = entry.indexOf('=');
            if (index < 0) {
                return null;
            }
            map.put(entry.substring(0, index), entry.substring(index + 1));
        }
        return map;
    }

    /**
     * Copy ordered by the numeric values, largest first when descending is true. Values must be
     * numbers, e.g. amounts in kopecks.
     */
    public static Map<String, String> sortByValues(Map<String, String> map, boolean descending) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(map.entrySet());
        Collections.sort(entries, (a, b) -> {
            int result = new BigDecimal(a.getValue()).compareTo(new BigDecimal(b.getValue()));
            return descending ? -result : result;
        });
        Map<String, String> sorted = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : entries) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        return sorted;
    }
}
