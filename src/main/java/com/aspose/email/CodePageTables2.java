/*
 * Builds a single registry, once when the class loads, that links culture identifiers and names to
 * DecoderFallbackHandler objects, and code page numbers and names to CharsetInfo objects. Each
 * handler is wired to a Windows, a MIME and a web charset. createRegistry seeds the maps in this
 * order: platform cultures, an embedded locale table, then platform encodings. It then overlays
 * fixed tables of code page rows, alias names, culture overrides and fallback names, and each
 * later pass reads or patches what earlier passes made, so the order of passes matters. The small
 * Struct types are value rows for those tables, IntKeyComparer gives the integer-keyed maps their
 * key equality, and mergeCodePages turns a handler's charsets plus a candidate list into a
 * priority order of code pages.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.EqualityComparer;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.globalization.CultureTypes;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

/**
 * Static holder with no instance members; its state is the registry built into defaultEncoding and
 * the shared integer key comparer.
 */
class CodePageTables2
{
	/**
	 * Built during class initialization by createRegistry(null), so no named default is forced and
	 * the default handler comes from the current culture, then the fallback culture, then
	 * identifier 1033. Nothing in this class reassigns it after that.
	 */
	static CodePageRegistry defaultEncoding = createRegistry(null);
	/**
	 * Key comparer handed to both integer-keyed dictionaries of CodePageRegistry: keys compare
	 * through ObjectHelper.areEqual and hash to their own int value.
	 */
	private static final IntKeyComparer keyComparer = new IntKeyComparer();

	/**
	 * Row of the code page table in createRegistry. The set of these rows' code pages is also the
	 * whitelist that later passes check candidate Windows code pages against, replacing any value
	 * outside it with 1200.
	 */
	private static class CodePageInfo extends Struct
	{
		/**
		 * Key into codePageInfos; if the platform encodings gave no CharsetInfo for it, one is
		 * created and marked preferred, so every row's code page resolves with get_Item
		 * afterwards.
		 */
		private int codePage;
		/**
		 * Name for that newly created CharsetInfo and its infosByName key; unused when the
		 * platform already listed the code page.
		 */
		private String name;
		/**
		 * Used by createRegistry as a selector: zero sends the row to the branch that uses
		 * sevenBitEncoding or a fresh unregistered handler, and any other value is looked up as a
		 * key of encodingsByCodePage.
		 */
		private int flags;
		/**
		 * Name tried in encodingsByName when the flags key misses, and the name a newly created
		 * handler is registered under.
		 */
		private String alias;
		/**
		 * Code page whose CharsetInfo becomes the handler's MIME charset; when codePageInfos lacks
		 * it, the row's own code page is used instead.
		 */
		private int ansiCodePage;
		/**
		 * Code page whose CharsetInfo becomes the handler's web charset, with the same fallback to
		 * the row's own code page.
		 */
		private int oemCodePage;
		/**
		 * Applied as the handler's display name only for rows whose flags value is zero.
		 */
		private String displayName;

		public final int getCodePage()
		{
			return codePage;
		}

		public final String getName()
		{
			return name;
		}

		public final int getFlags()
		{
			return flags;
		}

		public final String getAlias()
		{
			return alias;
		}

		public final int getAnsiCodePage()
		{
			return ansiCodePage;
		}

		public final int getOemCodePage()
		{
			return oemCodePage;
		}

		public final String getDisplayName()
		{
			return displayName;
		}

		/**
		 * Used by duplicate; leaves every int field at 0 and every String field at null until
		 * copyTo fills them.
		 */
		public CodePageInfo()
		{
		}

		public CodePageInfo(int codePage, String name, int flags, String alias, int ansiCodePage, int
			oemCodePage, String displayName)
		{
			this.codePage = codePage;
			this.name = name;
			this.flags = flags;
			this.alias = alias;
			this.ansiCodePage = ansiCodePage;
			this.oemCodePage = oemCodePage;
			this.displayName = displayName;
		}

		/**
		 * Overwrites all seven fields of target with this row's values; the String references are
		 * shared, which is harmless because Java strings are immutable.
		 */
		public void copyTo(CodePageInfo target)
		{
			target.codePage = this.codePage;
			target.name = this.name;
			target.flags = this.flags;
			target.alias = this.alias;
			target.ansiCodePage = this.ansiCodePage;
			target.oemCodePage = this.oemCodePage;
			target.displayName = this.displayName;
		}

		/**
		 * Fresh instance filled by copyTo. clone, Clone and CloneTo all route through copyTo, so a
		 * field added later must be copied there to be carried by all of them.
		 */
		public CodePageInfo duplicate()
		{
			CodePageInfo target = new CodePageInfo();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		/**
		 * Field-by-field comparison covering the same seven fields as copyTo; the three String
		 * fields go through ObjectHelper.areEqual instead of being dereferenced here.
		 */
		private boolean matchesEntry(CodePageInfo entry)
		{
			return entry.codePage == this.codePage
					&& ObjectHelper.areEqual(entry.name, this.name)
					&& entry.flags == this.flags
					&& ObjectHelper.areEqual(entry.alias, this.alias)
					&& entry.ansiCodePage == this.ansiCodePage
					&& entry.oemCodePage == this.oemCodePage
					&& ObjectHelper.areEqual(entry.displayName,
					this.displayName);
		}

		/**
		 * Classic 31-multiplier hash over all seven fields, in a different order than matchesEntry
		 * but over the same set, so equal rows hash equally. The first step for code page 1250
		 * gives 31 * 1 + 1250 = 1281, since an Integer hashes to its value.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((Integer) this.codePage).hashCode();
			result = prime * result + ((this.alias == null) ? 0 : this.alias.hashCode());
			result = prime * result + ((this.displayName == null) ? 0 : this.displayName.hashCode());
			result = prime * result + ((Integer) this.flags).hashCode();
			result = prime * result + ((Integer) this.ansiCodePage).hashCode();
			result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
			result = prime * result + ((Integer) this.oemCodePage).hashCode();
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// The assertion only fires when the JVM runs with assertions enabled; otherwise a null
			// argument falls through to the checks below.
			assert o != null;

			if (ObjectHelper.isSameReference(null, o))
			{
				return false;
			}

			// Same instance short-cuts the field comparison.
			if (ObjectHelper.isSameReference(this, o))
			{
				return true;
			}

			// Any other type, including another Struct row type with equal-looking fields, is
			// never equal.
			if (!(o instanceof CodePageInfo))
			{
				return false;
			}

			return matchesEntry((CodePageInfo) o);
		}

		/**
		 * Struct's copy contract; returns the same kind of independent copy as duplicate.
		 */
		@Override
		public Object Clone()
		{
			return duplicate();
		}

		/**
		 * Casts its argument, so passing anything other than a CodePageInfo raises
		 * ClassCastException.
		 */
		@Override
		public void CloneTo(Object object)
		{
			this.copyTo((CodePageInfo) object);
		}
	}

	/**
	 * Row of the locale table in createRegistry: a handler for an identifier the platform may not
	 * report, and the three charsets it gets when no code page row binds it. Note the column roles
	 * differ from CodePageInfo: here ansi feeds the Windows charset, oem the MIME charset and mac
	 * the web charset.
	 */
	private static class LocaleCodePage extends Struct
	{
		/**
		 * Key into encodingsByCodePage; a handler is created from this row only when the key is
		 * absent.
		 */
		private int lcid;
		/**
		 * Name registered in encodingsByName unless that name already has a handler.
		 */
		private String name;
		/**
		 * Code page of the Windows charset; it is read with get_Item, so it must be one of the
		 * code page rows' code pages.
		 */
		private int ansiCodePage;
		/**
		 * Code page of the MIME charset, applied only when codePageInfos has it.
		 */
		private int oemCodePage;
		/**
		 * Code page of the web charset, applied only when codePageInfos has it.
		 */
		private int macCodePage;
		/**
		 * Name looked up in encodingsByName to find a parent; null makes a handler created from
		 * this row its own parent.
		 */
		private String cultureName;
		/**
		 * Display and native name for a handler this row creates.
		 */
		private String fallbackName;

		public final int getLcid()
		{
			return lcid;
		}

		public final String getName()
		{
			return name;
		}

		public final int getAnsiCodePage()
		{
			return ansiCodePage;
		}

		public final int getOemCodePage()
		{
			return oemCodePage;
		}

		public final int getMacCodePage()
		{
			return macCodePage;
		}

		public final String getCultureName()
		{
			return cultureName;
		}

		public final String getFallbackName()
		{
			return fallbackName;
		}

		public LocaleCodePage()
		{
		}

		public LocaleCodePage(int lcid, String name, int ansiCodePage, int oemCodePage,
							  int macCodePage, String cultureName, String fallbackName)
		{
			this.lcid = lcid;
			this.name = name;
			this.ansiCodePage = ansiCodePage;
			this.oemCodePage = oemCodePage;
			this.macCodePage = macCodePage;
			this.cultureName = cultureName;
			this.fallbackName = fallbackName;
		}

		/**
		 * Overwrites all seven fields of target; strings are shared references.
		 */
		public void copyTo(LocaleCodePage target)
		{
			target.lcid = this.lcid;
			target.name = this.name;
			target.ansiCodePage = this.ansiCodePage;
			target.oemCodePage = this.oemCodePage;
			target.macCodePage = this.macCodePage;
			target.cultureName = this.cultureName;
			target.fallbackName = this.fallbackName;
		}

		public LocaleCodePage duplicate()
		{
			LocaleCodePage target = new LocaleCodePage();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		/**
		 * Compares all seven fields, with the three strings checked through ObjectHelper.areEqual.
		 */
		private boolean matchesEntry(LocaleCodePage entry)
		{
			return entry.lcid == this.lcid
					&& ObjectHelper.areEqual(entry.name, this.name)
					&& entry.ansiCodePage == this.ansiCodePage
					&& entry.oemCodePage == this.oemCodePage
					&& entry.macCodePage == this.macCodePage
					&& ObjectHelper.areEqual(entry.cultureName, this.cultureName)
					&& ObjectHelper.areEqual(entry.fallbackName, this.fallbackName);
		}

		/**
		 * Combines the same seven fields as matchesEntry in a different order, so equal rows hash
		 * equally; changing either method is only consistent while both cover the same fields.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.fallbackName == null) ? 0 : this.fallbackName.hashCode());
			result = prime * result + ((Integer) this.lcid).hashCode();
			result = prime * result + ((Integer) this.oemCodePage).hashCode();
			result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
			result = prime * result + ((this.cultureName == null) ? 0 : this.cultureName.hashCode());
			result = prime * result + ((Integer) this.macCodePage).hashCode();
			result = prime * result + ((Integer) this.ansiCodePage).hashCode();
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// Active only with assertions enabled; without them a null argument reaches the checks
			// below.
			assert o != null;

			if (ObjectHelper.isSameReference(null, o))
			{
				return false;
			}

			if (ObjectHelper.isSameReference(this, o))
			{
				return true;
			}

			// A row of another type is never equal, even with matching values.
			if (!(o instanceof LocaleCodePage))
			{
				return false;
			}

			return matchesEntry((LocaleCodePage) o);
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object object)
		{
			// Casts its argument, so anything other than a LocaleCodePage raises
			// ClassCastException.
			this.copyTo((LocaleCodePage) object);
		}
	}

	/**
	 * Row of the culture override table: a handler name and two code pages forced onto that
	 * handler as its MIME and web charsets after the code page rows have run.
	 */
	private static class CultureCodePage extends Struct
	{
		/**
		 * Key looked up in encodingsByName; a row whose name has no handler is skipped.
		 */
		private String culture;
		/**
		 * Becomes the handler's MIME charset when codePageInfos has it.
		 */
		private int ansiCodePage;
		/**
		 * Becomes the handler's web charset when codePageInfos has it.
		 */
		private int oemCodePage;

		public final String getCulture()
		{
			return culture;
		}

		public final int getAnsiCodePage()
		{
			return ansiCodePage;
		}

		public final int getOemCodePage()
		{
			return oemCodePage;
		}

		public CultureCodePage()
		{
		}

		public CultureCodePage(String culture, int ansiCodePage, int oemCodePage)
		{
			this.culture = culture;
			this.ansiCodePage = ansiCodePage;
			this.oemCodePage = oemCodePage;
		}

		/**
		 * Overwrites all three fields of target.
		 */
		public void copyTo(CultureCodePage target)
		{
			target.culture = this.culture;
			target.ansiCodePage = this.ansiCodePage;
			target.oemCodePage = this.oemCodePage;
		}

		public CultureCodePage duplicate()
		{
			CultureCodePage target = new CultureCodePage();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		/**
		 * Equal when culture (through ObjectHelper.areEqual) and both code pages match.
		 */
		private boolean matchesEntry(CultureCodePage entry)
		{
			return ObjectHelper.areEqual(entry.culture, this.culture)
					&& entry.ansiCodePage == this.ansiCodePage
					&& entry.oemCodePage == this.oemCodePage;
		}

		/**
		 * Hash over culture, then ansi, then oem code page. For a null culture with 1251 and 1251:
		 * 31 * 1 + 0 = 31, 31 * 31 + 1251 = 2212, 2212 * 31 + 1251 = 69823.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((this.culture == null) ? 0 : this.culture.hashCode());
			result = prime * result + ((Integer) this.ansiCodePage).hashCode();
			result = prime * result + ((Integer) this.oemCodePage).hashCode();
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// Fires only with assertions enabled; otherwise null reaches the reference checks.
			assert o != null;

			if (ObjectHelper.isSameReference(null, o))
			{
				return false;
			}

			if (ObjectHelper.isSameReference(this, o))
			{
				return true;
			}

			if (!(o instanceof CultureCodePage))
			{
				return false;
			}

			return matchesEntry((CultureCodePage) o);
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object object)
		{
			// Casts its argument, so anything other than a CultureCodePage raises
			// ClassCastException.
			this.copyTo((CultureCodePage) object);
		}
	}

	/**
	 * Row of the fallback override table: a code page and the handler name its CharsetInfo should
	 * fall back to, applied after every other fallback pass.
	 */
	private static class CodePageName extends Struct
	{
		private int codePage;
		private String name;

		public final int getCodePage()
		{
			return codePage;
		}

		public final String getName()
		{
			return name;
		}

		public CodePageName()
		{
		}

		public CodePageName(int codePage, String name)
		{
			this.codePage = codePage;
			this.name = name;
		}

		/**
		 * Overwrites both fields of target.
		 */
		public void copyTo(CodePageName target)
		{
			target.codePage = this.codePage;
			target.name = this.name;
		}

		public CodePageName duplicate()
		{
			CodePageName target = new CodePageName();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		/**
		 * Equal when the code page matches and the names match through ObjectHelper.areEqual.
		 */
		private boolean matchesEntry(CodePageName entry)
		{
			return entry.codePage == this.codePage
					&& ObjectHelper.areEqual(entry.name, this.name);
		}

		/**
		 * Hash of code page then name. For code page 37 and a null name: (31 * 1 + 37) * 31 + 0 =
		 * 2108.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((Integer) this.codePage).hashCode();
			result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// Effective only with assertions enabled.
			assert o != null;

			if (ObjectHelper.isSameReference(null, o))
				return false;
			if (ObjectHelper.isSameReference(this, o))
				return true;
			if (!(o instanceof CodePageName))
				return false;

			return matchesEntry((CodePageName) o);
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object object)
		{
			// Casts its argument, so anything other than a CodePageName raises ClassCastException.
			this.copyTo((CodePageName) object);
		}
	}

	/**
	 * Row of the alias table: a charset name and the code page whose CharsetInfo that name should
	 * resolve to in infosByName.
	 */
	private static class EncodingAlias extends Struct
	{
		private String name;
		private int codePage;

		public final String getName()
		{
			return name;
		}

		public final int getCodePage()
		{
			return codePage;
		}

		public EncodingAlias()
		{
		}

		public EncodingAlias(String name, int codePage)
		{
			this.name = name;
			this.codePage = codePage;
		}

		/**
		 * Overwrites both fields of target.
		 */
		public void copyTo(EncodingAlias target)
		{
			target.name = this.name;
			target.codePage = this.codePage;
		}

		public EncodingAlias duplicate()
		{
			EncodingAlias target = new EncodingAlias();
			this.copyTo(target);
			return target;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		/**
		 * Equal when the names match through ObjectHelper.areEqual and the code pages are the
		 * same.
		 */
		private boolean matchesEntry(EncodingAlias entry)
		{
			return ObjectHelper.areEqual(entry.name, this.name)
					&& entry.codePage == this.codePage;
		}

		/**
		 * Same field order as CodePageName's hash, so an alias and a CodePageName with equal
		 * values hash alike, yet equals keeps them apart by type.
		 */
		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + ((Integer) this.codePage).hashCode();
			result = prime * result + ((this.name == null) ? 0 : this.name.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object o)
		{
			// Effective only with assertions enabled.
			assert o != null;

			if (ObjectHelper.isSameReference(null, o))
			{
				return false;
			}

			if (ObjectHelper.isSameReference(this, o))
			{
				return true;
			}

			if (!(o instanceof EncodingAlias))
			{
				return false;
			}

			return matchesEntry((EncodingAlias) o);
		}

		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object object)
		{
			// Casts its argument, so anything other than an EncodingAlias raises
			// ClassCastException.
			this.copyTo((EncodingAlias) object);
		}
	}

	/**
	 * Integer key equality for the Dictionary instances in CodePageRegistry; the untyped overrides
	 * are what the dictionary calls, and they forward to the typed helpers.
	 */
	private static class IntKeyComparer extends EqualityComparer
	{
		/**
		 * Delegates to ObjectHelper.areEqual rather than comparing Integer references with ==.
		 */
		public boolean equalsKey(Integer left, Integer right)
		{
			return ObjectHelper.areEqual(left, right);
		}

		/**
		 * Unboxes the key, so key 1252 hashes to 1252.
		 */
		public int hashKey(Integer value)
		{
			return (int) value;
		}

		/**
		 * Casts both arguments to Integer, so a non-Integer key raises ClassCastException.
		 */
		@Override
		public boolean equalsT(Object left, Object right)
		{
			return equalsKey((Integer) left, (Integer) right);
		}

		/**
		 * Same cast rule as equalsT; the hash is the key's int value.
		 */
		@Override
		public int hashCodeT(Object value)
		{
			return hashKey((Integer) value);
		}
	}

	// Orders code pages: single-byte ones compatible with the preferred encoding first,
	// then the remaining single-byte ones, then double-byte ones, then everything left.
	static int[] mergeCodePages(DecoderFallbackHandler preferredEncoding, int[] preferredCodepages)
	{
		// One slot per entry of CharsetDetectorData.codePages, with i counting filled slots. Every
		// addition below is guarded by containsCodePage over slots 0 to i - 1, so no code page
		// appears twice, and slots left unfilled keep Java's default 0.
		int[] codePageOrder = new int[CharsetDetectorData.codePages.length];
		int i = 0;

		// Slot 0 is always 20127, ahead of every preferred charset.
		codePageOrder[i++] = 20127;

		// Pass 1 takes the handler's MIME, web and Windows charsets, in that order, each only if
		// available and outside the isDoubleByteCodePage set. With MIME 28591, web 1252 and
		// Windows 1252, this yields 20127, 28591, 1252, because the second 1252 is already
		// present.
		if (preferredEncoding.getMimeCharset().isAvailable() &&
				!isDoubleByteCodePage(preferredEncoding.getMimeCharset().getCodePage()) &&
				!containsCodePage(preferredEncoding.getMimeCharset().getCodePage(), codePageOrder, i))
			codePageOrder[i++] = preferredEncoding.getMimeCharset().getCodePage();

		if (preferredEncoding.getWebCharset().isAvailable() &&
				!isDoubleByteCodePage(preferredEncoding.getWebCharset().getCodePage()) &&
				!containsCodePage(preferredEncoding.getWebCharset().getCodePage(), codePageOrder, i))
			codePageOrder[i++] = preferredEncoding.getWebCharset().getCodePage();

		if (preferredEncoding.getWindowsCharset().isAvailable() &&
				!isDoubleByteCodePage(preferredEncoding.getWindowsCharset().getCodePage()) &&
				!containsCodePage(preferredEncoding.getWindowsCharset().getCodePage(), codePageOrder, i))
			codePageOrder[i++] = preferredEncoding.getWindowsCharset().getCodePage();

		// Pass 2 adds single-byte candidates that isCompatibleCodePage pairs with the handler's
		// Windows code page. Candidates come from preferredCodepages when given, otherwise from
		// the detector table; for Windows code page 1252 this admits 28591 and 28605.
		if (preferredCodepages != null)
		{
			for (int n = 0; n < preferredCodepages.length; n++)
			{
				if (!isDoubleByteCodePage(preferredCodepages[n]) &&
						!containsCodePage(preferredCodepages[n], codePageOrder, i) &&
						isCompatibleCodePage(preferredCodepages[n], preferredEncoding.getWindowsCharset().getCodePage()))
					codePageOrder[i++] = preferredCodepages[n];
			}
		}
		else
		{
			for (int n = 0; n < CharsetDetectorData.codePages.length; n++)
			{
				// Keeps the low 16 bits as an unsigned value, so a table value read as -535
				// becomes 65001 and every candidate lies in 0 to 65535.
				int codePage = CharsetDetectorData.codePages[n].codePage & 0xFFFF;
				if (!isDoubleByteCodePage(codePage) &&
						!containsCodePage(codePage, codePageOrder, i) &&
						isCompatibleCodePage(codePage, preferredEncoding.getWindowsCharset().getCodePage()))
					codePageOrder[i++] = codePage;
			}
		}

		// Pass 3 adds every remaining single-byte candidate, whether compatible or not, in
		// candidate order.
		if (preferredCodepages != null)
		{
			for (int n = 0; n < preferredCodepages.length; n++)
			{
				if (!isDoubleByteCodePage(preferredCodepages[n]) &&
						!containsCodePage(preferredCodepages[n], codePageOrder, i))
					codePageOrder[i++] = preferredCodepages[n];
			}
		}
		else
		{
			for (int n = 0; n < CharsetDetectorData.codePages.length; n++)
			{
				int codePage = CharsetDetectorData.codePages[n].codePage & 0xFFFF;
				if (!isDoubleByteCodePage(codePage) &&
						!containsCodePage(codePage, codePageOrder, i))
					codePageOrder[i++] = codePage;
			}
		}

		// Pass 4 revisits the handler's own charsets, now admitting only members of the
		// double-byte set, again in MIME, web, Windows order.
		if (preferredEncoding.getMimeCharset().isAvailable() &&
				isDoubleByteCodePage(preferredEncoding.getMimeCharset().getCodePage()) &&
				!containsCodePage(preferredEncoding.getMimeCharset().getCodePage(), codePageOrder, i))
			codePageOrder[i++] = preferredEncoding.getMimeCharset().getCodePage();

		if (preferredEncoding.getWebCharset().isAvailable() &&
				isDoubleByteCodePage(preferredEncoding.getWebCharset().getCodePage()) &&
				!containsCodePage(preferredEncoding.getWebCharset().getCodePage(), codePageOrder, i))
			codePageOrder[i++] = preferredEncoding.getWebCharset().getCodePage();

		if (preferredEncoding.getWindowsCharset().isAvailable() &&
				isDoubleByteCodePage(preferredEncoding.getWindowsCharset().getCodePage()) &&
				!containsCodePage(preferredEncoding.getWindowsCharset().getCodePage(), codePageOrder, i))
			codePageOrder[i++] = preferredEncoding.getWindowsCharset().getCodePage();

		// Pass 5 adds compatible double-byte candidates; for Windows code page 932 that admits 932
		// itself, 50220 and 51932 when they are candidates.
		if (preferredCodepages != null)
		{
			for (int n = 0; n < preferredCodepages.length; n++)
			{
				if (isDoubleByteCodePage(preferredCodepages[n]) &&
						!containsCodePage(preferredCodepages[n], codePageOrder, i) &&
						isCompatibleCodePage(preferredCodepages[n],
								preferredEncoding.getWindowsCharset().getCodePage()))
					codePageOrder[i++] = preferredCodepages[n];
			}
		}
		else
		{
			for (int n = 0; n < CharsetDetectorData.codePages.length; n++)
			{
				int codePage = CharsetDetectorData.codePages[n].codePage & 0xFFFF;
				if (isDoubleByteCodePage(codePage) &&
						!containsCodePage(codePage, codePageOrder, i) &&
						isCompatibleCodePage(codePage, preferredEncoding.getWindowsCharset().getCodePage()))
					codePageOrder[i++] = codePage;
			}
		}

		// Pass 6 appends whatever candidates are still missing, in candidate order, including
		// anything neither band picked up.
		if (preferredCodepages != null)
		{
			for (int n = 0; n < preferredCodepages.length; n++)
			{
				if (!containsCodePage(preferredCodepages[n], codePageOrder, i))
					codePageOrder[i++] = preferredCodepages[n];
			}
		}
		else
		{
			for (int n = 0; n < CharsetDetectorData.codePages.length; n++)
			{
				int codePage = CharsetDetectorData.codePages[n].codePage & 0xFFFF;
				if (!containsCodePage(codePage, codePageOrder, i))
					codePageOrder[i++] = codePage;
			}
		}

		// Without a caller list, the merged array is returned as built.
		if (preferredCodepages == null)
		{
			return codePageOrder;
		}
		else
		{
			// With a caller list, the caller's own array is returned when the merge left it as an
			// exact prefix in the same order, otherwise the new array. With caller [20127, 1252],
			// Windows charset 1252 and MIME and web unavailable, the merge starts 20127, 1252, so
			// the caller's array comes back; with [1252, 20127], slot 0 differs and the new array
			// is returned.
			for (int n = 0; n < preferredCodepages.length; n++)
			{
				if (codePageOrder[n] != preferredCodepages[n])
				{
					return codePageOrder;
				}
			}

			return preferredCodepages;
		}
	}

	/**
	 * Linear scan of the first count slots only, so the zero-filled tail of a partly built order
	 * is never matched.
	 */
	private static boolean containsCodePage(int codepage, int[] codepageRange, int count)
	{
		for (int i = 0; i < count; i++)
			if (codepageRange[i] == codepage)
				return true;

		return false;
	}

	/**
	 * Membership test over a fixed set of nine code pages; mergeCodePages uses it to split
	 * candidates into two bands, placing members after non-members.
	 */
	private static boolean isDoubleByteCodePage(int codepage)
	{
		switch (codepage)
		{
			case 932:
			case 936:
			case 949:
			case 950:
			case 50220:
			case 50225:
			case 51932:
			case 51949:
			case 52936:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Pairs are one-directional and keyed by the Windows code page: isCompatibleCodePage(28592,
	 * 1250) is true but isCompatibleCodePage(1250, 28592) is false. A Windows code page missing
	 * from the list, such as 874, is compatible only with itself.
	 */
	private static boolean isCompatibleCodePage(int codePage, int windowsCodePage)
	{
		if (windowsCodePage == codePage)
			return true;

		if (windowsCodePage == 1250 && codePage == 28592)
			return true;
		if (windowsCodePage == 1251 && (codePage == 28595 || codePage == 20866 || codePage == 21866))
			return true;
		if (windowsCodePage == 1252 && (codePage == 28591 || codePage == 28605))
			return true;
		if (windowsCodePage == 1253 && codePage == 28597)
			return true;
		if (windowsCodePage == 1254 && codePage == 28599)
			return true;
		if (windowsCodePage == 1255 && codePage == 38598)
			return true;
		if (windowsCodePage == 1256 && codePage == 28596)
			return true;
		if (windowsCodePage == 1257 && codePage == 28594)
			return true;

		if (windowsCodePage == 932 && (codePage == 50220 || codePage == 51932))
			return true;
		if (windowsCodePage == 949 && (codePage == 50225 || codePage == 51949))
			return true;
		if (windowsCodePage == 936 && codePage == 52936)
			return true;
		return false;
	}

	/**
	 * Runs its passes in a fixed order. First it creates handlers from platform cultures and the
	 * locale table and links their parents. Next it makes CharsetInfo entries from platform
	 * encodings and binds charsets to handlers through the code page rows. It then applies aliases
	 * and culture overrides and gives charsets to handlers still lacking them. Finally it assigns
	 * fallbacks to unbound charsets and picks the default handler and code page order. A non-null
	 * defaultEncodingName replaces the culture-based default through an encodingsByName lookup.
	 */
	private static CodePageRegistry createRegistry(String defaultEncodingName)
	{
		// Scratch variables reused across passes as seeds and results of tryGetValue's output
		// arrays; their value between passes carries no meaning.
		DecoderFallbackHandler encoding = null;
		CharsetInfo codePageInfo = null;

		// Code page rows. Every code page listed here gets a CharsetInfo with a fallback handler,
		// which the later get_Item and getFallback calls on 1200 and the other listed code pages
		// rely on.
		CodePageInfo[] infoArray =
				{
						new CodePageInfo(1200, zblb.a(new byte[]{}), 0, null, 65001, 65001, zblb.a(new byte[]{}))
						, new CodePageInfo(1250, zblb.a(new byte[]{}), 0, null, 28592, 1250, zblb.a(new byte[]{}))
						, new CodePageInfo(1251, zblb.a(new byte[]{}), 0, null, 20866, 1251, zblb.a(new byte[]{}))
						, new CodePageInfo(1252, zblb.a(new byte[]{}), 0, null, 28591, 1252, zblb.a(new byte[]{}))
						, new CodePageInfo(1253, zblb.a(new byte[]{}), 8, "", 28597, 1253, null)
						, new CodePageInfo(1254, zblb.a(new byte[]{}), 0, null, 28599, 1254, zblb.a(new byte[]{}))
						, new CodePageInfo(1255, zblb.a(new byte[]{}), 13, "", 1255, 1255, null)
						, new CodePageInfo(1256, zblb.a(new byte[]{}), 0, null, 1256, 1256, zblb.a(new byte[]{}))
						, new CodePageInfo(1257, zblb.a(new byte[]{}), 0, null, 1257, 1257, zblb.a(new byte[]{}))
						, new CodePageInfo(1258, zblb.a(new byte[]{}), 42, "", 1258, 1258, null)
						, new CodePageInfo(874, zblb.a(new byte[]{}), 30, "", 874, 874, null)
						, new CodePageInfo(932, zblb.a(new byte[]{}), 17, "", 50220, 932, null)
						, new CodePageInfo(936, zblb.a(new byte[]{}), 4, zblb.a(new byte[]{}), 936, 936, null)
						, new CodePageInfo(949, zblb.a(new byte[]{}), 18, "", 949, 949, null)
						, new CodePageInfo(950, zblb.a(new byte[]{}), 31748, zblb.a(new byte[]{}), 950, 950, null)
				};

		// Fallback overrides applied last: for each row whose code page has a CharsetInfo and
		// whose name resolves in encodingsByName, that handler becomes the charset's fallback.
		CodePageName[] nameArray =
				{
						new CodePageName(37, "")
						, new CodePageName(437, "")
						, new CodePageName(860, "")
						, new CodePageName(861, "")
						, new CodePageName(863, zblb.a(new byte[]{}))
						, new CodePageName(1141, "")
						, new CodePageName(1144, "")
						, new CodePageName(1145, "")
						, new CodePageName(1146, zblb.a(new byte[]{}))
						, new CodePageName(1147, "")
						, new CodePageName(1149, "")
						, new CodePageName(10010, "")
						, new CodePageName(10017, "")
						, new CodePageName(10079, "")
						, new CodePageName(10082, "")
						, new CodePageName(20106, "")
						, new CodePageName(20107, "")
						, new CodePageName(20108, "")
						, new CodePageName(20127, "")
						, new CodePageName(20273, "")
						, new CodePageName(20280, "")
						, new CodePageName(20284, "")
						, new CodePageName(20285, zblb.a(new byte[]{}))
						, new CodePageName(20297, "")
						, new CodePageName(20866, "")
						, new CodePageName(20871, "")
						, new CodePageName(20880, "")
						, new CodePageName(21866, "")
						, new CodePageName(57003, zblb.a(new byte[]{}))
						, new CodePageName(57004, "")
						, new CodePageName(57005, "")
						, new CodePageName(57008, "")
						, new CodePageName(57009, zblb.a(new byte[]{}))
						, new CodePageName(57010, "")
						, new CodePageName(57011, "")
				};

		// Culture override rows; the first number feeds the MIME charset and the second the web
		// charset of the handler found by name.
		CultureCodePage[] cultureNameToCodePage =
				{
						new CultureCodePage("", 28605, 28605)
						, new CultureCodePage("", 28603, 28603)
						, new CultureCodePage("", 28603, 28603)
						, new CultureCodePage("", 21866, 1251)
						, new CultureCodePage(zblb.a(new byte[]{}), 1251, 1251)
						, new CultureCodePage("", 1251, 1251)
						, new CultureCodePage("", 1251, 1251)
						, new CultureCodePage("", 1251, 1251)
						, new CultureCodePage("", 1251, 1251)
						, new CultureCodePage(zblb.a(new byte[]{}), 1251, 1251)
						, new CultureCodePage(zblb.a(new byte[]{}), 1251, 1251)
						, new CultureCodePage("", 1251, 1251)
						, new CultureCodePage("kk", 1251, 1251)
						, new CultureCodePage("tt", 1251, 1251)
						, new CultureCodePage(zblb.a(new byte[]{}), 1251, 1251)
						, new CultureCodePage("", 65001, 65001)
				};

		// Extra names for infosByName. A new name is mapped to its code page's CharsetInfo, and an
		// existing name mapped to a different code page is re-pointed, so when a name repeats, the
		// last row whose code page exists decides where it lands.
		EncodingAlias[] encodingAliases =
				{
						new EncodingAlias(zblb.a(new byte[]{}), 50932)
						, new EncodingAlias(zblb.a(new byte[]{}), 50001)
						, new EncodingAlias(zblb.a(new byte[]{}), 50949)
						, new EncodingAlias(zblb.a(new byte[]{}), 50221)
						, new EncodingAlias(zblb.a(new byte[]{}), 50222)
						, new EncodingAlias(zblb.a(new byte[]{}), 437)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 28596)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 708)
						, new EncodingAlias(zblb.a(new byte[]{}), 950)
						, new EncodingAlias(zblb.a(new byte[]{}), 950)
						, new EncodingAlias(zblb.a(new byte[]{}), 858)
						, new EncodingAlias(zblb.a(new byte[]{}), 20924)
						, new EncodingAlias(zblb.a(new byte[]{}), 1140)
						, new EncodingAlias(zblb.a(new byte[]{}), 1141)
						, new EncodingAlias(zblb.a(new byte[]{}), 1142)
						, new EncodingAlias(zblb.a(new byte[]{}), 1143)
						, new EncodingAlias(zblb.a(new byte[]{}), 1144)
						, new EncodingAlias(zblb.a(new byte[]{}), 1145)
						, new EncodingAlias(zblb.a(new byte[]{}), 1146)
						, new EncodingAlias(zblb.a(new byte[]{}), 1147)
						, new EncodingAlias(zblb.a(new byte[]{}), 1148)
						, new EncodingAlias(zblb.a(new byte[]{}), 1149)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 950)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 858)
						, new EncodingAlias(zblb.a(new byte[]{}), 20924)
						, new EncodingAlias(zblb.a(new byte[]{}), 1140)
						, new EncodingAlias(zblb.a(new byte[]{}), 1141)
						, new EncodingAlias(zblb.a(new byte[]{}), 1142)
						, new EncodingAlias(zblb.a(new byte[]{}), 1143)
						, new EncodingAlias(zblb.a(new byte[]{}), 1144)
						, new EncodingAlias(zblb.a(new byte[]{}), 1145)
						, new EncodingAlias(zblb.a(new byte[]{}), 1146)
						, new EncodingAlias(zblb.a(new byte[]{}), 1147)
						, new EncodingAlias(zblb.a(new byte[]{}), 1148)
						, new EncodingAlias(zblb.a(new byte[]{}), 1149)
						, new EncodingAlias(zblb.a(new byte[]{}), 37)
						, new EncodingAlias(zblb.a(new byte[]{}), 21025)
						, new EncodingAlias(zblb.a(new byte[]{}), 1026)
						, new EncodingAlias(zblb.a(new byte[]{}), 1256)
						, new EncodingAlias(zblb.a(new byte[]{}), 20273)
						, new EncodingAlias(zblb.a(new byte[]{}), 20278)
						, new EncodingAlias(zblb.a(new byte[]{}), 20280)
						, new EncodingAlias(zblb.a(new byte[]{}), 20284)
						, new EncodingAlias(zblb.a(new byte[]{}), 20285)
						, new EncodingAlias(zblb.a(new byte[]{}), 20290)
						, new EncodingAlias(zblb.a(new byte[]{}), 20297)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 20420)
						, new EncodingAlias(zblb.a(new byte[]{}), 20423)
						, new EncodingAlias(zblb.a(new byte[]{}), 20424)
						, new EncodingAlias(zblb.a(new byte[]{}), 437)
						, new EncodingAlias(zblb.a(new byte[]{}), 500)
						, new EncodingAlias(zblb.a(new byte[]{}), 50227)
						, new EncodingAlias(zblb.a(new byte[]{}), 50229)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 850)
						, new EncodingAlias(zblb.a(new byte[]{}), 852)
						, new EncodingAlias(zblb.a(new byte[]{}), 855)
						, new EncodingAlias(zblb.a(new byte[]{}), 857)
						, new EncodingAlias(zblb.a(new byte[]{}), 858)
						, new EncodingAlias(zblb.a(new byte[]{}), 860)
						, new EncodingAlias(zblb.a(new byte[]{}), 861)
						, new EncodingAlias(zblb.a(new byte[]{}), 862)
						, new EncodingAlias(zblb.a(new byte[]{}), 863)
						, new EncodingAlias(zblb.a(new byte[]{}), 864)
						, new EncodingAlias(zblb.a(new byte[]{}), 865)
						, new EncodingAlias(zblb.a(new byte[]{}), 866)
						, new EncodingAlias(zblb.a(new byte[]{}), 869)
						, new EncodingAlias(zblb.a(new byte[]{}), 870)
						, new EncodingAlias(zblb.a(new byte[]{}), 20871)
						, new EncodingAlias(zblb.a(new byte[]{}), 875)
						, new EncodingAlias(zblb.a(new byte[]{}), 20880)
						, new EncodingAlias(zblb.a(new byte[]{}), 20905)
						, new EncodingAlias(zblb.a(new byte[]{}), 50930)
						, new EncodingAlias(zblb.a(new byte[]{}), 50933)
						, new EncodingAlias(zblb.a(new byte[]{}), 50935)
						, new EncodingAlias(zblb.a(new byte[]{}), 50937)
						, new EncodingAlias(zblb.a(new byte[]{}), 50939)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 950)
						, new EncodingAlias(zblb.a(new byte[]{}), 51949)
						, new EncodingAlias(zblb.a(new byte[]{}), 51932)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 37)
						, new EncodingAlias(zblb.a(new byte[]{}), 1026)
						, new EncodingAlias(zblb.a(new byte[]{}), 20273)
						, new EncodingAlias(zblb.a(new byte[]{}), 20277)
						, new EncodingAlias(zblb.a(new byte[]{}), 20278)
						, new EncodingAlias(zblb.a(new byte[]{}), 20280)
						, new EncodingAlias(zblb.a(new byte[]{}), 20284)
						, new EncodingAlias(zblb.a(new byte[]{}), 20285)
						, new EncodingAlias(zblb.a(new byte[]{}), 20290)
						, new EncodingAlias(zblb.a(new byte[]{}), 20297)
						, new EncodingAlias(zblb.a(new byte[]{}), 20420)
						, new EncodingAlias(zblb.a(new byte[]{}), 20423)
						, new EncodingAlias(zblb.a(new byte[]{}), 20424)
						, new EncodingAlias(zblb.a(new byte[]{}), 500)
						, new EncodingAlias(zblb.a(new byte[]{}), 870)
						, new EncodingAlias(zblb.a(new byte[]{}), 20871)
						, new EncodingAlias(zblb.a(new byte[]{}), 20880)
						, new EncodingAlias(zblb.a(new byte[]{}), 20905)
						, new EncodingAlias(zblb.a(new byte[]{}), 20838)
						, new EncodingAlias(zblb.a(new byte[]{}), 50221)
						, new EncodingAlias(zblb.a(new byte[]{}), 50225)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 28592)
						, new EncodingAlias(zblb.a(new byte[]{}), 28593)
						, new EncodingAlias(zblb.a(new byte[]{}), 28594)
						, new EncodingAlias(zblb.a(new byte[]{}), 28599)
						, new EncodingAlias(zblb.a(new byte[]{}), 28605)
						, new EncodingAlias(zblb.a(new byte[]{}), 28596)
						, new EncodingAlias(zblb.a(new byte[]{}), 28595)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 38598)
						, new EncodingAlias(zblb.a(new byte[]{}), 20866)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 437)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 65000)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 28595)
						, new EncodingAlias(zblb.a(new byte[]{}), 20106)
						, new EncodingAlias(zblb.a(new byte[]{}), 720)
						, new EncodingAlias(zblb.a(new byte[]{}), 862)
						, new EncodingAlias(zblb.a(new byte[]{}), 874)
						, new EncodingAlias(zblb.a(new byte[]{}), 20420)
						, new EncodingAlias(zblb.a(new byte[]{}), 500)
						, new EncodingAlias(zblb.a(new byte[]{}), 37)
						, new EncodingAlias(zblb.a(new byte[]{}), 500)
						, new EncodingAlias(zblb.a(new byte[]{}), 20277)
						, new EncodingAlias(zblb.a(new byte[]{}), 20284)
						, new EncodingAlias(zblb.a(new byte[]{}), 20278)
						, new EncodingAlias(zblb.a(new byte[]{}), 20297)
						, new EncodingAlias(zblb.a(new byte[]{}), 20285)
						, new EncodingAlias(zblb.a(new byte[]{}), 20423)
						, new EncodingAlias(zblb.a(new byte[]{}), 20424)
						, new EncodingAlias(zblb.a(new byte[]{}), 20871)
						, new EncodingAlias(zblb.a(new byte[]{}), 20280)
						, new EncodingAlias(zblb.a(new byte[]{}), 37)
						, new EncodingAlias(zblb.a(new byte[]{}), 20277)
						, new EncodingAlias(zblb.a(new byte[]{}), 870)
						, new EncodingAlias(zblb.a(new byte[]{}), 20278)
						, new EncodingAlias(zblb.a(new byte[]{}), 20905)
						, new EncodingAlias(zblb.a(new byte[]{}), 37)
						, new EncodingAlias(zblb.a(new byte[]{}), 37)
						, new EncodingAlias(zblb.a(new byte[]{}), 870)
						, new EncodingAlias(zblb.a(new byte[]{}), 20880)
						, new EncodingAlias(zblb.a(new byte[]{}), 1141)
						, new EncodingAlias(zblb.a(new byte[]{}), 1142)
						, new EncodingAlias(zblb.a(new byte[]{}), 1145)
						, new EncodingAlias(zblb.a(new byte[]{}), 1143)
						, new EncodingAlias(zblb.a(new byte[]{}), 1147)
						, new EncodingAlias(zblb.a(new byte[]{}), 1146)
						, new EncodingAlias(zblb.a(new byte[]{}), 1148)
						, new EncodingAlias(zblb.a(new byte[]{}), 1149)
						, new EncodingAlias(zblb.a(new byte[]{}), 1144)
						, new EncodingAlias(zblb.a(new byte[]{}), 20290)
						, new EncodingAlias(zblb.a(new byte[]{}), 20924)
						, new EncodingAlias(zblb.a(new byte[]{}), 1142)
						, new EncodingAlias(zblb.a(new byte[]{}), 1143)
						, new EncodingAlias(zblb.a(new byte[]{}), 1140)
						, new EncodingAlias(zblb.a(new byte[]{}), 28596)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 51936)
						, new EncodingAlias(zblb.a(new byte[]{}), 51932)
						, new EncodingAlias(zblb.a(new byte[]{}), 51949)
						, new EncodingAlias(zblb.a(new byte[]{}), 51932)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 54936)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 20106)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 38598)
						, new EncodingAlias(zblb.a(new byte[]{}), 52936)
						, new EncodingAlias(zblb.a(new byte[]{}), 20838)
						, new EncodingAlias(zblb.a(new byte[]{}), 858)
						, new EncodingAlias(zblb.a(new byte[]{}), 20924)
						, new EncodingAlias(zblb.a(new byte[]{}), 1047)
						, new EncodingAlias(zblb.a(new byte[]{}), 1140)
						, new EncodingAlias(zblb.a(new byte[]{}), 1141)
						, new EncodingAlias(zblb.a(new byte[]{}), 1142)
						, new EncodingAlias(zblb.a(new byte[]{}), 1143)
						, new EncodingAlias(zblb.a(new byte[]{}), 1144)
						, new EncodingAlias(zblb.a(new byte[]{}), 1145)
						, new EncodingAlias(zblb.a(new byte[]{}), 1146)
						, new EncodingAlias(zblb.a(new byte[]{}), 1147)
						, new EncodingAlias(zblb.a(new byte[]{}), 1148)
						, new EncodingAlias(zblb.a(new byte[]{}), 1149)
						, new EncodingAlias(zblb.a(new byte[]{}), 37)
						, new EncodingAlias(zblb.a(new byte[]{}), 1026)
						, new EncodingAlias(zblb.a(new byte[]{}), 20273)
						, new EncodingAlias(zblb.a(new byte[]{}), 20277)
						, new EncodingAlias(zblb.a(new byte[]{}), 20278)
						, new EncodingAlias(zblb.a(new byte[]{}), 20280)
						, new EncodingAlias(zblb.a(new byte[]{}), 20284)
						, new EncodingAlias(zblb.a(new byte[]{}), 20285)
						, new EncodingAlias(zblb.a(new byte[]{}), 20290)
						, new EncodingAlias(zblb.a(new byte[]{}), 20297)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 20420)
						, new EncodingAlias(zblb.a(new byte[]{}), 20423)
						, new EncodingAlias(zblb.a(new byte[]{}), 20424)
						, new EncodingAlias(zblb.a(new byte[]{}), 437)
						, new EncodingAlias(zblb.a(new byte[]{}), 500)
						, new EncodingAlias(zblb.a(new byte[]{}), 737)
						, new EncodingAlias(zblb.a(new byte[]{}), 775)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 850)
						, new EncodingAlias(zblb.a(new byte[]{}), 852)
						, new EncodingAlias(zblb.a(new byte[]{}), 855)
						, new EncodingAlias(zblb.a(new byte[]{}), 857)
						, new EncodingAlias(zblb.a(new byte[]{}), 860)
						, new EncodingAlias(zblb.a(new byte[]{}), 861)
						, new EncodingAlias(zblb.a(new byte[]{}), 862)
						, new EncodingAlias(zblb.a(new byte[]{}), 863)
						, new EncodingAlias(zblb.a(new byte[]{}), 864)
						, new EncodingAlias(zblb.a(new byte[]{}), 865)
						, new EncodingAlias(zblb.a(new byte[]{}), 866)
						, new EncodingAlias(zblb.a(new byte[]{}), 869)
						, new EncodingAlias(zblb.a(new byte[]{}), 870)
						, new EncodingAlias(zblb.a(new byte[]{}), 20871)
						, new EncodingAlias(zblb.a(new byte[]{}), 20880)
						, new EncodingAlias(zblb.a(new byte[]{}), 20905)
						, new EncodingAlias(zblb.a(new byte[]{}), 20105)
						, new EncodingAlias(zblb.a(new byte[]{}), 1200)
						, new EncodingAlias(zblb.a(new byte[]{}), 50220)
						, new EncodingAlias(zblb.a(new byte[]{}), 50220)
						, new EncodingAlias(zblb.a(new byte[]{}), 50220)
						, new EncodingAlias(zblb.a(new byte[]{}), 50221)
						, new EncodingAlias(zblb.a(new byte[]{}), 50222)
						, new EncodingAlias(zblb.a(new byte[]{}), 51932)
						, new EncodingAlias(zblb.a(new byte[]{}), 50225)
						, new EncodingAlias(zblb.a(new byte[]{}), 50225)
						, new EncodingAlias(zblb.a(new byte[]{}), 51949)
						, new EncodingAlias(zblb.a(new byte[]{}), 51949)
						, new EncodingAlias(zblb.a(new byte[]{}), 50225)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 874)
						, new EncodingAlias(zblb.a(new byte[]{}), 28603)
						, new EncodingAlias(zblb.a(new byte[]{}), 28605)
						, new EncodingAlias(zblb.a(new byte[]{}), 28592)
						, new EncodingAlias(zblb.a(new byte[]{}), 28593)
						, new EncodingAlias(zblb.a(new byte[]{}), 28594)
						, new EncodingAlias(zblb.a(new byte[]{}), 28595)
						, new EncodingAlias(zblb.a(new byte[]{}), 28596)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 38598)
						, new EncodingAlias(zblb.a(new byte[]{}), 28598)
						, new EncodingAlias(zblb.a(new byte[]{}), 28598)
						, new EncodingAlias(zblb.a(new byte[]{}), 28599)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 28592)
						, new EncodingAlias(zblb.a(new byte[]{}), 28593)
						, new EncodingAlias(zblb.a(new byte[]{}), 28594)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 28596)
						, new EncodingAlias(zblb.a(new byte[]{}), 38598)
						, new EncodingAlias(zblb.a(new byte[]{}), 28595)
						, new EncodingAlias(zblb.a(new byte[]{}), 28599)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 28605)
						, new EncodingAlias(zblb.a(new byte[]{}), 28592)
						, new EncodingAlias(zblb.a(new byte[]{}), 28592)
						, new EncodingAlias(zblb.a(new byte[]{}), 28593)
						, new EncodingAlias(zblb.a(new byte[]{}), 28593)
						, new EncodingAlias(zblb.a(new byte[]{}), 28594)
						, new EncodingAlias(zblb.a(new byte[]{}), 28594)
						, new EncodingAlias(zblb.a(new byte[]{}), 28595)
						, new EncodingAlias(zblb.a(new byte[]{}), 28595)
						, new EncodingAlias(zblb.a(new byte[]{}), 28596)
						, new EncodingAlias(zblb.a(new byte[]{}), 28596)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 28597)
						, new EncodingAlias(zblb.a(new byte[]{}), 28598)
						, new EncodingAlias(zblb.a(new byte[]{}), 28598)
						, new EncodingAlias(zblb.a(new byte[]{}), 28599)
						, new EncodingAlias(zblb.a(new byte[]{}), 28599)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 28592)
						, new EncodingAlias(zblb.a(new byte[]{}), 1361)
						, new EncodingAlias(zblb.a(new byte[]{}), 20866)
						, new EncodingAlias(zblb.a(new byte[]{}), 20866)
						, new EncodingAlias(zblb.a(new byte[]{}), 21866)
						, new EncodingAlias(zblb.a(new byte[]{}), 21866)
						, new EncodingAlias(zblb.a(new byte[]{}), 20866)
						, new EncodingAlias(zblb.a(new byte[]{}), 20866)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias(zblb.a(new byte[]{}), 949)
						, new EncodingAlias("", 28591)
						, new EncodingAlias("", 28592)
						, new EncodingAlias("", 28593)
						, new EncodingAlias("", 28594)
						, new EncodingAlias("", 28599)
						, new EncodingAlias("", 28605)
						, new EncodingAlias(zblb.a(new byte[]{}), 28591)
						, new EncodingAlias(zblb.a(new byte[]{}), 28592)
						, new EncodingAlias(zblb.a(new byte[]{}), 28593)
						, new EncodingAlias(zblb.a(new byte[]{}), 28594)
						, new EncodingAlias(zblb.a(new byte[]{}), 28599)
						, new EncodingAlias(zblb.a(new byte[]{}), 28605)
						, new EncodingAlias(zblb.a(new byte[]{}), 38598)
						, new EncodingAlias(zblb.a(new byte[]{}), 10000)
						, new EncodingAlias(zblb.a(new byte[]{}), 10000)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 20108)
						, new EncodingAlias(zblb.a(new byte[]{}), 20108)
						, new EncodingAlias(zblb.a(new byte[]{}), 858)
						, new EncodingAlias(zblb.a(new byte[]{}), 20107)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 20107)
						, new EncodingAlias(zblb.a(new byte[]{}), 874)
						, new EncodingAlias(zblb.a(new byte[]{}), 1200)
						, new EncodingAlias(zblb.a(new byte[]{}), 65000)
						, new EncodingAlias(zblb.a(new byte[]{}), 65001)
						, new EncodingAlias(zblb.a(new byte[]{}), 65000)
						, new EncodingAlias(zblb.a(new byte[]{}), 65001)
						, new EncodingAlias(zblb.a(new byte[]{}), 1200)
						, new EncodingAlias(zblb.a(new byte[]{}), 1201)
						, new EncodingAlias(zblb.a(new byte[]{}), 20127)
						, new EncodingAlias("", 20127)
						, new EncodingAlias(zblb.a(new byte[]{}), 1200)
						, new EncodingAlias(zblb.a(new byte[]{}), 1201)
						, new EncodingAlias(zblb.a(new byte[]{}), 1200)
						, new EncodingAlias(zblb.a(new byte[]{}), 12000)
						, new EncodingAlias(zblb.a(new byte[]{}), 12001)
						, new EncodingAlias(zblb.a(new byte[]{}), 12000)
						, new EncodingAlias(zblb.a(new byte[]{}), 65000)
						, new EncodingAlias(zblb.a(new byte[]{}), 65001)
						, new EncodingAlias(zblb.a(new byte[]{}), 65000)
						, new EncodingAlias(zblb.a(new byte[]{}), 65001)
						, new EncodingAlias(zblb.a(new byte[]{}), 28598)
						, new EncodingAlias(zblb.a(new byte[]{}), 1250)
						, new EncodingAlias(zblb.a(new byte[]{}), 1251)
						, new EncodingAlias(zblb.a(new byte[]{}), 1252)
						, new EncodingAlias(zblb.a(new byte[]{}), 1253)
						, new EncodingAlias(zblb.a(new byte[]{}), 1254)
						, new EncodingAlias(zblb.a(new byte[]{}), 1255)
						, new EncodingAlias(zblb.a(new byte[]{}), 1256)
						, new EncodingAlias(zblb.a(new byte[]{}), 1257)
						, new EncodingAlias(zblb.a(new byte[]{}), 1258)
						, new EncodingAlias(zblb.a(new byte[]{}), 874)
						, new EncodingAlias(zblb.a(new byte[]{}), 1252)
						, new EncodingAlias(zblb.a(new byte[]{}), 20000)
						, new EncodingAlias(zblb.a(new byte[]{}), 20002)
						, new EncodingAlias(zblb.a(new byte[]{}), 1250)
						, new EncodingAlias(zblb.a(new byte[]{}), 1251)
						, new EncodingAlias(zblb.a(new byte[]{}), 20001)
						, new EncodingAlias(zblb.a(new byte[]{}), 20003)
						, new EncodingAlias(zblb.a(new byte[]{}), 20004)
						, new EncodingAlias(zblb.a(new byte[]{}), 20005)
						, new EncodingAlias(zblb.a(new byte[]{}), 20261)
						, new EncodingAlias(zblb.a(new byte[]{}), 20269)
						, new EncodingAlias(zblb.a(new byte[]{}), 20936)
						, new EncodingAlias(zblb.a(new byte[]{}), 20949)
						, new EncodingAlias(zblb.a(new byte[]{}), 21027)
						, new EncodingAlias(zblb.a(new byte[]{}), 50227)
						, new EncodingAlias(zblb.a(new byte[]{}), 50229)
						, new EncodingAlias(zblb.a(new byte[]{}), 50931)
						, new EncodingAlias(zblb.a(new byte[]{}), 20833)
						, new EncodingAlias(zblb.a(new byte[]{}), 51936)
						, new EncodingAlias(zblb.a(new byte[]{}), 51932)
						, new EncodingAlias(zblb.a(new byte[]{}), 51932)
						, new EncodingAlias(zblb.a(new byte[]{}), 29001)
						, new EncodingAlias(zblb.a(new byte[]{}), 20106)
						, new EncodingAlias(zblb.a(new byte[]{}), 20108)
						, new EncodingAlias(zblb.a(new byte[]{}), 20107)
						, new EncodingAlias(zblb.a(new byte[]{}), 20105)
						, new EncodingAlias(zblb.a(new byte[]{}), 57006)
						, new EncodingAlias(zblb.a(new byte[]{}), 57003)
						, new EncodingAlias(zblb.a(new byte[]{}), 57002)
						, new EncodingAlias(zblb.a(new byte[]{}), 57010)
						, new EncodingAlias(zblb.a(new byte[]{}), 57008)
						, new EncodingAlias(zblb.a(new byte[]{}), 57009)
						, new EncodingAlias(zblb.a(new byte[]{}), 57007)
						, new EncodingAlias(zblb.a(new byte[]{}), 57011)
						, new EncodingAlias(zblb.a(new byte[]{}), 57004)
						, new EncodingAlias(zblb.a(new byte[]{}), 57005)
						, new EncodingAlias(zblb.a(new byte[]{}), 10004)
						, new EncodingAlias(zblb.a(new byte[]{}), 10029)
						, new EncodingAlias(zblb.a(new byte[]{}), 10008)
						, new EncodingAlias(zblb.a(new byte[]{}), 10002)
						, new EncodingAlias(zblb.a(new byte[]{}), 10082)
						, new EncodingAlias(zblb.a(new byte[]{}), 10007)
						, new EncodingAlias(zblb.a(new byte[]{}), 10006)
						, new EncodingAlias(zblb.a(new byte[]{}), 10005)
						, new EncodingAlias(zblb.a(new byte[]{}), 10079)
						, new EncodingAlias(zblb.a(new byte[]{}), 10001)
						, new EncodingAlias(zblb.a(new byte[]{}), 10003)
						, new EncodingAlias(zblb.a(new byte[]{}), 10010)
						, new EncodingAlias(zblb.a(new byte[]{}), 65001)
						, new EncodingAlias(zblb.a(new byte[]{}), 1252)
						, new EncodingAlias(zblb.a(new byte[]{}), 1252)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
						, new EncodingAlias(zblb.a(new byte[]{}), 950)
						, new EncodingAlias(zblb.a(new byte[]{}), 1252)
						, new EncodingAlias(zblb.a(new byte[]{}), 10021)
						, new EncodingAlias(zblb.a(new byte[]{}), 10081)
						, new EncodingAlias(zblb.a(new byte[]{}), 10017)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 932)
						, new EncodingAlias(zblb.a(new byte[]{}), 65000)
						, new EncodingAlias(zblb.a(new byte[]{}), 65001)
						, new EncodingAlias(zblb.a(new byte[]{}), 65000)
						, new EncodingAlias(zblb.a(new byte[]{}), 65001)
						, new EncodingAlias(zblb.a(new byte[]{}), 1252)
						, new EncodingAlias(zblb.a(new byte[]{}), 950)
						, new EncodingAlias(zblb.a(new byte[]{}), 936)
				};

		// Locale rows covering identifiers the platform may not report. Every ansi value here is
		// also a code page row's code page, so the later get_Item on it finds a CharsetInfo, and
		// identifier 1033, the last-resort default, is among them.
		LocaleCodePage[] localeCodePages =
				{
						new LocaleCodePage(1025, zblb.a(new byte[]{}), 1256, 1256, 1256, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1026, zblb.a(new byte[]{}), 1251, 1251, 1251, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1027, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1028, zblb.a(new byte[]{}), 950, 950, 950, zblb.a(new byte[]{}), zblb.a(new byte[]{})),
						new LocaleCodePage(1029, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1030, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1031, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1032, zblb.a(new byte[]{}), 1253, 28597, 1253, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1033, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1035, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1036, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1037, zblb.a(new byte[]{}), 1255, 1255, 1255, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1038, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1039, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1040, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1041, zblb.a(new byte[]{}), 932, 50220, 932, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1042, zblb.a(new byte[]{}), 949, 949, 949, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1043, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1044, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1045, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1046, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1048, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1049, zblb.a(new byte[]{}), 1251, 20866, 1251, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1050, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1051, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1053, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1054, zblb.a(new byte[]{}), 874, 874, 874, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1055, zblb.a(new byte[]{}), 1254, 28599, 1254, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1056, zblb.a(new byte[]{}), 1256, 1256, 1256, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1057, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1058, zblb.a(new byte[]{}), 1251, 21866, 1251, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1060, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1061, zblb.a(new byte[]{}), 1257, 28605, 28605, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1062, zblb.a(new byte[]{}), 1257, 28603, 28603, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1063, zblb.a(new byte[]{}), 1257, 28603, 28603, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1065, zblb.a(new byte[]{}), 1256, 1256, 1256, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1066, zblb.a(new byte[]{}), 1258, 1258, 1258, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1069, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1081, zblb.a(new byte[]{}), 1200, 65001, 65001, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1086, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1087, zblb.a(new byte[]{}), 1251, 1251, 1251, "kk", zblb.a(new byte[]{})),
						new LocaleCodePage(1110, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1124, zblb.a(new byte[]{}), 1252, 28591, 1252, zblb.a(new byte[]{}), zblb.a(new byte[]{})),
						new LocaleCodePage(2052, zblb.a(new byte[]{}), 936, 936, 936, zblb.a(new byte[]{}), zblb.a(new byte[]{})),
						new LocaleCodePage(2070, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(2074, zblb.a(new byte[]{}), 1250, 28592, 1250, "", zblb.a(new byte[]{})),
						new LocaleCodePage(3076, zblb.a(new byte[]{}), 950, 950, 950, zblb.a(new byte[]{}), zblb.a(new byte[]{})),
						new LocaleCodePage(3082, zblb.a(new byte[]{}), 1252, 28591, 1252, "", zblb.a(new byte[]{})),
						new LocaleCodePage(1, "", 1256, 1256, 1256, null, zblb.a(new byte[]{})),
						new LocaleCodePage(2, "", 1251, 1251, 1251, null, zblb.a(new byte[]{})),
						new LocaleCodePage(3, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(4, zblb.a(new byte[]{}), 936, 936, 936, null, zblb.a(new byte[]{})),
						new LocaleCodePage(5, "", 1250, 28592, 1250, null, zblb.a(new byte[]{})),
						new LocaleCodePage(6, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(7, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(8, "", 1253, 28597, 1253, null, zblb.a(new byte[]{})),
						new LocaleCodePage(9, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(10, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(11, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(12, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(13, "", 1255, 1255, 1255, null, zblb.a(new byte[]{})),
						new LocaleCodePage(14, "", 1250, 28592, 1250, null, zblb.a(new byte[]{})),
						new LocaleCodePage(15, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(16, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(17, "", 932, 50220, 932, null, zblb.a(new byte[]{})),
						new LocaleCodePage(18, "", 949, 949, 949, null, zblb.a(new byte[]{})),
						new LocaleCodePage(19, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(20, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(21, "", 1250, 28592, 1250, null, zblb.a(new byte[]{})),
						new LocaleCodePage(22, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(24, "", 1250, 28592, 1250, null, zblb.a(new byte[]{})),
						new LocaleCodePage(25, "", 1251, 20866, 1251, null, zblb.a(new byte[]{})),
						new LocaleCodePage(26, "", 1250, 28592, 1250, null, zblb.a(new byte[]{})),
						new LocaleCodePage(27, "", 1250, 28592, 1250, null, zblb.a(new byte[]{})),
						new LocaleCodePage(29, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(30, "", 874, 874, 874, null, zblb.a(new byte[]{})),
						new LocaleCodePage(31, "", 1254, 28599, 1254, null, zblb.a(new byte[]{})),
						new LocaleCodePage(32, "", 1256, 1256, 1256, null, zblb.a(new byte[]{})),
						new LocaleCodePage(33, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(34, "", 1251, 21866, 1251, null, zblb.a(new byte[]{})),
						new LocaleCodePage(36, "", 1250, 28592, 1250, null, zblb.a(new byte[]{})),
						new LocaleCodePage(37, "", 1257, 28605, 28605, null, zblb.a(new byte[]{})),
						new LocaleCodePage(38, "", 1257, 28603, 28603, null, zblb.a(new byte[]{})),
						new LocaleCodePage(39, "", 1257, 28603, 28603, null, zblb.a(new byte[]{})),
						new LocaleCodePage(41, "", 1256, 1256, 1256, null, zblb.a(new byte[]{})),
						new LocaleCodePage(42, "", 1258, 1258, 1258, null, zblb.a(new byte[]{})),
						new LocaleCodePage(45, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(57, "", 1200, 65001, 65001, null, zblb.a(new byte[]{})),
						new LocaleCodePage(62, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(63, "kk", 1251, 1251, 1251, null, zblb.a(new byte[]{})),
						new LocaleCodePage(86, "", 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(100, zblb.a(new byte[]{}), 1252, 28591, 1252, null, zblb.a(new byte[]{})),
						new LocaleCodePage(31748, zblb.a(new byte[]{}), 950, 950, 950, null, zblb.a(new byte[]{})),
						new LocaleCodePage(31770, "", 1251, 1251, 1251, null, zblb.a(new byte[]{}))
				};

		// Culture identifier whose handler is kept as sevenBitEncoding: the 1200 code page row
		// reuses it, other zero-flag rows use it as parent, and the merged code page order is
		// stored on it.
		int errorFallbackCodepage = 127;
		CodePageRegistry result = new CodePageRegistry();
		DecoderFallbackHandler sevenBitEncoding = null;

		// Every culture the platform factory reports; the same array is walked again for parents
		// and for Windows charsets, so later passes see the same order.
		CodePageFactory[] codePageFactoryArray = CodePageFactory.getCultures(CultureTypes.allCultures);
		for (CodePageFactory codePageFactory : codePageFactoryArray)
		{
			// One-element array used as tryGetValue's output slot; on a hit found[0] holds the
			// existing handler, and on a miss the value read back is replaced right after.
			DecoderFallbackHandler[] found = {encoding};
			boolean missing = !result.encodingsByCodePage.tryGetValue(codePageFactory.getLcid(), found);
			encoding = found[0];
			if (missing)
			{
				// The first culture to claim an identifier creates its handler; later cultures
				// with the same identifier reuse it and only add their name below.
				encoding = new DecoderFallbackHandler(codePageFactory.getLcid(), codePageFactory.getName());

				result.encodingsByCodePage.addItem(codePageFactory.getLcid(), encoding);

				encoding.setDisplayName(codePageFactory.getDisplayName());
				encoding.setNativeName(codePageFactory.getNativeName());

				// Keeps the platform culture on the handler; handlers created from the locale
				// table never receive one.
				encoding.setCultureInfo(codePageFactory);

				if (codePageFactory.getLcid() == errorFallbackCodepage)
					sevenBitEncoding = encoding;
			}

			// First name wins: a name already registered keeps its earlier handler, whichever
			// identifier it came from.
			if (!result.encodingsByName.containsKey(codePageFactory.getName()))
				result.encodingsByName.addItem(codePageFactory.getName(), encoding);
		}

		// Locale rows fill only identifiers the platform did not report; for identifiers already
		// present, the existing handler is kept and the row only contributes a name.
		for (LocaleCodePage page : localeCodePages)
		{
			DecoderFallbackHandler[] found = {encoding};
			boolean missing = !result.encodingsByCodePage.tryGetValue(page.getLcid(), found);
			encoding = found[0];
			if (missing)
			{
				encoding = new DecoderFallbackHandler(page.getLcid(), page.getName());

				result.encodingsByCodePage.addItem(page.getLcid(), encoding);

				// Display and native name both come from the row's last column, since there is no
				// platform culture to ask.
				encoding.setDisplayName(page.getFallbackName());
				encoding.setNativeName(page.getFallbackName());
			}

			if (!result.encodingsByName.containsKey(page.getName()))
				result.encodingsByName.addItem(page.getName(), encoding);
		}

		// Stays null when no culture reported identifier 127.
		result.sevenBitEncoding = sevenBitEncoding;

		// Parent links for platform cultures: the parent culture's handler when its identifier is
		// registered, else the handler itself, so every platform handler leaves this loop with a
		// non-null parent.
		for (CodePageFactory codePageFactory : codePageFactoryArray)
		{
			encoding = result.encodingsByCodePage.get_Item(codePageFactory.getLcid());

			if (codePageFactory.getParent() != null)
			{
				DecoderFallbackHandler[] parents = {null};
				boolean hasParent = result.encodingsByCodePage.tryGetValue(codePageFactory.getParent().getLcid(), parents);
				DecoderFallbackHandler parent = parents[0];
				if (hasParent)
					encoding.setParent(parent);
				else
					encoding.setParent(encoding);
			}
			else
			{
				encoding.setParent(encoding);
			}
		}

		// Only handlers still without a parent reach the name lookup, which means those the locale
		// table created, since platform handlers were linked in the previous loop.
		for (LocaleCodePage page : localeCodePages)
		{
			encoding = result.encodingsByCodePage.get_Item(page.getLcid());
			if (encoding.getParent() == null)
			{
				// A null culture name, or one not found in encodingsByName, makes the handler its
				// own parent; later passes compare encoding with getParent and rely on it being
				// non-null.
				if (page.getCultureName() != null)
				{
					DecoderFallbackHandler[] parents = {null};
					boolean hasParent = result.encodingsByName.tryGetValue(page.getCultureName(), parents);
					DecoderFallbackHandler parent = parents[0];
					if (hasParent)
						encoding.setParent(parent);
					else
						encoding.setParent(encoding);
				}
				else
					encoding.setParent(encoding);
			}
		}

		// Platform encodings, walked twice: once here to create CharsetInfo entries and again near
		// the end to give fallbacks to those still without one.
		EncodingInfo[] encodings = EncodingHelper.getEncodings();

		for (EncodingInfo encodingInfo : encodings)
		{
			TextEncoding encoding2 = encodingInfo.getEncoding();
			CharsetInfo[] found = {codePageInfo};
			// One CharsetInfo per code page; when two encodings share a code page, the first one's
			// name and web name are kept.
			boolean missing = !result.codePageInfos.tryGetValue(encoding2.getCodePage(), found);
			codePageInfo = found[0];
			if (missing)
			{
				codePageInfo = new CharsetInfo(encoding2.getCodePage(), encoding2.getName());
				codePageInfo.setWebName(encoding2.getWebName());

				// Marks the charset preferred when the detector table lists its code page,
				// compared under the same 16-bit unsigned mask used in mergeCodePages.
				for (int i = 0; i < CharsetDetectorData.codePages.length; i++)
					if ((CharsetDetectorData.codePages[i].codePage & 0xFFFF) == encoding2.getCodePage())
					{
						codePageInfo.setPreferred(true);
						break;
					}

				result.codePageInfos.addItem(encoding2.getCodePage(), codePageInfo);
			}

			// Registers the encoding's name even when its code page was already present, pointing
			// the name at the earlier CharsetInfo; a name already registered is left alone.
			if (!result.infosByName.containsKey(encoding2.getName()))
				result.infosByName.addItem(encoding2.getName(), codePageInfo);
		}

		// Binds each code page row to a handler and three charsets. This must run before the
		// alias, override and fallback passes, which read the charsets and fallbacks made here.
		for (CodePageInfo codePageInfo2 : infoArray)
		{
			if (codePageInfo2.getFlags() == 0)
			{
				// For the 1200 row, when identifier 127 was reported, that handler itself is
				// bound, so its display name is overwritten from the row. Other zero-flag rows get
				// a new handler with identifier 0 that enters neither map and is reachable only
				// through its charset's fallback.
				if (codePageInfo2.getCodePage() == 1200 && sevenBitEncoding != null)
					encoding = sevenBitEncoding;
				else
				{
					encoding = new DecoderFallbackHandler(0, null);
					encoding.setParent(sevenBitEncoding);
				}

				encoding.setDisplayName(codePageInfo2.getDisplayName());
			}
			else
			{
				// The flags key is tried first and the alias name second; the name lookup runs
				// only when the key misses, and a handler is created and registered under both
				// keys only when both miss. For the 932 row the key is 17, which the locale table
				// registers.
				DecoderFallbackHandler[] found = {encoding};
				boolean missing = !result.encodingsByCodePage.tryGetValue(codePageInfo2.getFlags(), found)
						&& !result.encodingsByName.tryGetValue(codePageInfo2.getAlias(), found);
				encoding = found[0];
				if (missing)
				{
					encoding = new DecoderFallbackHandler(codePageInfo2.getFlags(), codePageInfo2.getAlias());
					result.encodingsByCodePage.addItem(codePageInfo2.getFlags(), encoding);
					result.encodingsByName.addItem(codePageInfo2.getAlias(), encoding);
				}
			}

			CharsetInfo[] charsets = {codePageInfo};
			boolean missingWindows = !result.codePageInfos.tryGetValue(codePageInfo2.getCodePage(), charsets);
			CharsetInfo windowsCharset = charsets[0];
			// Creates the charset when the platform lacked this code page, marks it preferred and
			// registers it under the row's name.
			if (missingWindows)
			{
				windowsCharset = new CharsetInfo(codePageInfo2.getCodePage(), codePageInfo2.getName());
				windowsCharset.setPreferred(true);

				result.infosByName.addItem(windowsCharset.getName(), windowsCharset);
				result.codePageInfos.addItem(windowsCharset.getCodePage(), windowsCharset);
			}
			// initialize runs for every row's charset, whether it was just created or came from
			// the platform list.
			windowsCharset.initialize();

			encoding.setWindowsCharset(windowsCharset);

			// Two-way link: the handler points at the charset and the charset's fallback points
			// back at the handler. Later passes call getFallback on these charsets and rely on it
			// being set.
			windowsCharset.setFallback(encoding);

			charsets[0] = windowsCharset;
			// The MIME charset is the ansiCodePage charset when listed, else the row's own
			// charset; the 1251 row uses 20866's CharsetInfo when present, otherwise the 1251 one.
			boolean missingMime = !result.codePageInfos.tryGetValue(codePageInfo2.getAnsiCodePage(), charsets);
			CharsetInfo mimeCharset = charsets[0];
			// The row's own code page was guaranteed a CharsetInfo just above, so this get_Item
			// always finds it.
			if (missingMime)
				mimeCharset = result.codePageInfos.get_Item(codePageInfo2.getCodePage());
			encoding.setMimeCharset(mimeCharset);

			charsets[0] = mimeCharset;
			// The web charset is chosen the same way from oemCodePage, again falling back to the
			// row's own charset.
			boolean missingWeb = !result.codePageInfos.tryGetValue(codePageInfo2.getOemCodePage(), charsets);
			codePageInfo = charsets[0];
			if (missingWeb)
				codePageInfo = result.codePageInfos.get_Item(codePageInfo2.getCodePage());
			encoding.setWebCharset(codePageInfo);
		}

		for (EncodingAlias encodingAlias : encodingAliases)
		{
			CharsetInfo[] charsets = {codePageInfo};
			// Aliases run after the platform names and code page rows, so they can redirect any of
			// those names.
			boolean missing = !result.infosByName.tryGetValue(encodingAlias.getName(), charsets);
			CharsetInfo existing = charsets[0];
			if (missing)
			{
				// Not yet named: the alias is added only when its code page has a CharsetInfo, and
				// otherwise the name stays unregistered.
				charsets[0] = existing;
				boolean found = result.codePageInfos.tryGetValue(encodingAlias.getCodePage(), charsets);
				codePageInfo = charsets[0];
				if (found)
					result.infosByName.addItem(encodingAlias.getName(), codePageInfo);
			}
			else
			{
				charsets[0] = existing;
				// Re-points the name only when it currently maps to another code page and the
				// alias's code page exists. A name that the platform mapped to 1252 and that an
				// alias row maps to 28591 ends up on 28591's charset.
				boolean replace = charsets[0].getCodePage() != encodingAlias.getCodePage() &&
						result.codePageInfos.tryGetValue(encodingAlias.getCodePage(), charsets);
				codePageInfo = charsets[0];
				if (replace)
					result.infosByName.set_Item(encodingAlias.getName(), codePageInfo);
			}
		}

		// Culture overrides run after the code page rows, so for the handlers they find by name
		// they replace the MIME and web charsets set there, each only with a charset that exists.
		for (CultureCodePage codePageNameEx : cultureNameToCodePage)
		{
			DecoderFallbackHandler[] found = {encoding};
			boolean exists = result.encodingsByName.tryGetValue(codePageNameEx.getCulture(), found);
			encoding = found[0];
			if (exists)
			{
				CharsetInfo[] charsets = {codePageInfo};
				boolean hasMime = result.codePageInfos.tryGetValue(codePageNameEx.getAnsiCodePage(), charsets);
				CharsetInfo mimeCharset = charsets[0];
				if (hasMime)
					encoding.setMimeCharset(mimeCharset);

				charsets[0] = mimeCharset;
				boolean hasWeb = result.codePageInfos.tryGetValue(codePageNameEx.getOemCodePage(), charsets);
				codePageInfo = charsets[0];
				if (hasWeb)
					encoding.setWebCharset(codePageInfo);
			}
		}

		// Platform cultures whose handler still has no Windows charset, meaning no code page row
		// bound it, get one derived from the culture's own ANSI code page.
		for (CodePageFactory codePageFactory : codePageFactoryArray)
		{
			encoding = result.encodingsByCodePage.get_Item(codePageFactory.getLcid());
			if (encoding.getWindowsCharset() == null)
			{
				int targetCodePage = codePageFactory.getTextInfo().getAnsiCodePage();
				// Values of 500 or less, and values that are not among the code page rows, fall
				// back to 1200. So 437 becomes 1200, 1252 stays 1252, and 65001 becomes 1200.
				if (targetCodePage > 500)
				{
					boolean validCodepage = false;

					for (CodePageInfo codePageInfo2 : infoArray)
						if (targetCodePage == codePageInfo2.getCodePage())
						{
							validCodepage = true;
							break;
						}

					if (!validCodepage)
						targetCodePage = 1200;
				}
				else
					targetCodePage = 1200;

				// get_Item succeeds because every code page row, 1200 included, was given a
				// CharsetInfo earlier.
				codePageInfo = result.codePageInfos.get_Item(targetCodePage);

				encoding.setWindowsCharset(codePageInfo);

				// A child that shares its parent's Windows charset copies the parent's MIME and
				// web charsets, overwriting any the culture overrides set.
				if (encoding != encoding.getParent())
				{
					if (encoding.getWindowsCharset() == encoding.getParent().getWindowsCharset())
					{
						encoding.setMimeCharset(encoding.getParent().getMimeCharset());
						encoding.setWebCharset(encoding.getParent().getWebCharset());
					}
				}

				// Anything still missing comes from the handler bound to the chosen Windows
				// charset, which the code page rows set for every such charset.
				if (encoding.getMimeCharset() == null)
					encoding.setMimeCharset(codePageInfo.getFallback().getMimeCharset());

				if (encoding.getWebCharset() == null)
					encoding.setWebCharset(codePageInfo.getFallback().getWebCharset());
			}
		}

		// Same assignment for locale-table handlers that nothing has bound yet, but the three
		// charsets come from the row's columns.
		for (LocaleCodePage localeInfoAlt : localeCodePages)
		{
			encoding = result.encodingsByCodePage.get_Item(localeInfoAlt.getLcid());

			if (encoding.getWindowsCharset() == null)
			{
				// The ansi column is read with get_Item; the table keeps it within the code page
				// rows so the lookup finds a charset.
				int targetCodePage = localeInfoAlt.getAnsiCodePage();
				codePageInfo = result.codePageInfos.get_Item(targetCodePage);

				encoding.setWindowsCharset(codePageInfo);

				CharsetInfo[] charsets = {null};
				// MIME from the oem column and web from the mac column, each applied only when
				// codePageInfos has that code page.
				boolean hasMime = result.codePageInfos.tryGetValue(localeInfoAlt.getOemCodePage(), charsets);
				CharsetInfo mimeCharset = charsets[0];
				if (hasMime)
					encoding.setMimeCharset(mimeCharset);

				charsets[0] = mimeCharset;
				boolean hasWeb = result.codePageInfos.tryGetValue(localeInfoAlt.getMacCodePage(), charsets);
				CharsetInfo webCharset = charsets[0];
				if (hasWeb)
					encoding.setWebCharset(webCharset);

				// Parent values fill only the charsets still null here, unlike the
				// platform-culture pass, which overwrites both.
				if (encoding != encoding.getParent())
				{
					if (encoding.getWindowsCharset() == encoding.getParent().getWindowsCharset())
					{
						if (encoding.getMimeCharset() == null)
							encoding.setMimeCharset(encoding.getParent().getMimeCharset());

						if (encoding.getWebCharset() == null)
							encoding.setWebCharset(encoding.getParent().getWebCharset());
					}
				}

				// Remaining gaps are filled from the Windows charset's fallback handler, as in the
				// platform-culture pass.
				if (encoding.getMimeCharset() == null)
					encoding.setMimeCharset(codePageInfo.getFallback().getMimeCharset());

				if (encoding.getWebCharset() == null)
					encoding.setWebCharset(codePageInfo.getFallback().getWebCharset());
			}
		}

		// Second walk over the platform encodings; charsets not bound by a code page row still
		// lack a fallback handler and get one here.
		for (EncodingInfo encoding3 : encodings)
		{
			codePageInfo = result.codePageInfos.get_Item(encoding3.getCodePage());

			if (codePageInfo.getFallback() == null)
			{
				int targetCodePage = 1200;

				TextEncoding[] alternates = {null};
				// Asks the charset for a platform encoding; its code page is kept only when it
				// matches a code page row, otherwise 1200. An encoding resolving to 1252 takes the
				// 1252 row's handler, and one resolving to 20127 takes the 1200 row's handler.
				boolean hasAlternate = codePageInfo.tryGetEncoding(alternates);
				TextEncoding alternateEncoding = alternates[0];
				if (hasAlternate)
				{
					targetCodePage = EncodingHelper.getCodePage(alternateEncoding);

					boolean validCodepage = false;

					for (CodePageInfo codePageInfo2 : infoArray)
						if (targetCodePage == codePageInfo2.getCodePage())
						{
							validCodepage = true;
							break;
						}

					if (!validCodepage)
						targetCodePage = 1200;
				}

				// Every target is a code page row's charset, whose fallback was set when the rows
				// were bound, so each platform charset leaves this loop with a non-null fallback.
				codePageInfo.setFallback(result.codePageInfos.get_Item(targetCodePage).getFallback());
			}
		}

		// Runs after both earlier fallback passes, so a matching row overwrites whatever fallback
		// they set.
		for (CodePageName codePageName : nameArray)
		{
			CharsetInfo[] charsets = {codePageInfo};
			DecoderFallbackHandler[] found = {encoding};
			// Both lookups must hit; the name lookup is skipped when the code page has no
			// CharsetInfo.
			boolean matched = result.codePageInfos.tryGetValue(codePageName.getCodePage(), charsets) &&
					result.encodingsByName.tryGetValue(codePageName.getName(), found);
			codePageInfo = charsets[0];
			encoding = found[0];
			if (matched)
				codePageInfo.setFallback(encoding);
		}

		// Default handler selection: the current culture's identifier first, and the fallback
		// culture's only when the first lookup misses.
		DecoderFallbackHandler[] defaults = {result.defaultEncoding};
		boolean noDefault = !result.encodingsByCodePage.tryGetValue(CodePageFactory.getCurrentCulture().getLcid(), defaults)
				&& !result.encodingsByCodePage.tryGetValue(CodePageFactory.getFallbackCulture().getLcid(), defaults);
		result.defaultEncoding = defaults[0];
		// Identifier 1033 is a locale-table row, so this get_Item finds a handler even when the
		// platform reports neither culture.
		if (noDefault)
			result.defaultEncoding = result.encodingsByCodePage.get_Item(1033);

		// An explicit name overrides the culture-based choice; the static initializer passes null,
		// so the culture-based choice stands there.
		if (defaultEncodingName != null)
			result.defaultEncoding = result.encodingsByName.get_Item(defaultEncodingName);

		// Built from the final default handler's MIME, web and Windows charsets plus the detector
		// table, so it must follow the default's selection.
		result.codePageOrder = mergeCodePages(result.defaultEncoding, null);

		// The same array instance is stored on sevenBitEncoding and on the registry, and the
		// default handler gets a reference back to the registry.
		sevenBitEncoding.setCodePageOrder(result.codePageOrder);
		result.defaultEncoding.setRegistry(result);

		return result;
	}

	/**
	 * Plain holder for the maps and handles createRegistry fills; its fields are package-private
	 * and mutable, and nothing here synchronizes access.
	 */
	static class CodePageRegistry
	{
		/**
		 * Handlers keyed by culture or locale identifier, plus any created under a code page row's
		 * flags value.
		 */
		Dictionary<Integer, DecoderFallbackHandler> encodingsByCodePage = new Dictionary<Integer,
				DecoderFallbackHandler>(keyComparer);
		/**
		 * Handlers keyed by name through the library's name comparer; the first handler registered
		 * under a name keeps it.
		 */
		Dictionary<String, DecoderFallbackHandler> encodingsByName = new Dictionary<String,
				DecoderFallbackHandler>(StringComparer.getNameComparer());
		/**
		 * Chosen at the end of createRegistry; it also holds a reference to this registry.
		 */
		DecoderFallbackHandler defaultEncoding;
		/**
		 * Handler for identifier 127, or null when the platform did not report it.
		 */
		DecoderFallbackHandler sevenBitEncoding;
		/**
		 * Result of mergeCodePages for the default handler with no caller list.
		 */
		int[] codePageOrder;
		/**
		 * CharsetInfo per code page, from platform encodings and code page rows; once
		 * createRegistry finishes, each platform encoding's entry has a fallback assigned.
		 */
		Dictionary<Integer, CharsetInfo> codePageInfos = new Dictionary<Integer, CharsetInfo>(keyComparer);
		/**
		 * Platform encoding names, code page row names and alias names mapped to CharsetInfo;
		 * aliases may have re-pointed earlier names.
		 */
		Dictionary<String, CharsetInfo> infosByName = new Dictionary<String, CharsetInfo>(StringComparer
				.getNameComparer());
	}
}
