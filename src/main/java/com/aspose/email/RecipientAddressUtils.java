package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;

/**
 * Checks of the address kinds of recipients, and the one-off entry ids that hold an address.
 */
final class RecipientAddressUtils
{
	// the provider id of one-off entry ids
	private static final byte[] ONE_OFF_PROVIDER = new byte[] {
		(byte)0x81, 0x2B, 0x1F, (byte)0xA4, (byte)0xBE, (byte)0xA3, 0x10, 0x19,
		(byte)0x9D, 0x6E, 0x00, (byte)0xDD, 0x01, 0x0F, 0x54, 0x02 };

	private RecipientAddressUtils()
	{
	}

	/** Whether the value is a well-formed internet mail address. */
	static boolean isSmtpAddress(String value)
	{
		return AddressValidator.isValid(value);
	}

	/** Whether the value is an Exchange address: an X.500 distinguished name like /o=.../cn=... */
	static boolean isExchangeAddress(String value)
	{
		return isX500Address(value);
	}

	/** Whether the value is an X.500 distinguished name: parts like /o=name parted by slashes. */
	static boolean isX500Address(String value)
	{
		if (StringHelper.isNullOrEmpty(value) || value.charAt(0) != '/')
		{
			return false;
		}

		// Every part after the leading slash needs text before its '=': "/o=x/cn=y" passes, while
		// "/o=x/=y" fails.
		for (String part : StringHelper.split(value.substring(1), '/'))
		{
			int index = part.indexOf('=');
			if (index <= 0)
			{
				return false;
			}
		}
		return true;
	}

	/** Whether the value is an X.400 address: attributes like c=us;a=...;p=... parted by semicolons. */
	static boolean isX400Address(String value)
	{
		if (StringHelper.isNullOrEmpty(value))
		{
			return false;
		}

		boolean found = false;
		// Blank parts are skipped, so "c=us;;a=x;" passes; at least one attribute is required, so
		// ";;" fails.
		for (String part : StringHelper.split(value, ';'))
		{
			if (part.trim().length() == 0)
			{
				continue;
			}
			if (part.indexOf('=') <= 0)
			{
				return false;
			}
			found = true;
		}
		return found;
	}

	/**
	 * A one-off entry id (unicode, without rich information) of the address: the display name
	 * (the address itself when there is none), the address type and the address.
	 */
	static byte[] createEntryId(String emailAddress, String displayName, String addressType)
	{
		// The name falls back to the address; null strings become empty, and each string ends with
		// a UTF-16 NUL.
		String name = StringHelper.isNullOrEmpty(displayName) ? emailAddress : displayName;
		TextEncoding unicode = TextEncoding.getUnicode();
		byte[] nameBytes = unicode.getBytes(toText(name) + "\0");
		byte[] typeBytes = unicode.getBytes(toText(addressType) + "\0");
		byte[] addressBytes = unicode.getBytes(toText(emailAddress) + "\0");

		// Layout: bytes 0-3 zero, provider at 4-19, version 20-21, flags 22-23, then the strings.
		// Name "A", type "SMTP" and address "a@b" take 4+10+8 bytes, 46 in all.
		byte[] result = new byte[24 + nameBytes.length + typeBytes.length + addressBytes.length];
		System.arraycopy(ONE_OFF_PROVIDER, 0, result, 4, 16);
		// version 0, then the flags: unicode strings, no rich information
		result[22] = 0x01;
		result[23] = (byte)0x90;
		int offset = 24;
		System.arraycopy(nameBytes, 0, result, offset, nameBytes.length);
		offset += nameBytes.length;
		System.arraycopy(typeBytes, 0, result, offset, typeBytes.length);
		offset += typeBytes.length;
		System.arraycopy(addressBytes, 0, result, offset, addressBytes.length);
		return result;
	}

	/** The four little-endian bytes of the low 32 bits of the value. */
	static byte[] longToBytes(long value)
	{
		// The high 32 bits are dropped: 0x100000002 gives 02 00 00 00.
		return BitConverter.getBytesInt32((int)value);
	}

	private static String toText(String value)
	{
		return value == null ? StringHelper.EMPTY : value;
	}
}
