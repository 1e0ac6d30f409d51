package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents a range of time.
 * 
 */
public class Range {
	private DateTime startDateTime = new DateTime();
	private DateTime endDateTime = new DateTime();

	/**
	 * Initializes a new instance of the Range class.
	 */
	public Range() {
	}

	/**
	 * Initializes a new instance of the Range class with times given as start
	 * and end parameters.
	 * 
	 * @param start
	 *            Value of the start setter.
	 * @param end
	 *            Value of the end setter.
	 */
	public Range(Date start, Date end) {
		this(DateTime.fromJava(start), DateTime.fromJava(end));
	}

	Range(DateTime start, DateTime end) {
		start.CloneTo(this.startDateTime);
		end.CloneTo(this.endDateTime);
	}

	/**
	 * Gets the start of a range.
	 * 
	 * @return Time representing the beginning of a range.
	 */
	public final Date getStart() {
		return DateTime.toJava(getStartDateTime());
	}

	DateTime getStartDateTime() {
		return this.startDateTime;
	}

	/**
	 * Sets the start of a time range.
	 * 
	 * @param value
	 *            The date and time.
	 */
	public final void setStart(Date value) {
		this.setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value) {
		value.CloneTo(this.startDateTime);
	}

	/**
	 * Gets the end of a range.
	 * 
	 * @return Time representing the end of a range.
	 */
	public final Date getEnd() {
		return DateTime.toJava(getEndDateTime());
	}

	DateTime getEndDateTime() {
		return this.endDateTime;
	}

	/**
	 * Sets the end of a time range.
	 * 
	 * @param value
	 *            The date and time.
	 */
	public final void setEnd(Date value) {
		this.setEndDateTime(DateTime.fromJava(value));
	}

	void setEndDateTime(DateTime value) {
		value.CloneTo(this.endDateTime);
	}

	/**
	 * Returns string representation of a range.
	 * 
	 * @return A range as a string.
	 */
	@Override
	public String toString() {
		return StringHelper.format(ByteStrings.decode(new byte[] {}),
				new Object[] { TypeCast.box(startDateTime),
						TypeCast.box(endDateTime) });
	}
}
