package com.aspose.email;

abstract class LabeledProperty extends PropertyId implements Comparable {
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

	protected LabeledProperty(String value) {
		super(value);
	}

	protected LabeledProperty(String value, TimeZonePropertyBuilder builder) {
		super(value, builder);
	}

	public final int compareKey(LabeledProperty other) {
		if (other == null) {
			return 1;
		}

		StringProperty hi1 = (StringProperty) this.getParameter(ContentLine.textConst8);
		StringProperty hi2 = (StringProperty) other.getParameter(ContentLine.textConst8);
		if (hi1 == null) {
			return -1;
		}
		return hi1.getValue().getText().compareTo(hi2.getValue().getText().Clone());
	}

	@Override
	public int compareTo(Object other) {
		return compareKey((LabeledProperty) other);
	}
}
