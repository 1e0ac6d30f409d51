/*
 * Maps Windows code page numbers to Java charsets through one static table and wraps each match in
 * an object that encodes and decodes strings and byte ranges. At class load the table fills two
 * lookup maps, one by code page and one by lowercased web name. Name and charset lookups both
 * resolve to a code page and then go through getEncoding, which hands back shared instances for
 * the common code pages and a new object for the rest. Encoding goes through the charset, or
 * through an encoder fallback when create attached one, and UTF-7, which has no charset in the
 * table, goes through the nested Utf7 codec both ways. The static fields must be initialized in
 * their written order, because the constructor reads the maps and the default may fall back to the
 * UTF-8 instance.
 */
package com.aspose.email.internal.text;

import com.aspose.email.internal.ae.TextDecoder;
import com.aspose.email.internal.ae.TextEncoder;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * A character encoding, named by its Windows code page, as System.Text.Encoding. Unmappable characters become
 * '?' (or what the encoder fallback gives), undecodable bytes become U+FFFD.
 */
public class TextEncoding implements Cloneable, com.aspose.email.system.io.ICharsetProvider
{
	// code page, Java charset, web name, header name, display name
	private static final String[][] TABLE = {
		{ "1200", "UTF-16LE", "utf-16", "utf-16", "Unicode" },
		{ "1201", "UTF-16BE", "unicodeFFFE", "unicodeFFFE", "Unicode (Big-Endian)" },
		{ "12000", "UTF-32LE", "utf-32", "utf-32", "Unicode (UTF-32)" },
		{ "12001", "UTF-32BE", "utf-32BE", "utf-32BE", "Unicode (UTF-32 Big-Endian)" },
		{ "65000", null, "utf-7", "utf-7", "Unicode (UTF-7)" },
		{ "65001", "UTF-8", "utf-8", "utf-8", "Unicode (UTF-8)" },
		{ "20127", "US-ASCII", "us-ascii", "us-ascii", "US-ASCII" },
		{ "1250", "windows-1250", "windows-1250", "iso-8859-2", "Central European (Windows)" },
		{ "1251", "windows-1251", "windows-1251", "koi8-r", "Cyrillic (Windows)" },
		{ "1252", "windows-1252", "Windows-1252", "iso-8859-1", "Western European (Windows)" },
		{ "1253", "windows-1253", "windows-1253", "iso-8859-7", "Greek (Windows)" },
		{ "1254", "windows-1254", "windows-1254", "iso-8859-9", "Turkish (Windows)" },
		{ "1255", "windows-1255", "windows-1255", "windows-1255", "Hebrew (Windows)" },
		{ "1256", "windows-1256", "windows-1256", "windows-1256", "Arabic (Windows)" },
		{ "1257", "windows-1257", "windows-1257", "iso-8859-4", "Baltic (Windows)" },
		{ "1258", "windows-1258", "windows-1258", "windows-1258", "Vietnamese (Windows)" },
		{ "874", "x-windows-874", "windows-874", "windows-874", "Thai (Windows)" },
		{ "932", "windows-31j", "shift_jis", "iso-2022-jp", "Japanese (Shift-JIS)" },
		{ "936", "GBK", "gb2312", "gb2312", "Chinese Simplified (GB2312)" },
		{ "949", "x-windows-949", "ks_c_5601-1987", "ks_c_5601-1987", "Korean" },
		{ "950", "x-windows-950", "big5", "big5", "Chinese Traditional (Big5)" },
		{ "437", "IBM437", "IBM437", "IBM437", "OEM United States" },
		{ "850", "IBM850", "ibm850", "ibm850", "Western European (DOS)" },
		{ "852", "IBM852", "ibm852", "ibm852", "Central European (DOS)" },
		{ "866", "IBM866", "cp866", "cp866", "Cyrillic (DOS)" },
		{ "10000", "x-MacRoman", "macintosh", "macintosh", "Western European (Mac)" },
		{ "1361", "x-Johab", "Johab", "Johab", "Korean (Johab)" },
		{ "20866", "KOI8-R", "koi8-r", "koi8-r", "Cyrillic (KOI8-R)" },
		{ "21866", "KOI8-U", "koi8-u", "koi8-u", "Cyrillic (KOI8-U)" },
		{ "28591", "ISO-8859-1", "iso-8859-1", "iso-8859-1", "Western European (ISO)" },
		{ "28592", "ISO-8859-2", "iso-8859-2", "iso-8859-2", "Central European (ISO)" },
		{ "28593", "ISO-8859-3", "iso-8859-3", "iso-8859-3", "Latin 3 (ISO)" },
		{ "28594", "ISO-8859-4", "iso-8859-4", "iso-8859-4", "Baltic (ISO)" },
		{ "28595", "ISO-8859-5", "iso-8859-5", "iso-8859-5", "Cyrillic (ISO)" },
		{ "28596", "ISO-8859-6", "iso-8859-6", "iso-8859-6", "Arabic (ISO)" },
		{ "28597", "ISO-8859-7", "iso-8859-7", "iso-8859-7", "Greek (ISO)" },
		{ "28598", "ISO-8859-8", "iso-8859-8", "iso-8859-8", "Hebrew (ISO-Visual)" },
		{ "28599", "ISO-8859-9", "iso-8859-9", "iso-8859-9", "Turkish (ISO)" },
		{ "28603", "ISO-8859-13", "iso-8859-13", "iso-8859-13", "Estonian (ISO)" },
		{ "28605", "ISO-8859-15", "iso-8859-15", "iso-8859-15", "Latin 9 (ISO)" },
		{ "38598", "ISO-8859-8", "iso-8859-8-i", "iso-8859-8-i", "Hebrew (ISO-Logical)" },
		{ "50220", "ISO-2022-JP", "iso-2022-jp", "iso-2022-jp", "Japanese (JIS)" },
		{ "50221", "ISO-2022-JP", "csISO2022JP", "iso-2022-jp", "Japanese (JIS-Allow 1 byte Kana)" },
		{ "50222", "ISO-2022-JP", "iso-2022-jp", "iso-2022-jp", "Japanese (JIS-Allow 1 byte Kana - SO/SI)" },
		{ "50225", "ISO-2022-KR", "iso-2022-kr", "iso-2022-kr", "Korean (ISO)" },
		{ "51932", "EUC-JP", "euc-jp", "euc-jp", "Japanese (EUC)" },
		{ "51936", "GB2312", "EUC-CN", "EUC-CN", "Chinese Simplified (EUC)" },
		{ "51949", "EUC-KR", "euc-kr", "euc-kr", "Korean (EUC)" },
		{ "52936", null, "hz-gb-2312", "hz-gb-2312", "Chinese Simplified (HZ)" },
		{ "54936", "GB18030", "GB18030", "GB18030", "Chinese Simplified (GB18030)" },
		{ "20932", "EUC-JP", "EUC-JP", "euc-jp", "Japanese (JIS 0208-1990 and 0212-1990)" },
	};

	/**
	 * Each code page is a key once, so every row is reachable here; the constructor and row() read
	 * the other columns through this map.
	 */
	private static final HashMap<Integer, String[]> BY_CODE_PAGE = new HashMap<Integer, String[]>();
	/**
	 * Keyed by lowercased web name; when two rows share a web name the later row wins, so "euc-jp"
	 * holds 20932 rather than 51932 and "iso-2022-jp" holds 50222 rather than 50220.
	 */
	private static final HashMap<String, String[]> BY_NAME = new HashMap<String, String[]>();

	static
	{
		for (String[] row : TABLE)
		{
			BY_CODE_PAGE.put(Integer.valueOf(row[0]), row);
			BY_NAME.put(row[2].toLowerCase(Locale.ROOT), row);
		}
	}

	/**
	 * These instances are built only after the static block has filled the maps, because the
	 * constructor looks its code page up in BY_CODE_PAGE; placed above the block, their
	 * construction would fail.
	 */
	private static final TextEncoding UTF8 = new TextEncoding(65001);
	private static final TextEncoding UNICODE = new TextEncoding(1200);
	private static final TextEncoding BIG_ENDIAN_UNICODE = new TextEncoding(1201);
	private static final TextEncoding UTF32 = new TextEncoding(12000);
	private static final TextEncoding UTF32_BIG_ENDIAN = new TextEncoding(12001);
	private static final TextEncoding UTF7 = new TextEncoding(65000);
	private static final TextEncoding ASCII = new TextEncoding(20127);
	private static final TextEncoding LATIN1 = new TextEncoding(28591);
	/**
	 * Built last, since platformDefault may return UTF8 and fromCharset returns the cached
	 * instances through getEncoding; no table row has code page 0, so this field is never read
	 * while it is being set.
	 */
	private static final TextEncoding DEFAULT = platformDefault();

	private final int codePage;
	private final Charset charset;
	private EncoderFallback encoderFallback;
	private DecoderFallback decoderFallback;

	private static TextEncoding platformDefault()
	{
		try
		{
			return fromCharset(Charset.defaultCharset());
		}
		catch (RuntimeException ex)
		{
			// When turning the platform charset into a table encoding ends in a runtime exception,
			// the default becomes UTF-8.
			return UTF8;
		}
	}

	protected TextEncoding(int codePage)
	{
		// Code pages missing from the table are refused here, so every instance has a row and
		// row() finds one for it.
		String[] row = BY_CODE_PAGE.get(Integer.valueOf(codePage));
		if (row == null)
		{
			throw new NotSupportedException("No data is available for encoding " + codePage + ".");
		}
		this.codePage = codePage;
		this.charset = row[1] == null ? null : Charset.forName(row[1]);
		// A null charset column is accepted only for 65000, whose encode and decode go to Utf7;
		// code page 52936 also has a null column, so constructing it throws.
		if (row[1] == null && codePage != 65000)
		{
			throw new NotSupportedException("No data is available for encoding " + codePage + ".");
		}
	}

	// ---- the well-known encodings (several names stand for each)

	/** The platform's default encoding, as Encoding.Default. */
	public static TextEncoding getDefault()
	{
		// Every default-named accessor returns this one instance, fixed at class load; the
		// accessors below likewise share the cached UTF-8, UTF-16, UTF-32, UTF-7, ASCII and
		// Latin-1 instances.
		return DEFAULT;
	}

	public static TextEncoding getDefaultEncoding()
	{
		return DEFAULT;
	}

	public static TextEncoding systemDefault()
	{
		return DEFAULT;
	}

	public static TextEncoding getAnsi()
	{
		return DEFAULT;
	}

	public static TextEncoding ansi()
	{
		return DEFAULT;
	}

	public static TextEncoding getFileNameEncoding()
	{
		return DEFAULT;
	}

	public static TextEncoding getUnnormalized()
	{
		return DEFAULT;
	}

	public static TextEncoding getUtf8()
	{
		return UTF8;
	}

	public static TextEncoding utf8()
	{
		return UTF8;
	}

	public static TextEncoding getUTF8()
	{
		return UTF8;
	}

	public static TextEncoding getUtf8Encoding()
	{
		return UTF8;
	}

	public static TextEncoding getEncoding()
	{
		return UTF8;
	}

	public static TextEncoding getInstance()
	{
		return UTF8;
	}

	public static TextEncoding getFallback()
	{
		return UTF8;
	}

	public static TextEncoding getFallbackEncoding()
	{
		return UTF8;
	}

	public static TextEncoding getDefaultPreferred()
	{
		return UTF8;
	}

	public static TextEncoding getWriterEncoding()
	{
		return UTF8;
	}

	public static TextEncoding getNameEncoding()
	{
		return UTF8;
	}

	public static TextEncoding getLineEncoding()
	{
		return UTF8;
	}

	public static TextEncoding getPropertyEncoding()
	{
		return UTF8;
	}

	public static TextEncoding getUnicode()
	{
		return UNICODE;
	}

	public static TextEncoding unicode()
	{
		return UNICODE;
	}

	public static TextEncoding getUnicodeEncoding()
	{
		return UNICODE;
	}

	public static TextEncoding getAlternate()
	{
		return UNICODE;
	}

	public static TextEncoding getBigEndianUnicode()
	{
		return BIG_ENDIAN_UNICODE;
	}

	public static TextEncoding getBigEndianUnicodeEncoding()
	{
		return BIG_ENDIAN_UNICODE;
	}

	public static TextEncoding getUtf32()
	{
		return UTF32;
	}

	public static TextEncoding getUtf32BigEndian()
	{
		return UTF32_BIG_ENDIAN;
	}

	public static TextEncoding getUtf7()
	{
		return UTF7;
	}

	public static TextEncoding utf7()
	{
		return UTF7;
	}

	public static TextEncoding getUtf7Encoding()
	{
		return UTF7;
	}

	public static TextEncoding getAscii()
	{
		return ASCII;
	}

	public static TextEncoding ascii()
	{
		return ASCII;
	}

	public static TextEncoding getBoundaryEncoding()
	{
		return ASCII;
	}

	public static TextEncoding getHeaderEncoding()
	{
		return ASCII;
	}

	public static TextEncoding getSignatureEncoding()
	{
		return ASCII;
	}

	public static TextEncoding getPasswordEncoding()
	{
		return ASCII;
	}

	public static TextEncoding getLatin1()
	{
		return LATIN1;
	}

	// ---- lookup

	public static TextEncoding getEncoding(int codePage)
	{
		// Values below 0 or above 65535 are refused before any lookup; 0 selects the platform
		// default.
		if (codePage < 0 || codePage > 65535)
		{
			throw new ArgumentException("Valid values are between 0 and 65535, inclusive.", "codepage");
		}
		switch (codePage)
		{
			case 0:
				return DEFAULT;
			case 1200:
				return UNICODE;
			case 1201:
				return BIG_ENDIAN_UNICODE;
			case 12000:
				return UTF32;
			case 12001:
				return UTF32_BIG_ENDIAN;
			case 65000:
				return UTF7;
			case 65001:
				return UTF8;
			case 20127:
				return ASCII;
			case 28591:
				return LATIN1;
			default:
				// Other code pages get a new object on each call, so identity cannot be relied on
				// and equals compares code page and fallbacks instead; an in-range code page that
				// the table lacks throws NotSupportedException from the constructor.
				return new TextEncoding(codePage);
		}
	}

	public static TextEncoding getByCodePage(int codePage)
	{
		return getEncoding(codePage);
	}

	public static TextEncoding forName(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		// Only web names are matched, after trimming and lowercasing: " UTF-8 " finds row 65001
		// and returns the cached UTF8 instance. Header and display names are not searched.
		String[] row = BY_NAME.get(name.trim().toLowerCase(Locale.ROOT));
		if (row != null)
		{
			return getEncoding(Integer.parseInt(row[0]));
		}
		try
		{
			// Names the table lacks are tried as Java charset names or aliases, and the charset
			// found must still map back to a table row through fromCharset.
			return fromCharset(Charset.forName(name.trim()));
		}
		catch (IllegalArgumentException ex)
		{
			// Charset.forName reports illegal and unsupported names with IllegalArgumentException
			// subclasses, which become ArgumentException here.
			throw new ArgumentException("'" + name + "' is not a supported encoding name.", "name");
		}
	}

	public static TextEncoding create(int codePage, EncoderFallback encoderFallback, DecoderFallback decoderFallback)
	{
		// Copies the shared instance first, so setting the fallbacks leaves the cached encodings
		// that other callers hold unchanged.
		TextEncoding encoding = getEncoding(codePage).copy();
		encoding.encoderFallback = encoderFallback;
		encoding.decoderFallback = decoderFallback;
		return encoding;
	}

	public static TextEncoding fromCharset(Charset charset)
	{
		if (charset == null)
		{
			return null;
		}
		// First pass compares the charset's canonical name with the table spelling; table order
		// settles ties, so ISO-8859-8 gives 28598 rather than 38598, and EUC-JP gives 51932 rather
		// than 20932.
		for (String[] row : TABLE)
		{
			if (row[1] != null && charset.name().equalsIgnoreCase(row[1]))
			{
				return getEncoding(Integer.parseInt(row[0]));
			}
		}
		// Second pass compares charset objects, which catches rows whose charset column is written
		// under a name other than the canonical one.
		for (String[] row : TABLE)
		{
			if (row[1] != null && Charset.forName(row[1]).equals(charset))
			{
				return getEncoding(Integer.parseInt(row[0]));
			}
		}
		// A charset with no row ends in an ArgumentException naming it.
		throw new ArgumentException("'" + charset.name() + "' is not a supported encoding name.", "name");
	}

	public static Charset toCharset(TextEncoding encoding)
	{
		// Null for a null argument and also for UTF-7, whose charset field is null.
		return encoding == null ? null : encoding.charset;
	}

	/** One entry per encoding of the table. */
	public static EncodingInfo[] getEncodings()
	{
		ArrayList<EncodingInfo> list = new ArrayList<EncodingInfo>();
		for (String[] row : TABLE)
		{
			// Each table row yields one entry, in table order, from its web name and display name;
			// the charset column is not consulted, so rows with a null charset are listed too.
			list.add(new EncodingInfo(Integer.parseInt(row[0]), row[2], row[4]));
		}
		return list.toArray(new EncodingInfo[0]);
	}

	public static byte[] convert(TextEncoding source, TextEncoding target, byte[] bytes)
	{
		if (source == null || target == null || bytes == null)
		{
			throw new ArgumentNullException(source == null ? "srcEncoding" : target == null ? "dstEncoding" : "bytes");
		}
		// Decodes with the source and re-encodes with the target, so characters the target cannot
		// map follow the target's encoding rules.
		return target.getBytes(source.getString(bytes));
	}

	// ---- properties

	private String[] row()
	{
		// Looked up again on each call; the constructor guarantees the row exists.
		return BY_CODE_PAGE.get(Integer.valueOf(this.codePage));
	}

	public int getCodePage()
	{
		return this.codePage;
	}

	/** The Java charset of the encoding, as the stream readers and writers take it. */
	public Charset getCharset()
	{
		return this.charset;
	}

	public String getWebName()
	{
		return row()[2];
	}

	/** The web name, as the header and body names are for most encodings. */
	public String getName()
	{
		return getWebName();
	}

	/** The name to give as the charset of a text in this encoding. */
	public String getCharsetName()
	{
		return getWebName();
	}

	/** The charset name of the encoding of the code page. */
	public String getCharsetName(int codePage)
	{
		return getEncoding(codePage).getWebName();
	}

	public String getHeaderName()
	{
		return row()[3];
	}

	public String getEncodingName()
	{
		return row()[4];
	}

	public boolean isSingleByte()
	{
		// UTF-7 has no charset and counts as multi-byte; any other charset is single-byte when its
		// encoder needs at most one byte per char.
		return this.charset != null && this.charset.newEncoder().maxBytesPerChar() == 1.0f;
	}

	public boolean isSupported()
	{
		// UTF-7 is always reported as supported.
		return this.charset == null || this.charset.canEncode();
	}

	public int getMaxByteSize()
	{
		// Five bytes per char is taken for UTF-7; other charsets round their encoder's maximum up,
		// which is 3 for UTF-8.
		return this.charset == null ? 5 : (int) Math.ceil(this.charset.newEncoder().maxBytesPerChar());
	}

	public int getMaxByteCount(int charCount)
	{
		if (charCount < 0)
		{
			throw new ArgumentException("Non-negative number required.", "charCount");
		}
		// Adds one char of headroom: with UTF-8, 10 chars give (10 + 1) * 3 = 33 bytes.
		return (charCount + 1) * getMaxByteSize();
	}

	public int getMaxCharCount(int byteCount)
	{
		if (byteCount < 0)
		{
			throw new ArgumentException("Non-negative number required.", "byteCount");
		}
		// Allows at most one char per byte, plus one.
		return byteCount + 1;
	}

	/** The byte order mark that the encoding writes in front of a text. */
	public byte[] getPreamble()
	{
		// A new array is returned on each call, so callers may change it; every code page except
		// UTF-8 and UTF-16 or UTF-32 in either byte order, UTF-7 included, has an empty preamble.
		switch (this.codePage)
		{
			case 65001:
				return new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
			case 1200:
				return new byte[] { (byte) 0xFF, (byte) 0xFE };
			case 1201:
				return new byte[] { (byte) 0xFE, (byte) 0xFF };
			case 12000:
				return new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 };
			case 12001:
				return new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF };
			default:
				return new byte[0];
		}
	}

	public TextEncoder getEncoder()
	{
		return new TextEncoder(this);
	}

	public TextDecoder getDecoder()
	{
		return new TextDecoder(this);
	}

	// ---- encoding

	public byte[] getBytes(String s)
	{
		if (s == null)
		{
			throw new ArgumentNullException("s");
		}
		return encode(s);
	}

	public byte[] encode(String s)
	{
		// Only UTF-7 has a null charset, so this is the UTF-7 path, and fallbacks are not applied
		// to it.
		if (this.charset == null)
		{
			return Utf7.encode(s);
		}
		if (this.encoderFallback == null)
		{
			// Without a fallback String.getBytes is used, which writes the charset's default
			// replacement bytes for unmappable characters.
			return s.getBytes(this.charset);
		}
		return encodeWithFallback(s);
	}

	public byte[] getBytes(char[] chars)
	{
		return getBytes(new String(chars));
	}

	public byte[] getBytes(char[] chars, int index, int count)
	{
		return getBytes(new String(chars, index, count));
	}

	public int getByteCount(String s)
	{
		return getBytes(s).length;
	}

	public int getByteCount(char[] chars)
	{
		return getBytes(chars).length;
	}

	public int getByteCount(char[] chars, int index, int count)
	{
		return getBytes(chars, index, count).length;
	}

	/** Encodes the characters into the array at byteIndex; returns the number of bytes written. */
	public int encodeChars(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		byte[] encoded = getBytes(chars, charIndex, charCount);
		// The whole run is encoded before the room check, so a too-small array is left untouched:
		// 3 bytes at byteIndex 8 in a 10-byte array need 11 > 10 and throw.
		if (byteIndex + encoded.length > bytes.length)
		{
			throw new ArgumentException("The output byte buffer is too small to contain the encoded data.", "bytes");
		}
		System.arraycopy(encoded, 0, bytes, byteIndex, encoded.length);
		return encoded.length;
	}

	public int encodeString(String s, int charIndex, int charCount, byte[] bytes, int byteIndex)
	{
		return encodeChars(s.toCharArray(), charIndex, charCount, bytes, byteIndex);
	}

	private byte[] encodeWithFallback(String s)
	{
		// The encoder only answers canEncode tests; the bytes themselves come from String.getBytes
		// at the end.
		CharsetEncoder encoder = this.charset.newEncoder()
				.onMalformedInput(CodingErrorAction.REPLACE)
				.onUnmappableCharacter(CodingErrorAction.REPLACE);
		StringBuilder mapped = new StringBuilder(s.length());
		// Created at the first unencodable char and reused for every later one in the same string.
		EncoderFallbackBuffer buffer = null;
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// A high surrogate followed by a low one is tested and handed on as one unit; a lone
			// surrogate is tested by itself.
			boolean pair = Character.isHighSurrogate(c) && i + 1 < s.length() && Character.isLowSurrogate(s.charAt(i + 1));
			String unit = pair ? s.substring(i, i + 2) : String.valueOf(c);
			if (encoder.canEncode(unit))
			{
				mapped.append(unit);
			}
			else
			{
				if (buffer == null)
				{
					buffer = this.encoderFallback.createFallbackBuffer();
				}
				// The index is the position in s, which for the char-array overloads counts from
				// charIndex rather than from the start of the array.
				boolean replaced = pair ? buffer.fallback(c, s.charAt(i + 1), i) : buffer.fallback(c, i);
				if (replaced)
				{
					char next;
					while ((next = buffer.getNextChar()) != 0)
					{
						// Replacement chars are read until getNextChar returns '\0', and any the
						// charset still cannot encode become '?'. With US-ASCII and input "x", one
						// non-ASCII char, "y", the middle char goes to fallback(c, 1) and its
						// replacement lands between x and y.
						mapped.append(encoder.canEncode(next) ? next : '?');
					}
				}
			}
			// Skips the low surrogate that was consumed with its pair.
			if (pair)
			{
				i++;
			}
		}
		// The collected chars are encoded together in one call rather than unit by unit.
		return mapped.toString().getBytes(this.charset);
	}

	// ---- decoding

	public String getString(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		return getString(bytes, 0, bytes.length);
	}

	public String getString(byte[] bytes, int index, int count)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException("bytes");
		}
		// Rejects a negative index or count and ranges past the end: index 2 with count 3 on a
		// 4-byte array gives 5 > 4 and throws.
		if (index < 0 || count < 0 || index + count > bytes.length)
		{
			throw new ArgumentException("Index and count must refer to a location within the buffer.");
		}
		if (this.charset == null)
		{
			// A null charset means UTF-7 here as well.
			return Utf7.decode(bytes, index, count);
		}
		// This String constructor replaces malformed or unmappable input with the charset's
		// replacement string, which for decoding is U+FFFD.
		return new String(bytes, index, count, this.charset);
	}

	public String getStringFrom(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String getStringRange(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String getSubString(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String decodeRange(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String decode(byte[] bytes)
	{
		return getString(bytes);
	}

	public String decode(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String parseEntity(byte[] bytes)
	{
		return getString(bytes);
	}

	public char[] getChars(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count).toCharArray();
	}

	public int getCharCount(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count).length();
	}

	/** Decodes the bytes into the array at charIndex; returns the number of characters written. */
	public int decodeBytes(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		String s = getString(bytes, byteIndex, byteCount);
		// Same rule as encodeChars: the text is decoded first and copied only if all of it fits.
		if (charIndex + s.length() > chars.length)
		{
			throw new ArgumentException("The output char buffer is too small to contain the decoded characters.", "chars");
		}
		s.getChars(0, s.length(), chars, charIndex);
		return s.length();
	}

	// ---- copies and equality

	public TextEncoding copy()
	{
		try
		{
			// Shallow copy: the clone shares the charset and fallback objects, and create replaces
			// only the fallback references.
			return (TextEncoding) super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	public Object deepClone()
	{
		return copy();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof TextEncoding))
		{
			return false;
		}
		TextEncoding other = (TextEncoding) obj;
		// Fallbacks are compared by reference, so copies made by create with the same fallback
		// objects are equal, while two encodings of one code page with different fallback
		// instances are not.
		return this.getCodePage() == other.getCodePage() && this.encoderFallback == other.encoderFallback
				&& this.decoderFallback == other.decoderFallback;
	}

	@Override
	public int hashCode()
	{
		// Code page alone, which stays consistent with equals because equal encodings share it.
		return getCodePage();
	}

	@Override
	public String toString()
	{
		return getWebName();
	}

	/** UTF-7 (RFC 2152); the optional direct characters are encoded, as .NET does by default. */
	private static final class Utf7
	{
		/**
		 * A digit's index in this string is its 6-bit value; this is the standard base64 alphabet.
		 */
		private static final String BASE64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		/**
		 * Chars written as themselves; '+' is handled apart, and every other char goes into a
		 * base64 run.
		 */
		private static final String DIRECT = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789'(),-./:? \t\r\n";

		static byte[] encode(String s)
		{
			StringBuilder out = new StringBuilder(s.length() + 8);
			int i = 0;
			while (i < s.length())
			{
				char c = s.charAt(i);
				// A literal plus is written as "+-" so the decoder does not open a run.
				if (c == '+')
				{
					out.append("+-");
					i++;
				}
				else if (DIRECT.indexOf(c) >= 0)
				{
					out.append(c);
					i++;
				}
				else
				{
					int start = i;
					// Gathers the longest run of chars that need encoding, so one '+' ... '-'
					// block covers them all.
					while (i < s.length() && s.charAt(i) != '+' && DIRECT.indexOf(s.charAt(i)) < 0)
					{
						i++;
					}
					out.append('+');
					int bits = 0;
					int bitCount = 0;
					for (int k = start; k < i; k++)
					{
						// Each char adds 16 bits and whole 6-bit digits leave from the top; fewer
						// than 6 bits remain after each step, so at most 21 live bits sit in the
						// int and bits shifted past the top are no longer needed.
						bits = (bits << 16) | s.charAt(k);
						bitCount += 16;
						while (bitCount >= 6)
						{
							bitCount -= 6;
							out.append(BASE64.charAt((bits >> bitCount) & 0x3F));
						}
					}
					// Leftover bits are padded with zeros to a full digit: a one-char run has 16
					// bits, giving two digits with 4 bits left that pad into a third, while a
					// three-char run of 48 bits ends exactly.
					if (bitCount > 0)
					{
						out.append(BASE64.charAt((bits << (6 - bitCount)) & 0x3F));
					}
					// Every run is closed with '-', even where the next char would end it anyway.
					out.append('-');
				}
			}
			return out.toString().getBytes(Charset.forName("US-ASCII"));
		}

		static String decode(byte[] bytes, int index, int count)
		{
			StringBuilder out = new StringBuilder(count);
			int end = index + count;
			int i = index;
			while (i < end)
			{
				// Bytes outside a run become chars of the same value, 0 to 255.
				char c = (char) (bytes[i] & 0xFF);
				if (c != '+')
				{
					out.append(c);
					i++;
					continue;
				}
				i++;
				// "+-" is a literal plus; a '+' as the very last byte adds nothing.
				if (i < end && bytes[i] == '-')
				{
					out.append('+');
					i++;
					continue;
				}
				int bits = 0;
				int bitCount = 0;
				// Reads digits up to the first non-base64 byte; that byte is consumed only when it
				// is the '-' terminator, otherwise it is read again as a plain char.
				while (i < end && BASE64.indexOf((char) (bytes[i] & 0xFF)) >= 0)
				{
					bits = (bits << 6) | BASE64.indexOf((char) (bytes[i] & 0xFF));
					bitCount += 6;
					// A char is emitted for every 16 bits gathered; bits left when the run ends,
					// such as 2 after three digits (18 bits), are dropped as padding.
					if (bitCount >= 16)
					{
						bitCount -= 16;
						out.append((char) ((bits >> bitCount) & 0xFFFF));
					}
					i++;
				}
				if (i < end && bytes[i] == '-')
				{
					i++;
				}
			}
			return out.toString();
		}
	}
}
