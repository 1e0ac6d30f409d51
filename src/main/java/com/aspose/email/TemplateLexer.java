/*
 * Splits a template string into tokens on demand, one per nextToken call, using a stack of lexing
 * modes. Plain text is scanned until a single '#' (opening an expression) or a '<tp:' or '</tp:'
 * tag opener. Each opener pushes a new mode and the matching closer pops it, so expressions can
 * nest inside quoted strings that themselves sit inside tags or expressions. All scanners read
 * through peek, advance and skip, which move position and column, while line changes only in
 * skipWhitespace. Each token is cut from source between the mark set by markTokenStart and the
 * current position, and saveState and restoreState let a caller rewind to an earlier point.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class TemplateLexer {
	/**
	 * Lexer modes held as plain ints; the scanners push and pop the literal values 0 to 3 rather
	 * than these names.
	 */
	public static final class LexMode extends com.aspose.email.system.Enum {
		private LexMode() {
		}

		public static final int Text = 0;
		public static final int Tag = 1;
		public static final int Expression = 2;
		public static final int String = 3;

		static {
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(LexMode.class,
					Integer.class) {
				{
					addConstant(ByteStrings.decode(new byte[] {}), 0L);

					addConstant(ByteStrings.decode(new byte[] {}), 1L);

					addConstant(ByteStrings.decode(new byte[] {}), 2L);

					addConstant(ByteStrings.decode(new byte[] {}), 3L);
				}
			});
		}
	}

	/**
	 * Rejects null input; empty input is allowed and yields the end token (type 0) on the first
	 * call.
	 */
	public TemplateLexer(String data) {
		if (data == null) {
			throw new ArgumentNullException(ByteStrings.decode(
					new byte[] {}));
		}
		source = data;
		initialize();
	}

	private int mode;
	/**
	 * Saves the current mode on the stack so popMode can return to it when the construct just
	 * opened is closed.
	 */
	private void pushMode(int nextMode) {
		modeStack.push(mode);
		mode = nextMode;
	}

	private void popMode() {
		mode = modeStack.pop();
	}

	/**
	 * Holds the modes to return to; initialize seeds it with Text, so one pop at the outermost
	 * level still yields Text.
	 */
	private com.aspose.email.internal.d.GenericStack<Integer> modeStack;

	/**
	 * line and column are 1-based and describe the next unread character; position is its 0-based
	 * index into source.
	 */
	private int line;
	private int column;
	private int position;
	private final String source;

	/**
	 * Start of the token being scanned, captured by markTokenStart and used by sliceToken.
	 */
	private int tokenLine;
	private int tokenColumn;
	private int tokenStart;

	private void initialize() {
		modeStack = new com.aspose.email.internal.d.GenericStack<Integer>();
		mode = 0;
		modeStack.push(mode);
		line = 1;
		column = 1;
		position = 0;
	}

	/**
	 * Rewinds to a point taken by saveState, reading x1, y1 and x2 as line, column and position,
	 * y2 as stack depth and level as the mode.
	 */
	public final void restoreState(IntQuintuple state) {
		while (state.y2 > modeStack.size() && modeStack.size() > 0) {
			modeStack.pop();
		}

		line = state.x1;
		column = state.y1;
		position = state.x2;
		mode = state.level;
	}

	public final IntQuintuple saveState() {
		return new IntQuintuple(line, column, position, modeStack.size(), mode);
	}

	/**
	 * Looks ahead without consuming; any offset past the end yields char 0, which the mode
	 * scanners treat as end of input, so a NUL in the source also ends scanning.
	 */
	protected final char peek(int offset) {
		if (position + offset >= source.length())
			return 0;
		return source.charAt(position + offset);
	}

	/**
	 * Consumes one character, advancing column but never line; callers check peek(0) first, since
	 * charAt past the end throws.
	 */
	protected final char advance() {
		char result = source.charAt(position);
		position++;
		column++;
		return result;
	}

	/**
	 * Consumes count characters and returns the last one, e.g. skip(2) over '##' returns '#'; a
	 * count of zero or less throws.
	 */
	protected final char skip(int count) {
		if (count <= 0)
			throw new ArgumentOutOfRangeException(ByteStrings
					.decode(new byte[] {}),
					ByteStrings.decode(new byte[] {}));
		char result = ' ';
		while (count > 0) {
			--count;
			result = advance();
		}

		return result;
	}

	/**
	 * Called only by skipWhitespace, after a line break has been consumed.
	 */
	private void newLine() {
		line++;
		column = 1;
	}

	/**
	 * Stamps the token with the current line and column, i.e. the position after the scanned text,
	 * not the token start.
	 */
	protected final Token newToken(int type, String text) {
		return new Token(type, text, line, column);
	}

	/**
	 * Cuts source from tokenStart to position and stamps it with the start recorded by
	 * markTokenStart; for types 29 and 3 it also unescapes the content.
	 */
	protected final Token sliceToken(int type) {
		String token = StringHelper.substring(source, tokenStart, position - tokenStart);
		if (type == 29)
			token = StringHelper.replace(token,
					ByteStrings.decode(new byte[] {}),
					"\"");
		// a doubled '#' in text or string content stands for a single one
		if (type == 29 || type == 3)
			token = StringHelper.replace(token, "##", "#");
		return new Token(type, token, tokenLine, tokenColumn);
	}

	/**
	 * Treats CRLF as one line break: a '\r' followed by '\n' consumes both and counts a single
	 * newLine.
	 */
	protected final void skipWhitespace() {
		while (true) {
			switch (peek(0)) {
			case ' ':
			case '\t':
				advance();
				break;

			case '\r':
				advance();

				if (peek(0) == '\n') {
					advance();
				}
				newLine();
				break;

			case '\n':
				advance();
				newLine();
				break;

			default:
				return;
			}
		}
	}

	private void markTokenStart() {
		tokenLine = line;
		tokenColumn = column;
		tokenStart = position;
	}

	/**
	 * Dispatches on the current mode; a mode outside 0 to 3, which only restoreState could set,
	 * throws.
	 */
	public final Token nextToken() {
		switch (mode) {
		case LexMode.Text:
			return lexText();
		case LexMode.Expression:
			return lexExpression();
		case LexMode.String:
			return lexString();
		case LexMode.Tag:
			return lexTag();
		default:
			throw new TemplateParseException(StringHelper.concat(new String[] {}), line, column,
					position);
		}
	}

	/**
	 * Maps reserved words to token types 19 to 26; lexIdentifier looks names up here after
	 * stripping '=' and line breaks.
	 */
	static final Dictionary<String, Integer> keywords = new Dictionary<String, Integer>();

	static {
		keywords.set_Item(
				"",
				19);
		keywords.set_Item(ByteStrings
				.decode(new byte[] {}), 20);
		keywords.set_Item(
				"",
				21);
		keywords.set_Item(ByteStrings
				.decode(new byte[] {}), 22);
		keywords.set_Item(
				"",
				23);
		keywords.set_Item(
				"",
				24);
		keywords.set_Item(ByteStrings
				.decode(new byte[] {}),
				25);
		keywords.set_Item(ByteStrings.decode(new byte[] {}), 26);
	}

	private Token lexExpression() {
		markTokenStart();

		char current = peek(0);
		switch (current) {
		case 0:
			return sliceToken(0);

		case ' ':
		case '\t':
		case '\n':
		case '\r':
			// Whitespace is skipped and the scan restarts, so the next token gets a fresh start
			// mark.
			skipWhitespace();
			return lexExpression();

		// A quote enters String mode; the string's own scanner returns the closing quote and pops
		// back here.
		case '"':
			advance();
			pushMode(3);
			return sliceToken(27);

		// A minus counts as a number sign only when a digit follows; otherwise it falls through to
		// the error below.
		case '-':
			if (CharHelper.isDigit(peek(1)))
				return lexNumber();
			break;

		// A '#' ends the expression and returns to the mode that opened it, Text or String.
		case '#':
			advance();
			popMode();
			return sliceToken(10);

		case '(':
			advance();
			return sliceToken(11);

		case ')':
			advance();
			return sliceToken(12);

		case '.':
			advance();
			return sliceToken(13);

		case ',':
			advance();
			return sliceToken(14);

		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			return lexNumber();

		case '[':
			advance();
			return sliceToken(17);

		case ']':
			advance();
			return sliceToken(18);

		default:
			break;
		}

		if (CharHelper.isLetter(current) || current == '_') {
			return lexIdentifier();
		}

		throw new TemplateParseException(StringHelper.concat(new Object[] {}), line, column,
				position);
	}

	/**
	 * Tag mode covers names, '=', quoted values, and the '>' or '/>' that pops back to the
	 * enclosing mode.
	 */
	private Token lexTag() {
		markTokenStart();

		while (true) {
			char current = peek(0);

			switch (current) {
			case 0:
				return sliceToken(0);

			// Whitespace resets the start mark so the next token begins after it.
			case ' ':
			case '\t':
				skipWhitespace();
				markTokenStart();
				continue;

			case '\r':
			case '\n':
				skipWhitespace();
				markTokenStart();
				continue;

			case '=':
				advance();
				return sliceToken(8);

			case '"':
				advance();
				pushMode(3);
				return sliceToken(27);

			case '>':
				advance();
				popMode();
				return sliceToken(5);

			// A '/' without a following '>' falls to the error below, since it is not a letter.
			case '/':
				if (peek(1) == '>') {
					skip(2);
					popMode();
					return sliceToken(6);
				}
				break;
			}

			if (CharHelper.isLetter(current) || current == '_') {
				return lexIdentifier();
			}

			throw new TemplateParseException(StringHelper.concat(new Object[] {}), line, column, position);
		}
	}

	/**
	 * String content runs until a quote or a single '#'; any pending content is returned first as
	 * type 29, and the quote or '#' is handled on the next call.
	 */
	private Token lexString() {
		markTokenStart();

		while (true) {
			switch (peek(0)) {
			case 0:
				return sliceToken(0);

			case '"':
				// A doubled quote is an escaped quote and stays in the content.
				if (peek(1) == '\"') {
					skip(2);
				} else if (position == tokenStart) {
					advance();
					popMode();
					return sliceToken(28);
				} else {
					return sliceToken(29);
				}
				break;

			// A single '#' opens an expression inside the string; pushing Expression over String
			// lets the expression's closing '#' pop back into this string.
			case '#':
				if (peek(1) == '#') {
					skip(2);
				} else if (tokenStart == position) {
					advance();
					pushMode(2);
					return sliceToken(9);
				} else {
					return sliceToken(29);
				}
				break;

			// Line breaks go through skipWhitespace so lines are counted; the spaces it skips
			// after them stay in the slice, since tokenStart is not moved.
			case '\n':
			case '\r':
				skipWhitespace();
				break;

			default:
				advance();
				break;
			}
		}
	}

	/**
	 * Accumulates plain text (type 3) until a marker; if text is pending, the marker is left for
	 * the next call, e.g. 'ab#x#' first gives 'ab', then '#' switching to Expression mode.
	 */
	private Token lexText() {
		markTokenStart();

		while (true) {
			switch (peek(0)) {
			case 0:
				if (tokenStart == position) {
					return sliceToken(0);
				}
				return sliceToken(3);

			case '#':
				if (peek(1) == '#') {
					skip(2);
				} else if (tokenStart == position) {
					advance();
					pushMode(2);
					return sliceToken(9);
				} else {
					return sliceToken(3);
				}
				break;

			case '<':
				// '<tp:' opens a tag (type 4) and '</tp:' a closing tag (type 7); both switch to
				// Tag mode, which the tag's '>' or '/>' pops.
				if (peek(1) == 't' && peek(2) == 'p' && peek(3) == ':') {
					if (tokenStart == position) {
						skip(4);

						pushMode(1);
						return sliceToken(4);
					}
					return sliceToken(3);
				} else if (peek(1) == '/' && peek(2) == 't' && peek(3) == 'p'
						&& peek(4) == ':') {
					if (tokenStart == position) {
						skip(5);

						pushMode(1);
						return sliceToken(7);
					}
					return sliceToken(3);
				}
				else {
					// Any other '<' is ordinary text.
					advance();
				}
				break;

			case '\n':
			case '\r':
				skipWhitespace();
				break;

			default:
				advance();
				break;
			}
		}
	}

	/**
	 * Scans a name of letters, digits and '_'; '=' and line breaks are consumed too, so attr="x"
	 * in a tag yields the name attr, with the quote left for the next call.
	 */
	protected final Token lexIdentifier() {
		markTokenStart();

		advance();
		char current = 0;
		while (true) {
			current = peek(0);

			if (!CharHelper.isLetterOrDigit(current) && current != '_'
					&& current != '=' && current != '\r' && current != '\n') {
				break;
			}

			advance();
		}

		String text = StringHelper.substring(source, tokenStart, position - tokenStart);

		// '=' and line breaks are scanned along with the name but dropped from its text
		text = StringHelper.replace(StringHelper.replace(StringHelper.replace(text,
				"=", StringHelper.EMPTY), "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY);

		// A keyword token takes the raw slice and the start position, while a plain name (type 2)
		// takes the stripped text and the position after it.
		if (keywords.containsKey(text)) {
			return sliceToken(keywords.get_Item(text));
		} else {
			return newToken(2, text);
		}
	}

	/**
	 * Called with the first character being a digit or a '-' that precedes one.
	 */
	protected final Token lexNumber() {
		markTokenStart();

		advance();

		// Only one '.' is taken, and only when a digit follows: '-12.5.3' gives '-12.5' as type
		// 16, and '3.' gives '3' as type 15 with '.' left as its own token.
		boolean hasDecimal = false;
		while (true) {
			char current = peek(0);

			if (CharHelper.isNumber(current)) {
				advance();

			} else if (current == '.' && !hasDecimal
					&& CharHelper.isNumber(peek(1))) {
				advance();
				hasDecimal = true;
			} else {
				return sliceToken(hasDecimal ? 16 : 15);
			}
		}
	}
}
