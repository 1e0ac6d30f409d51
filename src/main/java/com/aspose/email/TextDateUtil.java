package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/** 
 
 Utility class.
 
*/
class TextDateUtil {
	/** 
	 Removes spaces and two encoded sequences, then replaces a third encoded sequence with a newline.
	 
	 @param value Input string.
	 @return The resulting string.
	*/
	static String stripSpaces(String value) {
		if (value == null) {
			return null;
		}

		return StringHelper.replace(
				StringHelper.replace(StringHelper.replace(StringHelper.replace(value, ResourceStringDecoder.decode(new byte[] {}),
								""), ResourceStringDecoder.decode(new byte[] {}), ""), " ", ""),
				ResourceStringDecoder.decode(new byte[] {}), "\n");
	}

	/** 
	 Replaces each newline with an encoded sequence.
	 
	 @param value Input string.
	 @return The resulting string.
	*/
	static String stripNewlines(String value) {
		return value == null ? null
				: StringHelper.replace(value, "\n", ResourceStringDecoder.decode(new byte[] {}));
	}

	// returns the value of the first key=value entry whose key matches
	static String findValue(String[] args, String key) {
		for (int i = 0; i < args.length; i++) {
			String[] keyVal = StringHelper.split(args[i], '=');
			if (StringHelper.compare(keyVal[0], key, true) == 0) {
				return keyVal[1];
			}
		}
		return null;
	}

	static DateTime parseDate(String str) {
		ArgumentChecks.checkArgument(str, ResourceStringDecoder.decode(new byte[] {}));
		long utc = StringHelper.endsWith(str, "") ? 1L : 0L;
		String s = StringHelper.replace(str, "", "");
		if (StringHelper.indexOf(s, "", (short) 4) == -1) {
			s = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
					new Object[] {});
		}

		String compact = StringHelper.replace(s, "", "");

		try {
			// the compact date is reordered to month-day-year and the time to hh:mm:ss before parsing
			DateTime date = DateTime.parse(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
					new Object[] { StringHelper.insert(StringHelper.substring(compact, 4, 4), 2, "-"), "-", StringHelper.substring(compact, 0, 4), " ",
							StringHelper.insert(StringHelper.insert(StringHelper.substring(compact, 8, 6), 4, ":"), 2, ":") }),
					CodePageFactory.getCulture());
			return DateTime.specifyKind(date, utc);
		} catch (FormatException ex) {
			throw new AsposeException(StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { s }));
		}
	}
}
