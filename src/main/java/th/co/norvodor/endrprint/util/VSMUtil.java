/*
 * Shared locales, blank-string checks and a console print helper.
 */
package th.co.norvodor.endrprint.util;

import java.util.Locale;

public class VSMUtil {

	/**
	 * Thai locale: its calendar is Buddhist, so years are written 543 ahead of the Gregorian ones.
	 */
	public static final Locale LOCALE = new Locale("th", "TH");
	public static final Locale LOCALE_EN = Locale.ENGLISH;

	public static boolean isEmpty(String value) {
		// Trims before measuring, so null, "" and "  " all count as empty.
		return null == value || value.trim().length() == 0;
	}

	public static boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}

	public static void SystemPrintDebugMode(String message) {
		// Prints every message to standard output; no debug switch is checked here.
		System.out.println(message);
	}
}
