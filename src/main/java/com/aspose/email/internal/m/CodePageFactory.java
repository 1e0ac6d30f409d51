/*
 * Builds cultures from a table of LCIDs and names. The static block turns CULTURES into two maps,
 * id to name and lower-case name to id, which the constructors and factories read, so name lookups
 * ignore case and return the table's casing. A name missing from the table but readable by Java as
 * a language gets LCID 4096, and the empty name maps to the shared invariant instance with LCID
 * 127. getParent walks from specific to neutral to invariant to null. The ANSI code page that
 * TextInfo carries is chosen from the language part of the name, and equality uses the name alone.
 */
package com.aspose.email.internal.m;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * A culture, as .NET's CultureInfo: its name ("en-US"), locale id (LCID), names for display,
 * parent culture, ANSI code page and calendar. It is also the format provider that the
 * date and number helpers take. The invariant culture has the empty name and LCID 127.
 */
public class CodePageFactory
{
	/** LCIDs and names of the cultures known here; the neutral ones (a language alone) first. */
	private static final String CULTURES =
		"1 ar 2 bg 3 ca 4 zh-Hans 5 cs 6 da 7 de 8 el 9 en 10 es 11 fi 12 fr 13 he 14 hu 15 is 16 it 17 ja 18 ko "
		+ "19 nl 20 no 21 pl 22 pt 24 ro 25 ru 26 hr 27 sk 28 sq 29 sv 30 th 31 tr 32 ur 33 id 34 uk 35 be 36 sl "
		+ "37 et 38 lv 39 lt 41 fa 42 vi 43 hy 44 az 45 eu 47 mk 54 af 55 ka 56 fo 57 hi 62 ms 63 kk 65 sw 67 uz "
		+ "68 tt 70 pa 73 ta 86 gl 1025 ar-SA 1026 bg-BG 1027 ca-ES 1028 zh-TW 1029 cs-CZ 1030 da-DK 1031 de-DE "
		+ "1032 el-GR 1033 en-US 1035 fi-FI 1036 fr-FR 1037 he-IL 1038 hu-HU 1039 is-IS 1040 it-IT 1041 ja-JP "
		+ "1042 ko-KR 1043 nl-NL 1044 nb-NO 1045 pl-PL 1046 pt-BR 1048 ro-RO 1049 ru-RU 1050 hr-HR 1051 sk-SK "
		+ "1052 sq-AL 1053 sv-SE 1054 th-TH 1055 tr-TR 1056 ur-PK 1057 id-ID 1058 uk-UA 1059 be-BY 1060 sl-SI "
		+ "1061 et-EE 1062 lv-LV 1063 lt-LT 1065 fa-IR 1066 vi-VN 1067 hy-AM 1068 az-Latn-AZ 1069 eu-ES "
		+ "1071 mk-MK 1078 af-ZA 1079 ka-GE 1080 fo-FO 1081 hi-IN 1086 ms-MY 1087 kk-KZ 1089 sw-KE "
		+ "1091 uz-Latn-UZ 1092 tt-RU 1094 pa-IN 1097 ta-IN 1110 gl-ES 2049 ar-IQ 2052 zh-CN 2055 de-CH 2057 en-GB "
		+ "2058 es-MX 2060 fr-BE 2064 it-CH 2067 nl-BE 2068 nn-NO 2070 pt-PT 2074 sr-Latn-CS 2092 az-Cyrl-AZ "
		+ "2115 uz-Cyrl-UZ 3073 ar-EG 3076 zh-HK 3079 de-AT 3081 en-AU 3082 es-ES 3084 fr-CA 3098 sr-Cyrl-CS "
		+ "4100 zh-SG 4103 de-LU 4105 en-CA 4108 fr-CH 5124 zh-MO 5127 de-LI 5129 en-NZ 5132 fr-LU 6153 en-IE "
		+ "7177 en-ZA 8201 en-JM 10249 en-BZ 11273 en-TT 12297 en-ZW 13321 en-PH 16393 en-IN 17417 en-MY "
		+ "18441 en-SG 31748 zh-Hant";

	/**
	 * LCID to canonical name, filled once by the static block and only read afterwards.
	 */
	private static final HashMap<Integer, String> namesById = new HashMap<Integer, String>();
	/**
	 * Lower-case name to LCID, so "EN-gb" finds 2057.
	 */
	private static final HashMap<String, Integer> idsByName = new HashMap<String, Integer>();

	static
	{
		String[] parts = CULTURES.split(" ");
		// Tokens are read in pairs (id, name); the i + 1 bound ignores any unpaired last token.
		for (int i = 0; i + 1 < parts.length; i += 2)
		{
			int id = Integer.parseInt(parts[i]);
			namesById.put(id, parts[i + 1]);
			idsByName.put(parts[i + 1].toLowerCase(Locale.ROOT), id);
		}
	}

	private static final CodePageFactory invariant = new CodePageFactory(127, "");

	private final int lcid;
	private final String name;
	private final Locale locale;

	/**
	 * Both helpers look the name up, so "EN-gb" gets LCID 2057 and the name "en-GB"; null throws
	 * ArgumentNullException.
	 */
	public CodePageFactory(String name)
	{
		this(lcidOf(name), canonicalName(name));
	}

	private CodePageFactory(int lcid, String name)
	{
		this.lcid = lcid;
		this.name = name;
		// The empty name maps to Locale.ROOT; any other name is read as a language tag.
		this.locale = name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(name);
	}

	private static String canonicalName(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		Integer id = idsByName.get(name.toLowerCase(Locale.ROOT));
		// A name missing from the table is kept exactly as it was given.
		return id != null ? namesById.get(id) : name;
	}

	private static int lcidOf(String name)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (name.length() == 0)
		{
			// The empty name gets the invariant LCID, and because equality uses the name, the
			// result equals the shared invariant instance.
			return 127;
		}
		Integer id = idsByName.get(name.toLowerCase(Locale.ROOT));
		if (id == null)
		{
			Locale l = Locale.forLanguageTag(name);
			// A name from which Java reads no language part is refused.
			if (l.getLanguage().length() == 0)
			{
				throw new ArgumentException("Culture is not supported.");
			}
			// Every other name missing from the table gets this single shared LCID, 4096.
			return 4096;
		}
		return id;
	}

	public static CodePageFactory forName(String name)
	{
		// The empty name returns the shared instance; null goes on to the constructor, which
		// throws.
		return name != null && name.length() == 0 ? invariant : new CodePageFactory(name);
	}

	public static CodePageFactory forLocaleId(int lcid)
	{
		// 127 is not in the table, so it is handled here; any other id must be listed or it
		// throws.
		if (lcid == 127)
		{
			return invariant;
		}
		String n = namesById.get(lcid);
		if (n == null)
		{
			throw new ArgumentException("Culture ID " + lcid + " is not a supported culture.");
		}
		return new CodePageFactory(lcid, n);
	}

	/** The cultures known here, the invariant one first; the types (1 neutral, 2 specific) choose which. */
	public static CodePageFactory[] getCultures(int types)
	{
		ArrayList<CodePageFactory> list = new ArrayList<CodePageFactory>();
		// The invariant culture is counted among the neutral ones, so it appears only when bit 1
		// is set.
		if ((types & 1) != 0)
		{
			list.add(invariant);
		}
		String[] parts = CULTURES.split(" ");
		for (int i = 0; i + 1 < parts.length; i += 2)
		{
			CodePageFactory c = new CodePageFactory(Integer.parseInt(parts[i]), parts[i + 1]);
			// With types 3 both kinds are kept, in table order.
			if ((c.isNeutral() ? types & 1 : types & 2) != 0)
			{
				list.add(c);
			}
		}
		return list.toArray(new CodePageFactory[0]);
	}

	// the invariant culture under the names the callers use

	public static CodePageFactory getInvariantCulture()
	{
		return invariant;
	}

	public static CodePageFactory invariantCulture()
	{
		return invariant;
	}

	public static CodePageFactory getInvariant()
	{
		return invariant;
	}

	public static CodePageFactory getInvariantProvider()
	{
		return invariant;
	}

	public static CodePageFactory getFormatProvider()
	{
		return invariant;
	}

	public static CodePageFactory getDefaultProvider()
	{
		return invariant;
	}

	public static CodePageFactory getDateCulture()
	{
		return invariant;
	}

	/** The culture of the given name as a format provider. */
	public static CodePageFactory getFormatProvider(String name)
	{
		return forName(name);
	}

	// the culture of this thread, taken from the JVM's default locale

	public static CodePageFactory getCurrentCulture()
	{
		// The JVM default locale's tag is looked up in the table; en-US gives 1033, and an
		// unlisted tag is kept as it is, with LCID 4096.
		String tag = Locale.getDefault().toLanguageTag();
		Integer id = idsByName.get(tag.toLowerCase(Locale.ROOT));
		return id != null ? new CodePageFactory(id, namesById.get(id)) : new CodePageFactory(4096, tag);
	}

	public static CodePageFactory getCulture()
	{
		return getCurrentCulture();
	}

	public static CodePageFactory getDefault()
	{
		return getCurrentCulture();
	}

	public static CodePageFactory getInstance()
	{
		return getCurrentCulture();
	}

	/** The culture to fall back on when the current one has no default: en-US. */
	public static CodePageFactory getFallbackCulture()
	{
		// 1033 is the LCID of en-US in the table.
		return forLocaleId(1033);
	}

	public int getLcid()
	{
		return lcid;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		// Java's English display name, so en-US gives "English (United States)".
		return name.length() == 0 ? "Invariant Language (Invariant Country)" : locale.getDisplayName(Locale.ENGLISH);
	}

	public String getNativeName()
	{
		return name.length() == 0 ? "Invariant Language (Invariant Country)" : locale.getDisplayName(locale);
	}

	public boolean isNeutral()
	{
		// && binds before ||: a non-empty name with no '-' counts, and so do zh-Hans and zh-Hant
		// despite their dash. The empty invariant name is not neutral.
		return name.length() != 0 && name.indexOf('-') < 0 || name.equals("zh-Hans") || name.equals("zh-Hant");
	}

	/** The neutral culture of a specific one, the invariant culture of a neutral one, null for the invariant one. */
	public CodePageFactory getParent()
	{
		if (name.length() == 0)
		{
			return null;
		}
		if (isNeutral())
		{
			return invariant;
		}
		// A non-neutral, non-empty name always contains a '-', so indexOf cannot return -1 here.
		String language = name.substring(0, name.indexOf('-'));
		if (language.equals("zh"))
		{
			// zh-CN (2052) and zh-SG (4100) go to zh-Hans; every other zh culture goes to zh-Hant.
			return forName(lcid == 2052 || lcid == 4100 ? "zh-Hans" : "zh-Hant");
		}
		// "de-DE" gives "de", while "sr-Latn-CS" gives the invariant culture because "sr" has no
		// entry of its own.
		return idsByName.containsKey(language) ? forName(language) : invariant;
	}

	public TextInfo getTextInfo()
	{
		// Builds a new TextInfo on each call.
		return new TextInfo(ansiCodePage());
	}

	public CalendarMath getCalendar()
	{
		return new CalendarMath();
	}

	/** The Windows ANSI code page of the culture's language (0 for the languages that have none). */
	private int ansiCodePage()
	{
		if (name.length() == 0)
		{
			// The invariant culture uses 1252.
			return 1252;
		}
		// Only the text before the first '-' chooses the page.
		String language = name.indexOf('-') < 0 ? name : name.substring(0, name.indexOf('-'));
		switch (language)
		{
			case "cs": case "hu": case "pl": case "ro": case "sk": case "sl": case "hr": case "sq":
				return 1250;
			case "ru": case "uk": case "be": case "bg": case "mk": case "kk": case "tt":
				return 1251;
			case "el":
				return 1253;
			case "tr":
				return 1254;
			case "he":
				return 1255;
			case "ar": case "fa": case "ur":
				return 1256;
			case "et": case "lv": case "lt":
				return 1257;
			case "vi":
				return 1258;
			case "th":
				return 874;
			case "ja":
				return 932;
			case "ko":
				return 949;
			case "zh":
				// zh-Hans, zh-CN and zh-SG give 936; zh-TW, zh-HK, zh-MO and zh-Hant give 950.
				return name.equals("zh-Hans") || lcid == 2052 || lcid == 4100 ? 936 : 950;
			case "sr":
			case "az":
			case "uz":
				// "az-Cyrl-AZ" gives 1251, "az-Latn-AZ" gives 1254 and "sr-Latn-CS" gives 1250.
				return name.contains("Cyrl") ? 1251 : (language.equals("sr") ? 1250 : 1254);
			case "hy": case "ka": case "hi": case "pa": case "ta":
				return 0;
			default:
				// English, German, French and every other language not listed above fall to 1252.
				return 1252;
		}
	}

	@Override
	public String toString()
	{
		return name;
	}

	@Override
	public boolean equals(Object obj)
	{
		// Only names are compared, so two instances made from "de-DE" are equal whatever their
		// LCIDs.
		return obj instanceof CodePageFactory && ((CodePageFactory) obj).name.equals(name);
	}

	@Override
	public int hashCode()
	{
		return name.hashCode();
	}

	/** The writing system facts of a culture that the callers read. */
	public static final class TextInfo
	{
		/**
		 * Fixed when getTextInfo builds the object from ansiCodePage; 0 marks a language with no
		 * ANSI page.
		 */
		private final int ansiCodePage;

		TextInfo(int ansiCodePage)
		{
			this.ansiCodePage = ansiCodePage;
		}

		public int getAnsiCodePage()
		{
			return ansiCodePage;
		}
	}
}
