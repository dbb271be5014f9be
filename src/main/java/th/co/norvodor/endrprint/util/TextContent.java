/*
 * Holds the deployment version stamp shared by every session, plus a left-padding helper.
 */
package th.co.norvodor.endrprint.util;

public class TextContent {

	/**
	 * Empty until SessionCheckFilter or Interceptor stamps it on their first request.
	 */
	public static String DEPLOYMENT_VERSION = "";

	/**
	 * Pads value on the left with pad until it is at least length characters long.
	 */
	public static String getLPAD(String value, String pad, int length) {
		// A pad longer than one character can overshoot: value "7", pad "00", length 4 gives
		// "007", then "00007".
		StringBuilder result = new StringBuilder(value);
		while (result.length() < length) {
			result.insert(0, pad);
		}
		return result.toString();
	}
}
