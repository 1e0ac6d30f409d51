/*
 * Groups MIME media-type strings into three nested constant holders and maps a file name to one of
 * them. parseName takes the last dot-separated segment of the trimmed name, lowercases it, finds
 * its position in extensionMap and returns the constant tied to that position. Application.OCTET
 * is the fallback for an empty name and for any segment the table does not place.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

/** 
 Defines the media types used by the MIME protocol.
 
*/
public class MediaTypeNames {

	public static final class Application {
		/**
		 * The private constructor keeps this holder from being instantiated, as with Image and
		 * Text; only the static constants are used.
		 */
		private Application() {
		}

		/**
		 * OCTET is also what parseName returns for a null or empty name and for any lookup index
		 * outside 0 through 16.
		 */
		public static final String OCTET = EncodedStrings.decode(new byte[]{});
		public static final String PDF = EncodedStrings.decode(new byte[]{});
		public static final String RTF = EncodedStrings.decode(new byte[]{});
		public static final String SOAP = EncodedStrings.decode(new byte[]{});
		public static final String ZIP = EncodedStrings.decode(new byte[]{});
	}

	public static final class Image {
		private Image() {
		}

		public static final String GIF = EncodedStrings.decode(new byte[]{});
		public static final String JPEG = EncodedStrings.decode(new byte[]{});
		public static final String TIFF = EncodedStrings.decode(new byte[]{});
		public static final String PNG = EncodedStrings.decode(new byte[]{});
		public static final String BMP = EncodedStrings.decode(new byte[]{});
		public static final String WMF = EncodedStrings.decode(new byte[]{});
	}

	public static final class Text {
		private Text() {
		}

		public static final String HTML = EncodedStrings.decode(new byte[]{});
		public static final String PLAIN = EncodedStrings.decode(new byte[]{});
		public static final String RICH_TEXT = EncodedStrings.decode(new byte[]{});
		public static final String XML = EncodedStrings.decode(new byte[]{});
	}

	/**
	 * A name without a dot is looked up whole, so "readme" is treated as the extension "readme".
	 */
	public static String parseName(String fileName) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			return Application.OCTET;
		}
		// The trimmed name is split twice, once for the array and once for its length; with
		// "photo.backup.JPG" the pieces are photo, backup and JPG, and JPG is kept.
		String ext = StringHelper.split(StringHelper.trim(fileName), '.')[StringHelper.split(StringHelper.trim(fileName), '.').length - 1];

		// The segment is lowercased first, so JPG and jpg reach the same index. Indices 2 and 3,
		// 11 and 12, and 13 through 15 each share one constant.
		switch (extensionMap.indexOf(StringHelper.toLowerInvariant(ext))) {
			case 0:
				return Image.GIF;
			case 1:
				return Image.BMP;
			case 2:
				return Image.JPEG;
			case 3:
				return Image.JPEG;
			case 4:
				return Image.PNG;
			case 5:
				return Image.TIFF;
			case 6:
				return Image.WMF;
			case 7:
				return Application.PDF;
			case 8:
				return Application.RTF;
			case 9:
				return Application.SOAP;
			case 10:
				return Application.ZIP;
			case 11:
				return Text.HTML;
			case 12:
				return Text.HTML;
			case 13:
				return Text.PLAIN;
			case 14:
				return Text.PLAIN;
			case 15:
				return Text.PLAIN;
			case 16:
				return Text.XML;
			default:
				break;
		}
		return Application.OCTET;
	}

	/**
	 * Entry order is significant: parseName switches on the index indexOf returns, so inserting or
	 * reordering an entry shifts every later case onto a different media type.
	 */
	private static final ExtensionTable extensionMap = new ExtensionTable(
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
		EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
}
