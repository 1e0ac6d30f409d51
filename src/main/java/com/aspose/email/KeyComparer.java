/*
 * Orders names by length first and then, for equal lengths, by StringHelper.compare in mode 5, so
 * "ab" sorts before "abc" whatever the letters. A null x sorts first and a null y last, and two
 * nulls give -1. The raw Comparator overload casts both arguments to String.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;

import java.util.Comparator;

class KeyComparer implements Comparator {
	public static Comparator<String> create() {
		return new KeyComparer();
	}

	public final int compareNames(String x, String y) {
		if (x == null) {
			return -1;
		}

		if (y == null) {
			return 1;
		}

		// shorter names sort first
		int r = IntParser.compare(x.length(), y.length());
		if (r == 0) {
			return StringHelper.compare(x, y, (short) 5);
		}

		return r;

	}

	@Override
	public int compare(Object x, Object y) {
		return compareNames((String) x, (String) y);
	}
}
