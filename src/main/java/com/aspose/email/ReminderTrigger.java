package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Specifies when a reminder should trigger.
 * */
public class ReminderTrigger
{
	private ReminderDuration duration;
	private DateTime dateTime = DateTime.MinValue.Clone();
	private int related = 0;

	private ReminderTrigger()
	{
	}

	ReminderTrigger(HeaderValueHolder trigger)
	{
		ArgumentChecks.checkNotNull(trigger, Json.a(new byte[]{}));
		//Trigger can have value or Date/Time parameter
		if (trigger.getDuration() != null)
		{
			duration = new ReminderDuration(trigger.getDuration());
			related = 0;
		}
		else
			trigger.getAbsoluteValue().getDateTime().CloneTo(dateTime);
	}

	/**
	 * Create ReminderTrigger with specified reminder date.
	 * 
	 * @param dateTime
	 *            The reminder date.
	 * */
	public ReminderTrigger(java.util.Date dateTime)
	{
		this(DateTime.fromJava(dateTime));
	}

	/**
	 * Create ReminderTrigger with specified reminder date.
	 * 
	 * @param dateTime
	 *            The reminder date.
	 * */
	ReminderTrigger(DateTime dateTime)
	{
		dateTime.CloneTo(this.dateTime);
	}

	/**
	 * Create ReminderTrigger with specified reminder period before which it
	 * should go off.
	 * 
	 * @param duration
	 *            The duration of reminder period.
	 * @param related
	 *            The RELATED parameter of TRIGGER.
	 * */
	public ReminderTrigger(ReminderDuration duration, int related)
	{
		this.duration = duration;
		this.related = related;
	}

	/**
	 * The duration of reminder period.
	 * */
	public final ReminderDuration getDuration()
	{
		return duration;
	}

	public final void setDuration(ReminderDuration value)
	{
		duration = value;
		if (duration != null)
			DateTime.MinValue.CloneTo(dateTime);
	}

	/**
	 * The date when event reminder should go off.
	 * */
	public final java.util.Date getDateTime()
	{
		return DateTime.toJava(getDateTimeValue());
	}

	DateTime getDateTimeValue()
	{
		return dateTime;
	}

	public final void setDateTime(java.util.Date value)
	{
		applyDateTime(DateTime.fromJava(value));
	}

	void applyDateTime(DateTime value)
	{
		value.CloneTo(dateTime);
		if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
			duration = null;
	}

	/**
	 * The RELATED parameter of TRIGGER.
	 * */
	public final int getRelated()
	{
		return related;
	}

	public final void setRelated(int value)
	{
		related = value;
	}

	/**
	 * Returns struct with information required to generate some header.
	 * */
	final HeaderValueHolder toTrigger()
	{
		HeaderValueHolder holder = new HeaderValueHolder();
		if (duration != null)
		{
			holder.setValue(duration.toInternal());

			// In case if user set duration we must add TRIGGER parameters
			if (related == 0)
				holder.getParameters().put(StringValueConstant.RELATED_START);
			else
				holder.getParameters().put(StringValueConstant.RELATED_END);
			return holder;

		}
		else if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
		{
			DateTimeProperty value = new DateTimeProperty(dateTime.toUniversalTime().Clone(), true);
			return new HeaderValueHolder(value);
		}
		else
			throw new InvalidOperationException(Json.a(new byte[]{}));
	}
}
