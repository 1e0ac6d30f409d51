package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * This class represents an extension of SequenceSetBaseValue class to declare
 * range of values between two values.
 * 
 */
public class RangeSeqSet extends SequenceSetBaseValue {
	/**
	 * Starting range
	 */
	private SimpleSeqSet startRange;
	
	/**
	 * Ending range
	 */
	private SimpleSeqSet endRange;

	/**
	 * Initializes a new instance of the RangeSeqSet class.
	 */
	public RangeSeqSet() {
	}

	/**
	 * Initializes a new instance of the RangeSeqSet class with a starting
	 * range.
	 * 
	 * @param startRange
	 *            The starting range.
	 */
	public RangeSeqSet(SimpleSeqSet startRange) {
		this.setStartRange(startRange);
	}

	/**
	 * Initializes a new instance of the RangeSeqSet class with starting and
	 * ending ranges.
	 * 
	 * @param startRange
	 *            The starting range.
	 * @param endRange
	 *            The ending range.
	 */
	public RangeSeqSet(SimpleSeqSet startRange, SimpleSeqSet endRange) {
		this.setStartRange(startRange);
		this.setEndRange(endRange);
	}

	/**
	 * Converts string to RangeSeqSet .
	 * 
	 * @param startRange
	 *            The starting range.
	 */
	public RangeSeqSet(String startRange) {
		this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
	}

	/**
	 * Converts string to RangeSeqSet .
	 * 
	 * @param startRange
	 *            The starting range.
	 * @param endRange
	 *            The ending range.
	 */
	public RangeSeqSet(String startRange, String endRange) {
		this.setStartRange(SimpleSeqSet.to_SimpleSeqSet(startRange));
		this.setEndRange(SimpleSeqSet.to_SimpleSeqSet(endRange));
	}

	/**
	 * Converts the RangeSeqSet class object to string
	 */
	public static String to_String(RangeSeqSet range) {
		return range == null ? null : range.toString();
	}

	public final SimpleSeqSet getStartRange() {
		return startRange;
	}

	public final void setStartRange(SimpleSeqSet value) {
		startRange = value;
	}

	public final SimpleSeqSet getEndRange() {
		return endRange;
	}

	public final void setEndRange(SimpleSeqSet value) {
		endRange = value;
	}

	/**
	 * Returns string representation of the range; a missing bound is shown
	 * as "*", and an empty string is returned when both are missing.
	 */
	@Override
	public String toString() {
		if (!((getStartRange() != null && getStartRange().getValue() != null) || (getEndRange() != null && getEndRange()
				.getValue() != null))) {
			return "";
		} else {
			return StringHelper.format(ByteStrings.decode(new byte[] {}),
					new Object[] {
							(getStartRange() != null && getStartRange()
									.getValue() != null) ? getStartRange()
									.getValue() : "*",
							(getEndRange() != null && getEndRange().getValue() != null) ? getEndRange()
									.getValue() : "*" });
		}
	}
}
