/*
 * Models a to-do item that round-trips through a MAPI message. One constructor reads named
 * properties from a MapiMessage into typed fields, and toMapiMessage writes them back together
 * with default-filled properties, flag booleans, users, recurrence and copied attachments. Every
 * save goes through toMapiMessage and then the message writer. Loading from a vTodo stream parses
 * a CalendarDocument and hands it to TaskConverter. Setters check ranges or enum membership and
 * couple fields: reaching 100 percent sets status 2 and flag bit 1, and setting a recurrence sets
 * flag bit 8 and may move the start and due dates.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.runtime.TimeZoneConverter;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents an outlook MapiTask (todo) item.
 
 */

public class MapiTask extends MapiMessageItemBase
{
	/**
	 * Message class shared by the default constructor and the MapiMessage constructor's check,
	 * where a source message's class must equal it or begin with it.
	 */
	private final static String messageClass = ByteStrings.decode(new byte[] {  });

	/**
	 * Bit set mirrored to seven named boolean properties by readFlags and writeFlags. Bit 1 is
	 * also set by setStatus(2), and bit 8 by setRecurrence with a non-null pattern.
	 */
	private int flags;
	private int percentComplete;
	private int actualEffort;
	private int estimatedEffort;
	/**
	 * toMapiMessage compares each of these dates against DateTime.MinValue to decide whether to
	 * write it or to substitute a fixed value.
	 */
	private DateTime dueDate = new DateTime();
	private DateTime startDate = new DateTime();
	private DateTime dateCompleted = new DateTime();
	private DateTime lastUpdate = new DateTime();
	/**
	 * Null means the task does not recur; only a non-null pattern is encoded into the message.
	 */
	private MapiCalendarRecurrencePattern recurrence;
	private int history;
	private MapiTaskUsers users;

	private int status;

	private int mode;
	/**
	 * Starts at 1 rather than 0; the MapiMessage constructor seeds its lookup with this current
	 * value.
	 */
	private int state = 1;
	private int acceptanceState;
	private boolean reminderSet;
	private DateTime reminderTime = new DateTime();
	private String reminderFileParameter;

	/**
	 * Initialize new instance of MapiTask.
	 
	 */
	public MapiTask()
	{
		super();
		registerType(873267203L, 265849L);
		// Created empty so a new task has a non-null users object for getUsers and toMapiMessage.
		users = new MapiTaskUsers();
		setsIMapiMessageItemMembers(messageClass, StringHelper.EMPTY, StringHelper.EMPTY);
		// Usage is tracked only while a metered license is active.
		if(MeteredLicense.isActive())
		{
			Metered.trackUsage();
		}
	}

	/**
	 * Creates a new task instance.
	 * 
	 * @param subject The task subject (description).
	 * @param body The body (comments) of the task.
	 * @param startDate The planned start date.
	 * @param dueDate The planned end date.
	 * 
	 
	 */
	public MapiTask(String subject, String body, Date startDate, Date dueDate)
	{
		this(subject, body, DateTime.fromJava(startDate), DateTime.fromJava(dueDate));
	}

	MapiTask(String subject, String body, DateTime startDate, DateTime dueDate)
	{
		// Runs the default setup first, then applies subject and body, then copies both dates into
		// this task's own DateTime fields with CloneTo instead of replacing the field references.
		this();
		setSubject(subject);
		setBody(body);
		startDate.CloneTo(this.startDate);
		dueDate.CloneTo(this.dueDate);
	}

	MapiTask(MapiMessage msg)
	{
		// The null guard keeps the super call from dereferencing a null msg, so the null is
		// reported by ensureNotNull on the next line.
		super(msg == null ? null : msg.getProperties());

		ArgumentChecks.ensureNotNull(msg, ByteStrings.decode(new byte[] {  }));

		// A message is accepted when its class equals the task message class or starts with it;
		// any other class throws ArgumentException before any property is read.
		if (!StringHelper.startsWith(msg.getMessageClass(), MapiTask.messageClass, (short) 5) && !StringHelper.areEqual(msg.getMessageClass(),
			MapiTask.messageClass, (short) 5))
		{
			String s = StringHelper.format(ByteStrings.decode(new byte[] {  }), new Object[] {MapiTask.messageClass });

			throw new ArgumentException(s, ByteStrings.decode(new byte[] {  }));

		}

		setNamedPropertyMapping(msg.getNamedPropertyMapping());

		byte[] bs = msg.tryGetPropertyData(msg.getNamedPropertyTag(33026));
		// Percent is stored as a fraction in a double and truncated when scaled: 0.75 gives 75,
		// and 0.29 * 100 is 28.999999999999996, which gives 28. Missing data gives 0. Because the
		// value goes through setPercentComplete, a stored 1.0 also sets status and flag bit 1, and
		// a value outside 0 to 1 throws.
		setPercentComplete((bs != null ? (int)(BitConverter.toDouble(bs, 0) * 100) : 0));

		// Each int and date read passes a one-element array seeded with the field's current value
		// and copies back whatever the lookup leaves in slot 0.
		int[] is = new int[] { this.actualEffort };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33040), is);
		this.actualEffort = is[0];

		int[] is1 = new int[] { this.estimatedEffort };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33041), is1);
		this.estimatedEffort = is1[0];

		DateTime[] times = new DateTime[] { this.dueDate };
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33029), times);
		times[0].CloneTo(this.dueDate);

		DateTime[] times1 = new DateTime[] { this.startDate };
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33028), times1);
		times1[0].CloneTo(this.startDate);

		DateTime[] times2 = new DateTime[] { this.dateCompleted };
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33039), times2);
		times2[0].CloneTo(this.dateCompleted);

		DateTime[] times3 = new DateTime[] { this.lastUpdate };
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(33045), times3);
		times3[0].CloneTo(this.lastUpdate);

		byte[] bs1 = msg.tryGetPropertyData(msg.getNamedPropertyTag(33046));
		if (bs1 != null)
		{
			// The recurrence is decoded only when the blob is present; otherwise it stays null.
			this.recurrence = MapiCalendarRecurrencePatternFactory.fromBytes(bs1);
		}

		int[] is2 = new int[] { this.history };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33050), is2);
		this.history = is2[0];

		// Assigned here because this constructor does not chain to the default one, so users has
		// no value until this line.
		this.users = new MapiTaskUsers(msg);

		int[] is3 = new int[] { this.status };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33025), is3);
		// Status is read after percent complete, so the stored status replaces any status that
		// setPercentComplete derived above.
		this.status = is3[0];

		int[] is4 = new int[] { this.mode };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(34072), is4);
		this.mode = is4[0];

		int[] is5 = new int[] { this.state };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33043), is5);
		this.state = is5[0];

		int[] is6 = new int[] { this.acceptanceState };
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(33066), is6);
		this.acceptanceState = is6[0];

		Boolean propertyBoolean = msg.getPropertyBoolean(msg.getNamedPropertyTag(34051));
		// A missing reminder flag counts as false.
		if (propertyBoolean == null)
		{
			propertyBoolean = false;
		}

		this.reminderSet = propertyBoolean;

		DateTime[] times4 = new DateTime[] { this.reminderTime };
		msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(34050), times4);
		times4[0].CloneTo(this.reminderTime);

		String[] ss = new String[] { this.reminderFileParameter };
		msg.tryGetPropertyString(msg.getNamedPropertyTag(34079), ss);
		this.reminderFileParameter = ss[0];

		// Replaces the whole flag set, including any bit 1 that setPercentComplete set above, so
		// the flags come only from the message's seven booleans.
		this.flags = readFlags(msg);

		for (MapiAttachment current : msg.getAttachments())
		{
			// Each attachment is added as a clone made by cloneAttachment.
			this.attachments.add(current.cloneAttachment());
		}

		assignItemId(msg.getItemId());
	}

	/**
	 * Access to percent complete value. Valid range is 0 to 100.
	 
	 */
	public final int getPercentComplete()
	{
		return this.percentComplete;
	}

	/**
	 * Accepts 0 to 100 inclusive and throws ArgumentException otherwise, before changing anything.
	 * At 100 it also calls setStatus(2), which sets flag bit 1. Lower values leave status and
	 * flags as they were, so lowering the percent does not undo a completed status.
	 */
	public final void setPercentComplete(int value)
	{
		if (value >= 0 && value <= 100)
		{
			if (value == 100)
			{
				setStatus(2);
			}
			this.percentComplete = value;
		}
		else
		{
			throw new ArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Gets or sets the time currently spent on the task in minutes.
	 * <value>The actual effort.</value>
	 
	 */
	public final int getActualEffort()
	{
		return this.actualEffort;
	}

	public final void setActualEffort(int value)
	{
		// Accepts 0 up to but not including 1525252319; negative or larger values throw
		// ArgumentException and leave the field unchanged.
		if (value >= 0 && value < 1525252319)
		{
			this.actualEffort = value;
		}
		else
		{
			throw new ArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Gets or sets the time estimated for completing the task in minutes.
	 * <value>The estimated effort.</value>
	 
	 */
	public final int getEstimatedEffort()
	{
		return this.estimatedEffort;
	}

	public final void setEstimatedEffort(int value)
	{
		// Same range rule as actual effort: 0 inclusive up to 1525252319 exclusive.
		if (value >= 0 && value < 1525252319)
		{
			this.estimatedEffort = value;
		}
		else
		{
			throw new ArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * The local due time (DueDate) is the actual time (date) on which the task is due to be completed in the user's time zone.
	 
	 */
	public final Date getDueDate()
	{
		return DateTimeConverter.toJavaDate(getDueDateTime());
	}

	DateTime getDueDateTime()
	{
		// Returns the field object itself, so callers that change it change the task.
		// updateReminderTime and toMapiMessage clone it before passing it on.
		return this.dueDate;
	}

	public final void setDueDate(Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}

	void setDueDateTime(DateTime value)
	{
		// Copies into the existing field with CloneTo; a null value throws NullPointerException.
		value.CloneTo(this.dueDate);
	}

	/**
	 * The local start time (StartDate) is the time that work on the task is expected to begin in the user's time zone.
	 
	 */
	public final Date getStartDate()
	{
		return DateTimeConverter.toJavaDate(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return this.startDate;
	}

	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value)
	{
		value.CloneTo(this.startDate);
	}

	/**
	 * The local date on which the task was completed in the user's time zone.
	 
	 */
	public final Date getDateCompleted()
	{
		return DateTimeConverter.toJavaDate(getDateCompletedTime());
	}

	DateTime getDateCompletedTime()
	{
		return this.dateCompleted;
	}

	public final void setDateCompleted(Date value)
	{
		setDateCompletedTime(DateTime.fromJava(value));
	}

	void setDateCompletedTime(DateTime value)
	{
		value.CloneTo(this.dateCompleted);
	}

	/**
	 * The last time this task was updated.
	 
	 */
	public final Date getLastUpdate()
	{
		return DateTimeConverter.toJavaDate(getLastUpdateTime());
	}

	DateTime getLastUpdateTime()
	{
		return this.lastUpdate;
	}

	public final void setLastUpdate(Date value)
	{
		setLastUpdateTime(DateTime.fromJava(value));
	}

	void setLastUpdateTime(DateTime value)
	{
		value.CloneTo(this.lastUpdate);
	}

	/**
	 * Access to task recurrence setting.
	 
	 */
	public final MapiCalendarRecurrencePattern getRecurrence()
	{
		return this.recurrence;
	}

	public final void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		// The pattern is stored before validation, so if updateReminderTime throws, the new
		// recurrence stays assigned. Assigning null clears the pattern but leaves flag bit 8 set.
		this.recurrence = value;
		if (this.recurrence != null)
		{
			this.flags |= 8;
			// May move the start and due dates to the pattern's first occurrence; see
			// updateReminderTime.
			updateReminderTime();
		}
	}

	/**
	 * Property used to determine how changes will appear in the assigner's copy of the task.
	 
	 */
	public final int getHistory()
	{
		return this.history;
	}

	public final void setHistory(int value)
	{
		// Only values defined by MapiTaskHistory are accepted; anything else throws
		// InvalidEnumArgumentException.
		if (Enum.isDefined(TypeCast.typeOf(MapiTaskHistory.class), value))
		{
			this.history = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Access to assigner and assignees information of the task.
	 
	 */
	public final MapiTaskUsers getUsers()
	{
		return this.users;
	}

	public final void setUsers(MapiTaskUsers value)
	{
		// Null is rejected with ArgumentNullException.
		if (value != null)
		{
			this.users = value;
		}
		else
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Indicates the state of the task.
	 
	 */
	public final int getStatus()
	{
		return this.status;
	}

	public final void setStatus(int value)
	{
		// Accepts only values defined by MapiTaskStatus. Status 2 also sets flag bit 1, while
		// other statuses never clear that bit.
		if (Enum.isDefined(TypeCast.typeOf(MapiTaskStatus.class), value))
		{
			this.status = value;
			if (value == 2)
			{
				this.flags |= 1;
			}
		}
		else
		{
			throw new InvalidEnumArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Gets or sets a value indicating how changes to the Task are reported. It can contain values defined in the <see cref="MapiTaskMode" /> class.
	 
	 */
	public final int getMode()
	{
		return this.mode;
	}

	public final void setMode(int value)
	{
		// Only values defined by MapiTaskMode are accepted.
		if (Enum.isDefined(TypeCast.typeOf(MapiTaskMode.class), value))
		{
			this.mode = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Gets or sets a value indicating the state of a received task.
	 
	 */
	public final int getState()
	{
		return this.state;
	}

	public final void setState(int value)
	{
		// Only values defined by MapiTaskState are accepted.
		if (Enum.isDefined(TypeCast.typeOf(MapiTaskState.class), value))
		{
			this.state = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Gets or sets acceptance state of delegated task. It can contain value defined in the <see cref="MapiTaskAcceptanceState"  /> class.
	 
	 */
	public final int getAcceptanceState()
	{
		return this.acceptanceState;
	}

	public final void setAcceptanceState(int value)
	{
		// Only values defined by MapiTaskAcceptanceState are accepted.
		if (Enum.isDefined(TypeCast.typeOf(MapiTaskAcceptanceState.class), value))
		{
			this.acceptanceState = value;
		}
		else
		{
			throw new InvalidEnumArgumentException(ByteStrings.decode(new byte[] {  }));
		}
	}

	/**
	 * Represent flags for outlook MapiTask.
	 
	 */
	public final int getFlags()
	{
		return this.flags;
	}

	/**
	 * Stores the raw bit set with no checks; writeFlags writes the seven low bits as booleans.
	 */
	final void setFlags(int value)
	{
		this.flags = value;
	}

	/**
	 * The local time at which the reminder is set in the user's time zone.
	 
	 */
	public final Date getReminderTime()
	{
		return DateTimeConverter.toJavaDate(getReminderDateTime());
	}

	DateTime getReminderDateTime()
	{
		return this.reminderTime;
	}

	public final void setReminderTime(Date value)
	{
		setReminderDateTime(DateTime.fromJava(value));
	}

	void setReminderDateTime(DateTime value)
	{
		value.CloneTo(this.reminderTime);
	}

	/**
	 * Gets or sets a value indicating whether a reminder in set.
	 
	 */
	public final boolean getReminderSet()
	{
		return this.reminderSet;
	}

	public final void setReminderSet(boolean value)
	{
		this.reminderSet = value;
	}

	/**
	 * Gets or sets reminder file name
	 
	 */
	public final String getReminderFileParameter()
	{
		return this.reminderFileParameter;
	}

	/**
	 * A non-empty value makes toMapiMessage write this string plus two extra true booleans; null
	 * or empty writes none of the three.
	 */
	public final void setReminderFileParameter(String value)
	{
		this.reminderFileParameter = value;
	}

	/**
	 * Saves the MapiTask object into a stream. Only format 0 is supported for <see cref="MapiTask" /> class.
	 * @param outputStream The output stream where the MapiTask will be saved.
	 * @param saveFormat The required format.
	 
	 */
	public final void save(final OutputStream outputStream, final int saveFormat)
	{
		// Wraps the Java stream through StreamCallbackRunner and runs saveToStream on the wrapped
		// Stream inside the callback.
		StreamCallbackRunner.run(new StreamCallback(outputStream)
{
	@Override
	public void process(Stream outputStream2)
	{
		saveToStream(outputStream2, saveFormat);
	}
});
	}

	void saveToStream(Stream outputStream, int saveFormat)
	{
		// Null and unwritable streams are rejected before the format is checked, so a bad stream
		// fails even with an unsupported format.
		if (outputStream == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {  }));

		}
		if (!outputStream.canWrite())
		{
			throw new NotSupportedException(ByteStrings.decode(new byte[] {  }));

		}

		switch (saveFormat)
		{
			case 0:
				// Builds a fresh MapiMessage from the current fields on every save; format 0 is
				// the only one handled.
				toMapiMessage().writeMsg(outputStream);
				break;

			default:
				throw new NotSupportedException(ByteStrings.decode(new byte[] {  }));

		}
	}

	/**
	 * Saves the MapiTask object into a file. Only format 0 is supported for <see cref="MapiTask" /> class.
	 * @param fileName File name of MapiTask
	 * @param saveFormat The required format.
	 
	 */
	public final void save(String fileName, int saveFormat)
	{
		// A null or empty file name is rejected before the format is checked.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ByteStrings.decode(new byte[] {  }), ByteStrings.decode(new byte[] {  }));
		}
		switch (saveFormat)
		{
			case 0:
				toMapiMessage().save(fileName);
				break;
			default:
				throw new NotSupportedException(ByteStrings.decode(new byte[] {  }));
		}
	}

	@Override
	MapiMessage toMapiMessage()
	{
		// The base class supplies the common message fields, and the task properties are layered
		// onto that message.
		MapiMessage msg = super.toMapiMessage();

		// Written as a fraction, the inverse of the constructor's read: 75 becomes 0.75.
		msg.setNamedPropertyBytes(5, BitConverter.getBytesDouble(this.percentComplete / 100.0), 33026L, BlobConstants.emptyBlob11.toByteArray());
		msg.setNamedPropertyInt(this.actualEffort, 33040, BlobConstants.emptyBlob11.toByteArray());
		msg.setNamedPropertyInt(this.estimatedEffort, 33041, BlobConstants.emptyBlob11.toByteArray());

		// Due, start and completed dates equal to DateTime.MinValue are skipped entirely rather
		// than written.
		if (DateTime.op_Inequality(this.dueDate, DateTime.MinValue))
		{
			msg.setNamedPropertyDateTime(this.dueDate.Clone(), 33029, BlobConstants.emptyBlob11.toByteArray());
		}
		if (DateTime.op_Inequality(this.startDate, DateTime.MinValue))
		{
			msg.setNamedPropertyDateTime(this.startDate.Clone(), 33028, BlobConstants.emptyBlob11.toByteArray());
		}
		if (DateTime.op_Inequality(this.dateCompleted, DateTime.MinValue))
		{
			msg.setNamedPropertyDateTime(this.dateCompleted.Clone(), 33039, BlobConstants.emptyBlob11.toByteArray());
		}

		// Last update is always written; an unset value is replaced by a fixed date in 1601.
		msg.setNamedPropertyDateTime(DateTime.op_Equality(this.lastUpdate, DateTime.MinValue) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) :
			this.lastUpdate.Clone(), 33045, BlobConstants.emptyBlob11.toByteArray());

		msg.setNamedPropertyInt(this.history, 33050, BlobConstants.emptyBlob11.toByteArray());
		msg.setNamedPropertyInt(this.status, 33025, BlobConstants.emptyBlob11.toByteArray());
		msg.setNamedPropertyInt(this.mode, 34072, BlobConstants.emptyBlob1.toByteArray());
		msg.setNamedPropertyInt(this.state, 33043, BlobConstants.emptyBlob11.toByteArray());
		msg.setNamedPropertyInt(this.acceptanceState, 33066, BlobConstants.emptyBlob11.toByteArray());
		msg.setNamedPropertyBoolean(this.reminderSet, 34051, BlobConstants.emptyBlob1.toByteArray());

		// The same reminder time, or the same 1601 value when unset, is written under two tags,
		// and the next line writes a constant 0 under a third.
		DateTime time = (DateTime.op_Equality(this.reminderTime, DateTime.MinValue)) ? new DateTime(1601, 1, 1, 0, 0, 0, 1L) :
			this.reminderTime.Clone();

		msg.setNamedPropertyDateTime(time.Clone(), 34050, BlobConstants.emptyBlob1.toByteArray());
		msg.setNamedPropertyDateTime(time.Clone(), 34144, BlobConstants.emptyBlob1.toByteArray());
		msg.setNamedPropertyLong(0L, 34049, BlobConstants.emptyBlob1.toByteArray());

		// The three file-parameter properties are written only for a non-empty string.
		if (!StringHelper.isNullOrEmpty(this.reminderFileParameter))
		{
			msg.setNamedPropertyBoolean(true, 34078, BlobConstants.emptyBlob1.toByteArray());
			msg.setNamedPropertyBoolean(true, 34076, BlobConstants.emptyBlob1.toByteArray());
			msg.setNamedPropertyString(this.reminderFileParameter, 34079, BlobConstants.emptyBlob1.toByteArray());
		}

		// Each of these four properties is set only when absent, so values already placed by the
		// base class are kept.
		if (!msg.getProperties().containsKey(235339779L))
		{
			msg.setPropertyLong(235339779L, 1L);
		}
		// A null or empty subject contributes 0 to the first eight bytes; the last eight bytes
		// always come from the start ticks.
		if (!msg.getProperties().containsKey(806027522L))
		{
			// Key built from the low 32 bits of the subject hash followed by the start ticks
			msg.setPropertyBytes(806027522L, ByteArrays.concat(BitConverter.getBytesInt64 (0xFFFFFFFFL & ((!StringHelper.isNullOrEmpty(getSubject())) ?
				StringHasher.create(0L, 0L).hash(getSubject()) : 0L)), BitConverter.getBytesInt64(getStartDateTime().getTicks())));
		}
		if (!msg.getProperties().containsKey(805765184L))
		{
			// Both timestamps default to the current time when the message lacks them.
			msg.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
		}
		if (!msg.getProperties().containsKey(805830720L))
		{
			msg.setPropertyDateTime(805830720L, DateTime.getNow().Clone());
		}

		// All seven flag booleans are written explicitly, true or false, from the current bit set.
		writeFlags(msg);

		if (this.users != null)
		{
			// Users write their own properties into the message when present.
			this.users.writeTo(msg);
		}

		if (this.recurrence != null)
		{
			// Pattern bounds fall back to the task's start and due dates when the pattern holds
			// DateTime.MinValue for them.
			DateTime time1 = (DateTime.op_Inequality(this.recurrence.getStartDateRaw(), DateTime.MinValue)) ?
				this.recurrence.getStartDateRaw() : getStartDateTime().Clone();
			DateTime time2 = (DateTime.op_Inequality(this.recurrence.getEndDateRaw(), DateTime.MinValue)) ?
				this.recurrence.getEndDateRaw() : getDueDateTime().Clone();

			byte[] bs = MapiCalendarRecurrencePatternFactory.toBytes(this.recurrence, time1.Clone(), time2.Clone()
				, DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone()
				, DateTime.MinValue.Clone(), null, false);

			// The recurrence blob is stored only when encoding returns data.
			if (bs != null)
			{
				msg.setNamedPropertyBytes(bs, 33046, BlobConstants.emptyBlob11.toByteArray());
			}
		}

		for (MapiAttachment current : this.attachments)
		{
			// Attachments are cloned into the message, so later changes to the message do not
			// affect this task's list.
			msg.getAttachments().add(current.cloneAttachment());
		}

		if (msg.getAttachments().size() != 0)
		{
			// When the message has at least one attachment, it sets this property and ORs 16 into
			// the message flags.
			msg.setPropertyLong(236650507L, 1L);
			msg.setMessageFlags(msg.getFlags() | 16);
		}

		msg.setPropertyLong(236912651L, 1L);

		return msg;
	}

	/**
	 * Rebuilds the bit set from seven named booleans, where a missing value counts as false. For
	 * example, if only tags 33052 and 33062 are true, the result is 1 | 8 = 9.
	 */
	final int readFlags(MapiMessage message)
	{
		ArgumentChecks.ensureNotNull(message, ByteStrings.decode(new byte[] {  }));

		int result = 0;

		if (TypeCast.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33052)), false))
		{
			result |= 1;
		}

		if (TypeCast.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33032)), false))
		{
			result |= 2;
		}

		if (TypeCast.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33051)), false))
		{
			result = result | 4;
		}

		if (TypeCast.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33062)), false))
		{
			result = result | 8;
		}

		if (TypeCast.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33049)), false))
		{
			result = result | 16;
		}

		if (TypeCast.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33033)), false))
		{
			result = result | 32;
		}

		if (TypeCast.coalesce(message.getPropertyBoolean(message.getNamedPropertyTag(33031)), false))
		{
			result = result | 64;
		}

		return result;
	}

	private void writeFlags(MapiMessage message)
	{
		// Unlike the other task properties, the flag booleans are written under this separately
		// built namespace GUID.
		com.aspose.email.internal.b.Guid taskNamespace = new com.aspose.email.internal.b.Guid(
			ByteStrings.decode(new byte[] {  }));

		// Inverse of readFlags: bit 1 maps to 33052, 2 to 33032, 4 to 33051, 8 to 33062, 16 to
		// 33049, 32 to 33033 and 64 to 33031.
		message.setNamedPropertyBoolean((flags & 1) == 1, 33052, taskNamespace.toByteArray());
		message.setNamedPropertyBoolean((flags & 2) == 2, 33032, taskNamespace.toByteArray());
		message.setNamedPropertyBoolean((flags & 4) == 4, 33051, taskNamespace.toByteArray());
		message.setNamedPropertyBoolean((flags & 8) == 8, 33062, taskNamespace.toByteArray());
		message.setNamedPropertyBoolean((flags & 16) == 16, 33049, taskNamespace.toByteArray());
		message.setNamedPropertyBoolean((flags & 32) == 32, 33033, taskNamespace.toByteArray());
		message.setNamedPropertyBoolean((flags & 64) == 64, 33031, taskNamespace.toByteArray());
	}

	/**
	 * Does not touch reminderTime. It moves start and due to the recurrence's first occurrence
	 * while keeping their gap: with start at 09:00 and due at 11:00, the 2-hour span is reapplied
	 * from the new start. An explicit pattern start wins. Otherwise a monthly or yearly pattern
	 * uses its day of month, and a weekly pattern generates occurrences. Any other pattern type
	 * returns with no change.
	 */
	private void updateReminderTime()
	{
		// Runs before the null check, so invalid end settings throw here before any date moves.
		validateRecurrence();
		TimeSpan duration = DateTime.op_Subtraction(getDueDateTime(), getStartDateTime()).Clone();
		if (this.recurrence == null)
		{
			return;
		}
		if (DateTime.op_Inequality(this.recurrence.getStartDateRaw(), DateTime.MinValue))
		{
			DateTime start = this.recurrence.getStartDateRaw().Clone();
			// Each move is skipped when the new start falls after a set completion date.
			if (!isAfterDateCompleted(start.Clone()))
			{
				setStartDateTime(start.Clone());
				setDueDateTime(getStartDateTime().add(duration.Clone()).Clone());
			}
		}
		else
		{
			MapiCalendarYearlyAndMonthlyRecurrencePattern y = TypeCast.tryCast(this.recurrence, MapiCalendarYearlyAndMonthlyRecurrencePattern.class);
			if (y != null)
			{
				// Only days 1 through 30 are used; other values leave the dates unchanged. A start
				// on the 2nd at 10:30 with day 15 moves to the 15th of the same month at 10:30.
				if (y.getDay() <= 0 || y.getDay() >= 31)
				{
					return;
				}
				DateTime start = new DateTime(getStartDateTime().getYear(), getStartDateTime().getMonth(), (int)y.getDay(), getStartDateTime().getHour(),
					getStartDateTime().getMinute(), getStartDateTime().getSecond(), 1L);
				if (!isAfterDateCompleted(start.Clone()))
				{
					setStartDateTime(start.Clone());
					setDueDateTime(getStartDateTime().add(duration.Clone()).Clone());
				}
			}
			else
			{
				MapiCalendarWeeklyRecurrencePattern w = TypeCast.tryCast(this.recurrence, MapiCalendarWeeklyRecurrencePattern.class);
				if (w == null)
				{
					return;
				}
				ContentHeaderValue def = w.toPatternData();
				// The weekly pattern is rendered to pattern data, formatted into rule text and
				// parsed into a RecurrenceRule anchored at the task's current start.
				RecurrenceRule rrule = RecurrenceRule.parse(StringHelper.format(ByteStrings.decode(new byte[] {  }), new Object[] {def }));
				CalendarRecurrence calRecur = new CalendarRecurrence();
				calRecur.getRRules().add(rrule);
				calRecur.setStartTime(getStartDateTime().Clone());
				DateCollection starts;
				// End type 8225 generates occurrences up to the pattern end date, 8226 generates
				// the pattern's occurrence count, 8227 generates one, and any other value uses the
				// default generation.
				switch (w.getEndType())
				{
					case 8225:
						starts = calRecur.generateOccurrencesFrom(w.getEndDateRaw().Clone());
						break;
					case 8226:
						starts = calRecur.generateNextOccurrences((int)w.getOccurrenceCount());
						break;
					case 8227:
						starts = calRecur.generateNextOccurrences(1);
						break;
					default:
						starts = calRecur.generateDefaultOccurrences();
						break;
				}
				// Only the first generated occurrence is used. The offset is taken for the current
				// moment in the JVM default time zone, not for the occurrence's own date.
				if (starts != null && starts.size() > 0)
				{
					// Shift the first occurrence by the local time zone offset
					TimeSpan differenceTime = TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).Clone();
					DateTime start = starts.get_Item(0).add(differenceTime.Clone()).Clone();
					if (!isAfterDateCompleted(start.Clone()))
					{
						setStartDateTime(start.Clone());
						setDueDateTime(getStartDateTime().add(duration.Clone()).Clone());
					}
				}
			}
		}
	}

	private boolean isAfterDateCompleted(DateTime date)
	{
		// False while the completion date is unset; true only when the date is strictly later than
		// the completion date.
		return DateTime.op_Inequality(this.dateCompleted, DateTime.MinValue) && DateTime.op_GreaterThan(date, this.dateCompleted);
	}

	private void validateRecurrence()
	{
		// Throws InvalidOperationException when a count-ended pattern has a count of zero or less,
		// or when an end-date pattern has no end date.
		if (this.recurrence != null)
		{
			if (this.recurrence.getEndType() == 8226 && this.recurrence.getOccurrenceCount() <= 0)
			{
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {  }));
			}
			if (this.recurrence.getEndType() == 8225 && DateTime.op_Equality(this.recurrence.getEndDateRaw(),
					DateTime.MinValue))
			{
				throw new InvalidOperationException(ByteStrings.decode(new byte[] {  }));
			}
		}
	}

	public static MapiTask fromVTodo(String fileName)
	{
		// Reads the file without encoding detection.
		return fromVTodo(fileName, false);
	}

	public static MapiTask fromVTodo(String fileName, boolean detectEncoding)
	{
		// Empty names and missing files are rejected before the file is opened.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(ByteStrings.decode(new byte[] {  }));
		}
		if (!FileStreamFactory.exists(fileName))
		{
			throw new FileNotFoundException(ByteStrings.decode(new byte[] {  }), fileName);
		}
		// The stream is disposed in the finally block whether parsing succeeds or throws, and
		// usage is tracked only after a successful parse.
		FileStream fileStream = new FileStream(fileName, 3, 1);
		try
		{
			MapiTask andDispose = fromStream(fileStream, detectEncoding);
			if (MeteredLicense.isActive())
			{
				Metered.trackStreamUsage(fileStream);
			}
			return andDispose;
		}
		finally
		{
			 if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	public static MapiTask fromVTodo(InputStream stream)
	{
		// Reads without encoding detection, like the file-name overload.
		return fromStream(Stream.fromJava(stream));
	}

	static MapiTask fromStream(Stream stream)
	{
		return fromStream(stream, false);
	}

	public static MapiTask fromVTodo(InputStream stream, boolean detectEncoding)
	{
		return fromStream(Stream.fromJava(stream), detectEncoding);
	}

	static MapiTask fromStream(Stream stream, boolean detectEncoding)
	{
		// Null and unreadable streams are rejected before parsing.
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {  }));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(ByteStrings.decode(new byte[] {  }));
		}

		// Parses the calendar text into a CalendarDocument, optionally detecting its encoding, and
		// TaskConverter then maps it to a new task.
		CalendarDocument propertyBag = CalendarDocument.parseDetecting(stream, detectEncoding);
		if (MeteredLicense.isActive())
		{
			Metered.trackUsage();
		}
		return new TaskConverter(propertyBag).toMapiTask();
	}
}
