package com.task.util;

/**
 * 身份证号校验
 */
public class IdCardUtils {

	/** Weights of the first 17 digits of an 18-character number. */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** Check character for each weighted sum modulo 11. */
	private static final String CHECK_CHARS = "10X98765432";

	/**
	 * True for a mainland identity card number: 18 characters whose last one is the check
	 * character (a digit or X) of the first 17 digits, or the older 15 digits.
	 */
	public static boolean validateCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		if (idCard.matches("\\d{15}")) {
			return true;
		}
		if (!idCard.matches("\\d{17}[0-9X]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CHARS.charAt(sum % 11) == idCard.charAt(17);
	}
}
