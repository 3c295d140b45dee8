/*
 * Parses decimal strings into long or int, returning 0 for null, empty or unparsable input instead
 * of throwing.
 */
package sdk4.jalrarix.libemvbinder.utils;

import android.text.TextUtils;

public class NumberUtil {

	private NumberUtil() {
	}

	public static long parseLong(String sLong) {
		long l = 0l;
		if (TextUtils.isEmpty(sLong)) {
			return l;
		}

		try {
			// On failure l stays 0, so "abc" and "0" both yield 0.
			l = Long.parseLong(sLong);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return l;
	}
	public static int parseInt(String sInt) {
		int i = 0;
		if (TextUtils.isEmpty(sInt)) {
			return i;
		}

		try {
			i = Integer.parseInt(sInt);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return i;
	}
}
