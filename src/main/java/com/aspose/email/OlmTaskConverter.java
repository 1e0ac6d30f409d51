package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.DateTime;

/**
 * Builds the message of a task of an OLM archive from its XML element and the data the element
 * points into: the subject and body, the dates, the status and progress, the importance and the
 * reminder of the task.
 */
class OlmTaskConverter
{
	private final TnefAttribute2 taskProperties;
	private final byte[] taskData;

	OlmTaskConverter(TnefAttribute2 taskProperties, byte[] taskData)
	{
		this.taskProperties = taskProperties;
		this.taskData = taskData;
	}

	/** The message of the task, or null when there is no element or no data. */
	final MapiMessage convert()
	{
		// If either is missing, no message is built, rather than an empty one.
		if (taskProperties == null || taskData == null)
		{
			return null;
		}

		MapiMessage result = new MapiMessage(1);
		result.setProperty(KnownPropertyList.MESSAGE_CLASS, ResourceStringDecoder.decode(new byte[] {}));
		for (TnefAttribute2 child : taskProperties.getChildren())
		{
			// The cases follow the order of the names in KEYWORD_TABLE, and an element that
			// matches none of them is skipped.
			switch (KEYWORD_TABLE.lookup(child.getTagName()))
			{
				case 0:
					result.setProperty(KnownPropertyList.TAG_SUBJECT, child.readText(taskData));
					break;
				case 1:
					result.setProperty(KnownPropertyList.BODY, child.readText(taskData));
					break;
				case 2:
					setDate(result, KnownPropertyList.TASK_START_DATE, child);
					break;
				case 3:
					setDate(result, KnownPropertyList.TASK_DUE_DATE, child);
					break;
				case 4:
					setDate(result, KnownPropertyList.TASK_DATE_COMPLETED, child);
					break;
				case 5:
					result.setProperty(KnownPropertyList.TASK_STATUS, Integer.valueOf(child.readInt(taskData)));
					break;
				// A stored value of 75 becomes 0.75.
				case 6:
					// the archive keeps the percentage, the message a fraction of 1
					result.setProperty(KnownPropertyList.PERCENT_COMPLETE, Double.valueOf(child.readInt(taskData) / 100.0));
					break;
				case 7:
					result.setProperty(KnownPropertyList.IMPORTANCE, Integer.valueOf(child.readInt(taskData)));
					break;
				case 8:
					// The flag and the reminder time are separate elements, and either can appear
					// without the other.
					result.setProperty(KnownPropertyList.REMINDER_SET, Boolean.valueOf(child.readBoolean(taskData)));
					break;
				case 9:
					setDate(result, KnownPropertyList.REMINDER_TIME, child);
					break;
				case 10:
					result.setProperty(KnownPropertyList.TASK_ACTUAL_EFFORT, Integer.valueOf(child.readInt(taskData)));
					break;
				case 11:
					result.setProperty(KnownPropertyList.TASK_ESTIMATED_EFFORT, Integer.valueOf(child.readInt(taskData)));
					break;
				case 12:
					setDate(result, KnownPropertyList.CREATION_TIME, child);
					break;
				case 13:
					setDate(result, KnownPropertyList.LAST_MODIFICATION_TIME, child);
					break;
				default:
					break;
			}
		}
		return result;
	}

	// a date that is set (the archive writes the minimal date for none)
	private void setDate(MapiMessage message, PropertyDescriptor descriptor, TnefAttribute2 child)
	{
		DateTime date = child.readDate(taskData).Clone();
		// MinValue means the archive holds no date, so the property is left out instead of being
		// set to that date.
		if (DateTime.op_Inequality(date, DateTime.MinValue))
		{
			message.setProperty(descriptor, date.Clone());
		}
	}

	// subject, body, start, due and completion dates, status, percent complete, importance,
	// reminder flag and time, actual and estimated effort, creation and modification times
	private static final ExtensionTable KEYWORD_TABLE = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}),
		ResourceStringDecoder.decode(new byte[] {}));
}
