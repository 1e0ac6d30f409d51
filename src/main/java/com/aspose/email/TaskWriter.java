package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/// Writes an Exchange task as a plain task: the task it gives carries the same data, so the
/// writers of Task save it.
class TaskWriter
{
	private final Task task;

	TaskWriter(ExchangeTask source)
	{
		Task copy = new Task();
		// Both source dates must be non-null, since Clone is called on them.
		copy.relatedTofield = source.relatedTofield;
		copy.subjectfield = source.subjectfield;
		// Only the dates are cloned. Other fields, attendees and attachments among them, are
		// assigned, so those objects are shared with the source.
		copy.startDatefield = source.startDatefield.Clone();
		copy.dueDatefield = source.dueDatefield.Clone();
		copy.priorityfield = source.priorityfield;
		copy.percentCompletefield = source.percentCompletefield;
		copy.bodyfield = source.bodyfield;
		copy.uidfield = source.uidfield;
		copy.sequeneIdfield = source.sequeneIdfield;
		copy.attendeesfield = source.attendeesfield;
		copy.organizerfield = source.organizerfield;
		copy.methodfield = source.methodfield;
		copy.attachmentsfield = source.attachmentsfield;
		// Properties are added in source order, and their values are shared, not copied.
		for (KeyValuePair<PropertyDescriptor, Object> entry : source.getProperties())
		{
			copy.getProperties().addItem(entry.getKey(), entry.getValue());
		}
		this.task = copy;
	}

	final Task getTask()
	{
		return task;
	}
}
