/*
 * Null checks for method arguments. checkNotNull throws ArgumentNullException with the argument's
 * name when the argument is null, and otherwise returns the argument. Every other check method
 * forwards to it. The generic ones also return the value, so a caller can check and assign in one
 * expression. safeLength gives an array's length, or zero for null.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class ArgumentChecks {
	/**
	 * The one place the exception is raised, so changing the message or the exception type here
	 * changes it for every alias below.
	 */
	static <T> T checkNotNull(T argument, String argumentName) {
		if (argument == null) {
			throw new ArgumentNullException(argumentName);
		}
		return argument;
	}

	// the same null check under the names its callers use
	static <T> T notNull(T argument, String argumentName) {
		return checkNotNull(argument, argumentName);
	}

	static void requireNotNull(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static void ensureNotNull(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static void validateArgument(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static void validate(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static void check(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static void checkArgument(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static void throwIfNull(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static <T> T requireNonNull(T argument, String argumentName) {
		return checkNotNull(argument, argumentName);
	}

	static void requireEncoding(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	static void write(Object argument, String argumentName) {
		checkNotNull(argument, argumentName);
	}

	/**
	 * A null array counts as empty, e.g. null gives 0 and a 12-byte array gives 12.
	 */
	public static int safeLength(byte[] array) {
		return (array == null ? 0 : array.length);
	}
}
