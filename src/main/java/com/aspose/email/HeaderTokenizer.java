package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Reads the parts of a structured header value (RFC 5322, RFC 2045): white space with comments, and tokens.
 */
final class HeaderTokenizer {

	private HeaderTokenizer() {
	}

	/**
	 * Skips white space and comments from the position.
	 *
	 * @param data The header value.
	 * @param offset The position; moved past the white space and comments.
	 * @param allowUnicode Whether characters above ASCII may stand in the value; if not they are an error.
	 * @return False when the value ends before anything else.
	 */
	static boolean skipWhitespace(String data, int[] offset, boolean allowUnicode) {
		int comments = 0;
		// On return offset[0] is at the first character outside white space and comments, or at
		// the length.
		for (; offset[0] < data.length(); offset[0]++) {
			char c = data.charAt(offset[0]);
			if (c > 127 && !allowUnicode) {
				throw new FormatException("An invalid character was found in header value.");
			} else if (c == '\\' && comments > 0) {
				// With the loop's own step this passes the escaped character, so an escaped
				// parenthesis does not open or close a comment.
				offset[0]++;
			} else if (c == '(') {
				comments++;
			} else if (c == ')') {
				comments--;
			} else if (c != ' ' && c != '\t' && c != '\r' && c != '\n' && comments == 0) {
				return true;
			}
			// A ')' with no open comment is an error.
			if (comments < 0) {
				throw new FormatException("An invalid character was found in header value.");
			}
		}
		// The value ended, possibly inside a comment still open.
		return false;
	}

	/**
	 * Reads a token: printable ASCII other than the special characters of RFC 2045.
	 *
	 * @param data The header value.
	 * @param offset The position; moved past the token.
	 * @param builder Receives the token too, when not null.
	 * @return The token; empty when none stands at the position.
	 */
	static String readToken(String data, int[] offset, TextBuilder builder) {
		int start = offset[0];
		for (; offset[0] < data.length(); offset[0]++) {
			char c = data.charAt(offset[0]);
			// Unlike skipWhitespace, a character above ASCII always throws here.
			if (c > 127) {
				throw new FormatException("An invalid character was found in header value.");
			}
			if (!isTokenChar(c)) {
				break;
			}
		}
		String token = data.substring(start, offset[0]);
		if (builder != null) {
			builder.append(token);
		}
		return token;
	}

	private static boolean isTokenChar(char c) {
		// For "text/plain" the token is "text", and the offset stops at '/'.
		return c > 32 && c < 127 && "()<>@,;:\\\"/[]?=".indexOf(c) < 0;
	}
}
