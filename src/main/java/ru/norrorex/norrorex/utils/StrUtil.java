/*
 * String helpers: emptiness tests that also treat placeholder values as empty, digit extraction
 * and checks, a character whitelist, and repair of Cyrillic text that was decoded with the wrong
 * code page. fixEncodingIfNeedIt compares Cyrillic letter counts before and after a trial
 * re-decoding and converts only when the count rises. Both of its branches end in cleanData, so
 * its result always passes through the whitelist.
 */
package ru.norrorex.norrorex.utils;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StrUtil {

	public static String groundPattern = "/^[а-яА-Яa-zA-Z0-9\\ \\,\\.\\(\\)\\[\\]\\{\\}\\|\\~\\№\\;\\:\\!\\@\\#\\$\\%\\*\\-\\+\\/\\_\\=\\?]{1,}$/";

	public static boolean empty(String a) {

		if (a == null)
			return true;

		if (a.trim().isEmpty())
			return true;
		if (a.equals("0000-00-00"))
			return true;
		if (a.equals("0000-00-00 00:00:00"))
			return true;

		// These comparisons use the untrimmed text, so " null" or "0000-00-00 " is not counted as
		// empty.
		if (a.toLowerCase().equals("null"))
			return true;
		return false;
	}

	public static boolean empty(Integer a) {
		if (a == null)
			return true;
		if (a == 0)
			return true;
		return false;
	}

	public static boolean emptyPhp(String a) { // защита для 0 в виде строки
		if (empty(a))
			return true;
		if (a.equals("0"))
			return true;
		return false;
	}

	/**
	 * Keeps digits only, e.g. "+7 (900) 1-2" gives "790012"; null input throws
	 * NullPointerException.
	 */
	public static String digestOnly(String string) {

		return string.replaceAll("[^0-9]", "");

	}

	/**
	 * Строка должна состоять только из цифр и пробелов
	 */
	public static boolean isDigest(String str) {

		Pattern pattern = Pattern.compile("^[0-9 ]+$");
		Matcher matcher = pattern.matcher(str);

		// With both anchors, find needs the whole string to match, so "" is rejected and "12 34"
		// is accepted.
		return matcher.find();
	}

	public static String cleanData(String source) {

		String t = source.replaceAll(
				"[^0-9a-zA-Zа-яА-ЯёЁ\\<\\>\\_\\?\\&\\/\\@\\|\\(\\)\\*\\-\\=\\+\\;\\:\\[\\]\\{\\}\\,\\.\\ ]", "");

		if (!StrUtil.empty(t)) {
			return t;
		}
		// Also returns "" when the filtered text is blank or is "null", because StrUtil.empty
		// treats those as empty.
		return "";
	}

	/**
	 * Исправление кодировки если она иногда съезжает При некоторых обработках
	 * данных кирилица теряется, трансформируется!
	 */
	public static String fixEncodingIfNeedIt(String source) {
		int old = calcCyrillicLettersUsed(source);
		// Trial conversion: the characters are re-encoded as windows-1252 bytes and decoded as
		// windows-1251, and the result is kept only for the letter count.
		String t = new String(source.getBytes(Charset.forName("windows-1252")), Charset.forName("windows-1251"));

		int neww = calcCyrillicLettersUsed(t);
		if (neww > old) {
			t = fixCodePage1251(source);
			source = new String(t.getBytes(Charset.forName("windows-1252")), Charset.forName("windows-1251"));
		}

		return cleanData(source);
	}

	private static String fixCodePage1251(String source) {

		char[] arr = source.toCharArray();

		for (int i = 0; i < arr.length; i++) {
			char val = arr[i];
			if (val >= 65216)
				arr[i] = (char) (val - 65216);
		}

		return String.valueOf(arr);
	}

	private static int calcCyrillicLettersUsed(String source) {

		if (source == null)
			return 0;
		int used = 0;
		// Counts distinct letters from 'А' to 'я', not occurrences, so "ааб" scores 2; Ё and ё lie
		// outside this range and are never counted.
		for (char i = 'А'; i <= 'я'; i++) {
			if (source.contains(Character.toString(i)))
				used++;
		}
		return used;
	}

	public static String onlyStringWoNull(String v) {
		if (v == null)
			return "";
		return v;
	}
}
