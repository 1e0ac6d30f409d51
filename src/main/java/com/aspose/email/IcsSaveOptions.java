package com.aspose.email;

/**
 * <p>Options for saving an appointment in iCalendar (ICS) format.</p>
 */
public final class IcsSaveOptions extends AppointmentSaveOptions
{
	private int action;
	/**
	 * -1 by default, which keeps the appointment's own sequence. Any negative value does the same.
	 */
	private int sequenceId = -1;
	/**
	 * 0 by default, which keeps the appointment's own method.
	 */
	private int methodType;
	private String productId;
	/**
	 * True by default, so a new file is written unless asked otherwise.
	 */
	private boolean createNew = true;
	private String startTimeZone;
	private String endTimeZone;

	/**
	 * <p>Initializes a new instance with the default options.</p>
	 */
	public IcsSaveOptions()
	{
		super(0);
	}

	/**
	 * <p>Gets a new instance with the default options.</p>
	 */
	public static IcsSaveOptions getDefault()
	{
		// A new instance on each call, so changes made by one caller never reach another.
		return new IcsSaveOptions();
	}

	/**
	 * <p>Gets or sets the action of the saved appointment (see AppointmentAction): create, update or cancel.</p>
	 */
	public final int getAction()
	{
		return action;
	}
	public final void setAction(int value)
	{
		action = value;
	}

	/**
	 * <p>Gets or sets the sequence number; a negative value keeps the appointment's own.</p>
	 */
	public final int getSequenceId()
	{
		return sequenceId;
	}
	public final void setSequenceId(int value)
	{
		// Not checked. A negative value means the appointment's own sequence is kept.
		sequenceId = value;
	}

	/**
	 * <p>Gets or sets the iCalendar method (see AppointmentMethodType); 0 keeps the appointment's own.</p>
	 */
	public final int getMethodType()
	{
		return methodType;
	}
	public final void setMethodType(int value)
	{
		// Not checked here. IcsMethod.fromCode gives null for a code outside 1 to 8.
		methodType = value;
	}

	/**
	 * <p>Gets or sets the identifier of the product that created the calendar (PRODID).</p>
	 */
	public final String getProductId()
	{
		return productId;
	}
	public final void setProductId(String value)
	{
		productId = value;
	}

	/**
	 * <p>Gets or sets whether a new file is created; false appends the appointment to the calendar already there.</p>
	 */
	public final boolean getCreateNew()
	{
		return createNew;
	}
	public final void setCreateNew(boolean value)
	{
		createNew = value;
	}

	/**
	 * <p>Gets or sets the time zone of the appointment's start.</p>
	 */
	public final String getStartTimeZone()
	{
		return startTimeZone;
	}
	public final void setStartTimeZone(String value)
	{
		startTimeZone = value;
	}

	/**
	 * <p>Gets or sets the time zone of the appointment's end.</p>
	 */
	public final String getEndTimeZone()
	{
		return endTimeZone;
	}
	public final void setEndTimeZone(String value)
	{
		// Null unless set, like the start time zone.
		endTimeZone = value;
	}
}
