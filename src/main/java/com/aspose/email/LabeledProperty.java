/*
 * An abstract iCalendar component whose accessors each look up a content line under a fixed name
 * through getParameter and cast it. The public getters cast directly, so a line of another class
 * throws ClassCastException. The package-level getters return null instead. The textConst28 and
 * textConst29 names are each read under two different classes. Instances sort by the value of the
 * line named textConst8: compareTo casts its argument and passes it to compareKey.
 */
package com.aspose.email;

abstract class LabeledProperty extends ICalComponent implements Comparable {
	static final String primaryLabel = ResourceStringDecoder.decode(new byte[] {});
	static final String secondaryLabel = ResourceStringDecoder.decode(new byte[] {});

	public StringProperty getHeaderItem() {
		return (StringProperty) getParameter(ContentLine.textConst8);
	}

	public BiasProperty getSecondaryRecord() {
		return (BiasProperty) getParameter(ContentLine.textConst28);
	}

	public DaylightBiasProperty getTertiaryRecord() {
		return (DaylightBiasProperty) getParameter(ContentLine.textConst29);
	}

	// the offsets from UTC before and during the observance
	final TypeProperty getOffsetFrom() {
		ContentLine line = getParameter(ContentLine.textConst28);
		return line instanceof TypeProperty ? (TypeProperty) line : null;
	}

	final ClassProperty getOffsetTo() {
		ContentLine line = getParameter(ContentLine.textConst29);
		return line instanceof ClassProperty ? (ClassProperty) line : null;
	}

	final ContentLine getProperty(String name) {
		return getParameter(name);
	}

	// the observance's start line
	final TextProperty2 getStart() {
		ContentLine line = getParameter(ContentLine.textConst8);
		return line instanceof TextProperty2 ? (TextProperty2) line : null;
	}

	protected LabeledProperty(String value) {
		super(value);
	}

	protected LabeledProperty(String value, ContentLineCollection builder) {
		super(value, builder);
	}

	public final int compareKey(LabeledProperty other) {
		// Any component sorts after null.
		if (other == null) {
			return 1;
		}

		StringProperty hi1 = (StringProperty) this.getParameter(ContentLine.textConst8);
		StringProperty hi2 = (StringProperty) other.getParameter(ContentLine.textConst8);
		if (hi1 == null || hi2 == null) {
			// A component that lacks the line sorts before one that has it, and two without it
			// compare equal. For example, if this one lacks it and the other has it, the result is
			// -1.
			return hi1 == hi2 ? 0 : hi1 == null ? -1 : 1;
		}
		return hi1.getValue().compareTo(hi2.getValue());
	}

	@Override
	public int compareTo(Object other) {
		// An argument that is not a LabeledProperty throws ClassCastException from this cast.
		return compareKey((LabeledProperty) other);
	}
}
