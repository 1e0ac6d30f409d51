/*
 * Content line whose value holds up to three semicolon-separated parts, split by setValue and
 * joined again by getValue.
 */
package com.aspose.email;

class ThreePartParameter extends ContentLine {
	private String primary;
	private String secondary;
	private String tertiary;

	public String getSecondary() {
		return secondary;
	}

	public String getTertiary() {
		return tertiary;
	}

	public String getPrimary() {
		return primary;
	}

	public ThreePartParameter() {
		super(THREE_PART_PARAMETER);
	}

	public ThreePartParameter(CalendarPropertyList parent, String value) {
		super(THREE_PART_PARAMETER, parent);
		setValue(value);
	}

	@Override
	protected void setValue(String value) {
		// Tokens after the third are ignored, and a part with no token keeps whatever it held
		// before.
		DelimitedTokenizer enumerator = new DelimitedTokenizer(value, ";");
		if (enumerator.hasMoreTokens()) {
			primary = enumerator.nextToken();
		}

		if (enumerator.hasMoreTokens()) {
			secondary = enumerator.nextToken();
		}

		if (enumerator.hasMoreTokens()) {
			tertiary = enumerator.nextToken();
		}
	}

	@Override
	protected String getValue() {
		// Null parts are skipped: A, B and null give A;B, while a null first part with B set gives
		// ;B.
		com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder();
		if (getPrimary() != null) {
			sb.append(getPrimary());
		}

		if (getSecondary() != null) {
			sb.append(';');
			sb.append(getSecondary());
		}

		if (getTertiary() != null) {
			sb.append(';');
			sb.append(getTertiary());
		}

		return sb.toString();
	}
}
