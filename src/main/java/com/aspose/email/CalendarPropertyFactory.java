/*
 * Turns a calendar property keyword and its text value into a CalendarProperty object by
 * dispatching on the keyword. The single shared instance fills the handlers dictionary once in its
 * private constructor, pairing each keyword with a nested creator. create looks the key up and
 * delegates to that creator, and a key with no creator becomes a CustomCalendarProperty. Several
 * creators parse the value and then return a shared static constant of the target type when
 * equalsProperty matches, so recognized values resolve to one instance.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

class CalendarPropertyFactory implements CalendarPropertyCreator {
	/**
	 * Keyword-to-creator table filled by the constructor; it is package-visible and not final, so
	 * other code in the package can reach and change it after the singleton is built.
	 */
	Dictionary<String, CalendarPropertyCreator> handlers = new Dictionary<String, CalendarPropertyCreator>();

	/**
	 * Creator registered for propertyKeywordOne; wraps the value in NormalizedText. Like every
	 * nested creator it ignores the key argument, which the outer create still passes through.
	 */
	private static class DefaultFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public DefaultFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new NormalizedText(value);
		}
	}

	/**
	 * Creator for propertyKeywordTwo: returns a new AddressValue for every value, with no shared
	 * constants to match against.
	 */
	private static class BinaryFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public BinaryFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new AddressValue(value);
		}
	}

	/**
	 * Creator registered under a string literal in the constructor rather than a CalendarProperty
	 * keyword; builds a ByteCalendarProperty from the value.
	 */
	private static class ByteFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public ByteFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new ByteCalendarProperty(value);
		}
	}

	/**
	 * Creator for propertyKeywordThree; parses the value into an EnumValue and swaps in one of
	 * five shared constants when one matches.
	 */
	private static class TypeDetectFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public TypeDetectFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			// The candidate is always built first because equalsProperty needs an object to
			// compare against; it is discarded when a constant matches. Checks run in the order
			// kindW, kindX, kindY, kindZ, kindA, and the first match wins.
			EnumValue val = new EnumValue(value);
			if (EnumValue.kindW.equalsProperty(val)) {
				return EnumValue.kindW;
			}

			if (EnumValue.kindX.equalsProperty(val)) {
				return EnumValue.kindX;
			}

			if (EnumValue.kindY.equalsProperty(val)) {
				return EnumValue.kindY;
			}

			if (EnumValue.kindZ.equalsProperty(val)) {
				return EnumValue.kindZ;
			}

			if (EnumValue.kindA.equalsProperty(val)) {
				return EnumValue.kindA;
			}

			// No constant matched, so the freshly parsed object is returned; two calls with such a
			// value yield distinct instances.
			return val;
		}
	}

	/**
	 * Creator for propertyKeywordFour; always a new ReplyCalendarProperty.
	 */
	private static class ReplyFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public ReplyFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new ReplyCalendarProperty(value);
		}
	}

	/**
	 * Creator for propertyKeywordFive; always a new EncodedCalendarProperty.
	 */
	private static class EncodedFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public EncodedFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new EncodedCalendarProperty(value);
		}
	}

	/**
	 * Creator for propertyKeywordSix; always a new ContentCalendarProperty.
	 */
	private static class ContentFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public ContentFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new ContentCalendarProperty(value);
		}
	}

	/**
	 * Creator for propertyKeywordSeven; only the constants second and fifth are checked, so any
	 * other value returns the new ThreadCalendarProperty.
	 */
	private static class ThreadFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public ThreadFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			ThreadCalendarProperty val = new ThreadCalendarProperty(value);
			if (ThreadCalendarProperty.second.equalsProperty(val)) {
				return ThreadCalendarProperty.second;
			}

			if (ThreadCalendarProperty.fifth.equalsProperty(val)) {
				return ThreadCalendarProperty.fifth;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordEight; always a new AddressCalendarProperty.
	 */
	private static class AddressFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public AddressFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new AddressCalendarProperty(value);
		}
	}

	/**
	 * Creator for propertyKeywordNine; tests the EncodingCalendarProperty constants in the order
	 * first, second, fourth, third.
	 */
	private static class EncodingFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public EncodingFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			EncodingCalendarProperty val = new EncodingCalendarProperty(value);

			// This order changes the result only if two constants are equal by equalsProperty, in
			// which case the earlier check wins.
			if (EncodingCalendarProperty.first.equalsProperty(val)) {
				return EncodingCalendarProperty.first;
			}

			if (EncodingCalendarProperty.second.equalsProperty(val)) {
				return EncodingCalendarProperty.second;
			}

			if (EncodingCalendarProperty.fourth.equalsProperty(val)) {
				return EncodingCalendarProperty.fourth;
			}

			if (EncodingCalendarProperty.third.equalsProperty(val)) {
				return EncodingCalendarProperty.third;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordTen; always a new AttachmentCalendarProperty.
	 */
	private static class AttachmentFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public AttachmentFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new AttachmentCalendarProperty(value);
		}
	}

	/**
	 * Creator for propertyKeywordEleven; builds a StringIdentifier from the value.
	 */
	private static class MimeFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public MimeFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new StringIdentifier(value);
		}
	}

	/**
	 * Creator for propertyKeywordTwelve; checks all seven SharedCalendarProperty constants, whose
	 * constructor uses the same keyword.
	 */
	private static class SharedFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public SharedFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			// Example: create(propertyKeywordTwelve, v) lands here; the new object holds v
			// unquoted, and if equalsProperty reports it equal to first, first itself is returned
			// and the new object is dropped.
			SharedCalendarProperty val = new SharedCalendarProperty(value);
			if (SharedCalendarProperty.first.equalsProperty(val)) {
				return SharedCalendarProperty.first;
			}

			if (SharedCalendarProperty.second.equalsProperty(val)) {
				return SharedCalendarProperty.second;
			}

			if (SharedCalendarProperty.third.equalsProperty(val)) {
				return SharedCalendarProperty.third;
			}

			if (SharedCalendarProperty.fourth.equalsProperty(val)) {
				return SharedCalendarProperty.fourth;
			}

			if (SharedCalendarProperty.fifth.equalsProperty(val)) {
				return SharedCalendarProperty.fifth;
			}

			if (SharedCalendarProperty.sixth.equalsProperty(val)) {
				return SharedCalendarProperty.sixth;
			}

			if (SharedCalendarProperty.seventh.equalsProperty(val)) {
				return SharedCalendarProperty.seventh;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordThirteen; tests HeaderCalendarProperty.second before first.
	 */
	private static class HeaderFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public HeaderFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			HeaderCalendarProperty val = new HeaderCalendarProperty(value);
			if (HeaderCalendarProperty.second.equalsProperty(val)) {
				return HeaderCalendarProperty.second;
			}

			if (HeaderCalendarProperty.first.equalsProperty(val)) {
				return HeaderCalendarProperty.first;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordFourteen; matches against the two StringValueConstant values.
	 */
	private static class ImageFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public ImageFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			StringValueConstant val = new StringValueConstant(value);
			if (StringValueConstant.valueOne.equalsProperty(val)) {
				return StringValueConstant.valueOne;
			}

			if (StringValueConstant.valueTwo.equalsProperty(val)) {
				return StringValueConstant.valueTwo;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordFifteen; matches against the three TokenConstant values.
	 */
	private static class FieldFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public FieldFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			TokenConstant val = new TokenConstant(value);
			if (TokenConstant.tokenOne.equalsProperty(val)) {
				return TokenConstant.tokenOne;
			}

			if (TokenConstant.tokenTwo.equalsProperty(val)) {
				return TokenConstant.tokenTwo;
			}

			if (TokenConstant.tokenThree.equalsProperty(val)) {
				return TokenConstant.tokenThree;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordSixteen; matches against the four ShortValueType constants, whose
	 * constructor uses the same keyword.
	 */
	private static class RecipientFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public RecipientFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			ShortValueType val = new ShortValueType(value);

			if (ShortValueType.first.equalsProperty(val)) {
				return ShortValueType.first;
			}

			if (ShortValueType.second.equalsProperty(val)) {
				return ShortValueType.second;
			}

			if (ShortValueType.third.equalsProperty(val)) {
				return ShortValueType.third;
			}

			if (ShortValueType.fourth.equalsProperty(val)) {
				return ShortValueType.fourth;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordSeventeen; matches against the two GenericCalendarProperty
	 * constants.
	 */
	private static class PropertyFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public PropertyFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			GenericCalendarProperty val = new GenericCalendarProperty(value);
			if (GenericCalendarProperty.first.equalsProperty(val)) {
				return GenericCalendarProperty.first;
			}

			if (GenericCalendarProperty.second.equalsProperty(val)) {
				return GenericCalendarProperty.second;
			}

			return val;
		}
	}

	/**
	 * Creator for propertyKeywordEighteen; always a new MailAddressValue.
	 */
	private static class AttachmentPartFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public AttachmentPartFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new MailAddressValue(value);
		}
	}

	/**
	 * Creator for propertyKeywordTwentyTwo; always a new VCardStringValue.
	 */
	private static class SignatureFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public SignatureFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new VCardStringValue(value);
		}
	}

	/**
	 * Creator for propertyKeywordNineteen; always a new TextValueNode.
	 */
	private static class DateFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public DateFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new TextValueNode(value);
		}
	}

	/**
	 * Creator for propertyKeywordTwenty; the value is passed through TextUtil.unescape here,
	 * before FlaggedName receives it.
	 */
	private static class CertificateFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public CertificateFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			return new FlaggedName(TextUtil.unescape(value));
		}
	}

	/**
	 * Creator for propertyKeywordTwentyOne and the longest chain, testing fourteen
	 * ContentTypeCalendarProperty constants one after another, so an unmatched value costs
	 * fourteen equalsProperty calls before the new object is returned.
	 */
	private static class ContentTypeFactory implements CalendarPropertyCreator {
		private CalendarPropertyFactory s;

		public ContentTypeFactory(CalendarPropertyFactory s) {
			setS(s);
		}

		private void setS(CalendarPropertyFactory value) {
			s = value;
		}

		@Override
		public final CalendarProperty create(String key, String value) {
			ContentTypeCalendarProperty val = new ContentTypeCalendarProperty(value);
			if (ContentTypeCalendarProperty.first.equalsProperty(val)) {
				return ContentTypeCalendarProperty.first;
			}

			if (ContentTypeCalendarProperty.second.equalsProperty(val)) {
				return ContentTypeCalendarProperty.second;
			}

			if (ContentTypeCalendarProperty.third.equalsProperty(val)) {
				return ContentTypeCalendarProperty.third;
			}

			if (ContentTypeCalendarProperty.fourth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.fourth;
			}

			if (ContentTypeCalendarProperty.fifth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.fifth;
			}

			if (ContentTypeCalendarProperty.sixth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.sixth;
			}

			if (ContentTypeCalendarProperty.seventh.equalsProperty(val)) {
				return ContentTypeCalendarProperty.seventh;
			}

			if (ContentTypeCalendarProperty.eighth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.eighth;
			}

			if (ContentTypeCalendarProperty.ninth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.ninth;
			}

			if (ContentTypeCalendarProperty.tenth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.tenth;
			}

			if (ContentTypeCalendarProperty.eleventh.equalsProperty(val)) {
				return ContentTypeCalendarProperty.eleventh;
			}

			if (ContentTypeCalendarProperty.twelfth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.twelfth;
			}

			if (ContentTypeCalendarProperty.thirteenth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.thirteenth;
			}

			if (ContentTypeCalendarProperty.fourteenth.equalsProperty(val)) {
				return ContentTypeCalendarProperty.fourteenth;
			}

			return val;
		}
	}

	// the singleton instance.
	public static CalendarPropertyFactory getInstance() {
		// instance is a static final field set during class initialization, so the handlers table
		// is complete before any caller receives it.
		return instance;
	}

	private static final CalendarPropertyFactory instance = new CalendarPropertyFactory();

	/**
	 * Private, so getInstance is the only way to reach the table; each registration pairs a
	 * keyword with a fresh creator that holds this factory.
	 */
	private CalendarPropertyFactory() {
		handlers.set_Item(CalendarProperty.propertyKeywordOne, createDefaultFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordTwo, createBinaryFactory());
		handlers.set_Item("", createByteFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordThree, createTypeDetectFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordFour, createReplyFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordFive, createEncodedFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordSix, createContentFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordSeven, createThreadFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordEight, createAddressFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordNine, createEncodingFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordTen, createAttachmentFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordEleven, createMimeFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordTwelve, createSharedFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordThirteen, createHeaderFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordFourteen, createImageFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordFifteen, createFieldFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordSixteen, createRecipientFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordSeventeen, createPropertyFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordEighteen, createAttachmentPartFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordNineteen, createDateFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordTwenty, createCertificateFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordTwentyOne, createContentTypeFactory());
		handlers.set_Item(CalendarProperty.propertyKeywordTwentyTwo, createSignatureFactory());
	}

	/**
	 * The create*Factory helpers are private and are called only from the constructor.
	 */
	private CalendarPropertyCreator createDefaultFactory() {
		return new DefaultFactory(this);
	}

	private CalendarPropertyCreator createBinaryFactory() {
		return new BinaryFactory(this);
	}

	private CalendarPropertyCreator createByteFactory() {
		return new ByteFactory(this);
	}

	private CalendarPropertyCreator createTypeDetectFactory() {
		return new TypeDetectFactory(this);
	}

	private CalendarPropertyCreator createReplyFactory() {
		return new ReplyFactory(this);
	}

	private CalendarPropertyCreator createEncodedFactory() {
		return new EncodedFactory(this);
	}

	private CalendarPropertyCreator createContentFactory() {
		return new ContentFactory(this);
	}

	private CalendarPropertyCreator createThreadFactory() {
		return new ThreadFactory(this);
	}

	private CalendarPropertyCreator createAddressFactory() {
		return new AddressFactory(this);
	}

	private CalendarPropertyCreator createEncodingFactory() {
		return new EncodingFactory(this);
	}

	private CalendarPropertyCreator createAttachmentFactory() {
		return new AttachmentFactory(this);
	}

	private CalendarPropertyCreator createMimeFactory() {
		return new MimeFactory(this);
	}

	private CalendarPropertyCreator createSharedFactory() {
		return new SharedFactory(this);
	}

	private CalendarPropertyCreator createHeaderFactory() {
		return new HeaderFactory(this);
	}

	private CalendarPropertyCreator createImageFactory() {
		return new ImageFactory(this);
	}

	private CalendarPropertyCreator createFieldFactory() {
		return new FieldFactory(this);
	}

	private CalendarPropertyCreator createRecipientFactory() {
		return new RecipientFactory(this);
	}

	private CalendarPropertyCreator createPropertyFactory() {
		return new PropertyFactory(this);
	}

	private CalendarPropertyCreator createAttachmentPartFactory() {
		return new AttachmentPartFactory(this);
	}

	private CalendarPropertyCreator createSignatureFactory() {
		return new SignatureFactory(this);
	}

	private CalendarPropertyCreator createDateFactory() {
		return new DateFactory(this);
	}

	private CalendarPropertyCreator createCertificateFactory() {
		return new CertificateFactory(this);
	}

	private CalendarPropertyCreator createContentTypeFactory() {
		return new ContentTypeFactory(this);
	}

	@Override
	public final CalendarProperty create(String key, String value) {
		// containsKey guards get_Item, so an unregistered key reaches the custom branch instead of
		// a lookup of a missing entry.
		CalendarPropertyCreator handler = handlers.containsKey(key) ? handlers.get_Item(key) : null;
		if (handler != null) {
			// The key is passed on, though no nested creator reads it.
			return handler.create(key, value);
		} else {
			if (isNotEmpty(key)) {
				// An unregistered key is kept, together with its value, in a
				// CustomCalendarProperty, so the original keyword is not lost.
				return new CustomCalendarProperty(key, value);
			}
			return new CustomCalendarProperty(key, value);
		}
	}

	private boolean isNotEmpty(String key) {
		return StringHelper.startsWith(key, "")
					&& key.length() > "".length();
	}
}
