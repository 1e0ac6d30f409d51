/*
 * Holds a task's subject, dates, priority, people and attachments as plain mutable fields, and
 * turns that state into output through TaskConverter. request wraps the converted calendar text in
 * a UTF-8 alternate view, while each save overload converts the task to a MAPI task and writes
 * that. The stream overloads pass the OutputStream to StreamCallbackRunner, whose callback calls
 * writeTo or writeWithFormat; the file overloads skip that step. Conversions read the fields at
 * call time, so set them before saving. dispose, reached directly or through close, releases the
 * attachment collection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.OutputStream;
import java.util.Date;

public class Task implements IDisposable, Closeable
{
	protected String relatedTofield;
	protected String subjectfield;
	/**
	 * Both date fields start as non-null DateTime objects, so the getters and the CloneTo-based
	 * setters below always have an instance to work on.
	 */
	protected DateTime startDatefield = new DateTime();
	protected DateTime dueDatefield = new DateTime();
	protected int priorityfield;
	protected float percentCompletefield;
	protected String bodyfield;
	protected String uidfield;
	protected int sequeneIdfield;
	protected MailAddressCollection attendeesfield;
	protected MailAddress organizerfield;
	protected int methodfield;
	protected AttachmentCollection attachmentsfield = new AttachmentCollection();
	
	/**
	 * Extra property values keyed by descriptor; getProperties returns this same instance, so
	 * callers change it in place.
	 */
	private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();
	
	final Dictionary<PropertyDescriptor, Object> getProperties()
	{
		return properties;
	}

	public final String getRelatedTo()
	{
		return relatedTofield;
	}

	public final void setRelatedTo(String value)
	{
		relatedTofield = value;
	}

	public final String getSubject()
	{
		return subjectfield;
	}

	public final void setSubject(String value)
	{
		subjectfield = value;
	}

	public final Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	DateTime getStartDateTime()
	{
		return startDatefield;
	}

	public final void setStartDate(Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value)
	{
		// Writes into the existing startDatefield object through CloneTo rather than reassigning
		// the field, so the reference set at construction is kept; calling this directly with null
		// throws NullPointerException.
		value.CloneTo(startDatefield);
	}

	public final Date getDueDate()
	{
		return DateTime.toJava(getDueDateTime());
	}

	DateTime getDueDateTime()
	{
		return dueDatefield;
	}

	public final void setDueDate(Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}

	void setDueDateTime(DateTime value)
	{
		// Same in-place update as setStartDateTime, applied to the due date.
		value.CloneTo(dueDatefield);
	}

	public final int getPriority()
	{
		return priorityfield;
	}

	public final void setPriority(int value)
	{
		priorityfield = value;
	}

	public final float getPercentComplete()
	{
		return percentCompletefield;
	}

	public final void setPercentComplete(float value)
	{
		percentCompletefield = value;
	}

	public final String getBody()
	{
		return bodyfield;
	}

	public final void setBody(String value)
	{
		bodyfield = value;
	}

	public final String getUniqueId()
	{
		return uidfield;
	}

	public final void setUniqueId(String value)
	{
		uidfield = value;
	}

	public final int getSequenceId()
	{
		return sequeneIdfield;
	}

	public final void setSequenceId(int value)
	{
		sequeneIdfield = value;
	}

	public final MailAddressCollection getAttendees()
	{
		return attendeesfield;
	}

	public final void setAttendees(MailAddressCollection value)
	{
		attendeesfield = value;
	}

	public final MailAddress getOrganizer()
	{
		return organizerfield;
	}

	public final void setOrganizer(MailAddress value)
	{
		organizerfield = value;
	}

	public final int getMethod()
	{
		return methodfield;
	}

	public final void setMethod(int value)
	{
		methodfield = value;
	}

	public final AttachmentCollection getAttachments()
	{
		return attachmentsfield;
	}

	public final void setAttachments(AttachmentCollection value)
	{
		attachmentsfield = value;
	}
	
	/**
	 * Returns an alternate view that contains the task.
	 * 
	 * @return {@link AlternateView}
	 */
	public final AlternateView request()
	{
		// Only TIPMethod.Publish maps to PUBLISH; every other value, including None (0), the
		// default, and Cancel (5), produces REQUEST.
		CalendarMethodType method = getMethod() == TIPMethod.Publish ? CalendarMethodType.PUBLISH : CalendarMethodType.REQUEST;
		String content = new TaskConverter(this).convert(method).toString();

		// The content type is formatted from a resource string and the chosen method's code, and
		// the text is encoded as UTF-8.
		AlternateView view = AlternateView.createAlternateViewWithEncoding(content, TextEncoding.utf8(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{method.getCode()}));
		view.setTransferEncoding(1);
		view.a = this;
		return view;
	}

	@Override
	public void dispose()
	{
		// setAttachments accepts any value, including null, so the collection is checked before it
		// is disposed.
		if (getAttachments() != null)
		{
			getAttachments().dispose();
		}
	}

	@Override
	public void close()
	{
		dispose();
	}

	/**
	 * Saves the task into the stream.
	 * 
	 * @param stream the target stream.
	 */
	public void save(final OutputStream stream)
	{
		// The callback adapts the OutputStream for the library's Stream type; the runner calls
		// write, which goes through writeTo and so always uses the Msg format.
		StreamCallbackRunner.run(new StreamCallback(stream) {
			@Override
			public void write(final Stream stream)
			{
				Task.this.writeTo(stream);
			}
		});
	}
	
	void writeTo(final Stream stream)
	{
		writeWithFormat(stream, TaskSaveFormat.Msg);
	}
	
	/**
	 * Saves the task into the stream in specified format.
	 * 
	 * @param stream the target stream.
	 * @param saveFormat the save format.
	 */
	public void save(final OutputStream stream, final int saveFormat)
	{
		StreamCallbackRunner.run(new StreamCallback(stream) {
			@Override
			public void write(final Stream stream)
			{
				Task.this.writeWithFormat(stream, saveFormat);
			}
		});
	}
	
	
	void writeWithFormat(final Stream stream, final int saveFormat)
	{
		// A new converter is built on each call, so the MAPI task reflects the fields as they are
		// at that moment.
		new TaskConverter(this).toMapiTask().saveToStream(stream, saveFormat);
	}
	
	/**
	 * Saves the task into the file.
	 * 
	 * @param fileName the target file path.
	 */
	public void save(final String fileName)
	{
		// Saving to a file without a format defaults to Msg, matching the stream overload.
		save(fileName, TaskSaveFormat.Msg);
	}
	
	/**
	 * Saves the task into the file in specified format.
	 * 
	 * @param fileName the target file path.
	 * @param saveFormat the save format.
	 */
	public void save(final String fileName, final int saveFormat)
	{		
		new TaskConverter(this).toMapiTask().save(fileName, saveFormat);
	}

}
