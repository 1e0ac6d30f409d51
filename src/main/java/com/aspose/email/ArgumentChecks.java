package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class ArgumentChecks {
	static <T> T checkNotNull(T argument, String argumentName) {
		if (argument == null) {
			throw new ArgumentNullException(argumentName);
		}
		return argument;
	}

	public static int safeLength(byte[] array) {
		return (array == null ? 0 : array.length);
	}
}
