/*
 * Formats and parses with the English locale, so years stay Gregorian rather than the Buddhist
 * years of VSMUtil.LOCALE; each call builds a new SimpleDateFormat, so no formatter is shared
 * between calls.
 */
package th.co.norvodor.endrprint.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Gregorian dates (LOCALE_EN). Parsing is lenient, so 31/02/2015 becomes 03/03/2015; callers
 * that need a valid date format it back and compare.
 */
public class DateUtil {

	public static String toFormatString(Date date, String pattern) throws ParseException {
		return new SimpleDateFormat(pattern, VSMUtil.LOCALE_EN).format(date);
	}

	public static Date toDate(String date) throws ParseException {
		return new SimpleDateFormat("dd/MM/yyyy", VSMUtil.LOCALE_EN).parse(date);
	}

	/**
	 * Adding one DATE rolls over month and year ends, so the last day of a month gives the first
	 * of the next; the time of day is kept.
	 */
	public static Date plusOneDay(Date date) {
		Calendar calendar = Calendar.getInstance(VSMUtil.LOCALE_EN);
		calendar.setTime(date);
		calendar.add(Calendar.DATE, 1);
		return calendar.getTime();
	}
}
