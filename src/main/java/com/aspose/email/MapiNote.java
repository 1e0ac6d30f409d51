package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.streams.OutputStreamAdapter;
import com.aspose.email.internal.streams.OutputStreamHandler;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

import java.util.Date;

/** 
 Outlook Note item.
*/
public final class MapiNote extends MapiMessageItemBase
{
	/** 
	 message class name
	*/
	private static final String messageClassName = zblb.a(new byte[]{});

	/** 
	 Note color.
	*/
	private int color;

	/** 
	 Creation date and time.
	*/
	private DateTime creationDateTime = new DateTime();

	/** 
	 Note width.
	*/
	private int width;

	/** 
	 Note height.
	*/
	private int height;

	/** 
	 Horizontal position of the note.
	*/
	private int xPosition;

	/** 
	 Vertical position of the note.
	*/
	private int yPosition;

	/** 
	 Initializes a new instance of the MapiNote class.
	*/
	public MapiNote()
	{

		DateTime.getNow().CloneTo(this.creationDateTime);
		this.color = 3;
		this.setWidth(200);
		this.height = 166;
		this.setXPosition(500);
		this.setYPosition(300);
		this.setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003, 265849));

		this.setProperty(MapiProperty.createMapiPropertyFromLong(0x0E070003, 9));

		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30070040, DateTime.getNow().Clone()));
		this.setProperty(MapiProperty.createMapiPropertyFromDateTime(0x30080040, DateTime.getNow().Clone()));

		this.setsIMapiMessageItemMembers(messageClassName, StringHelper.EMPTY, StringHelper.EMPTY);
		if (LicenseState.isMetered())
			Metered.meterRequest();
	}

	/** 
	 Initializes an instance with given subject and body
	 
	 @param subject The subject.
	 @param body The body.
	*/
	public MapiNote(String subject, String body)
	{
		this();
		this.setBody(body);
		this.setSubject(subject);
	}

	/** 
	 Initializes a new instance of the MapiNote class.
	 
	 @param msg The MSG file instance which is converted into a MapiNote object.
	*/
	MapiNote(MapiMessage msg)
	{
		super(msg == null ? null : msg.getProperties());
		ArgumentChecks.checkNotNull(msg, zblb.a(new byte[]{}));
		if (StringHelper.areEqual(msg.getMessageClass(), zblb.a(new byte[]{})))
		{
			setNamedPropertyMapping(msg.getNamedPropertyMapping());
			msg.getClientSubmitDateTime().CloneTo(creationDateTime);
			color = readInt32Property(0x8B00, msg);
			width = readInt32Property(0x8B02, msg);
			height = readInt32Property(0x8B03, msg);
			xPosition = readInt32Property(0x8B04, msg);
			yPosition = readInt32Property(0x8B05, msg);
			setItemId(msg.getItemId());
		}
		else
		{
			throw new InvalidOperationException(zblb.a(new byte[]{}));
		}
	}

	/** 
	 Gets the creation date and time of the note.
	*/
	public final Date getCreationDate()
	{
		return DateTimeConverter.toJavaDate(getCreationDateTime());
	}
	DateTime getCreationDateTime() {return creationDateTime;}
	
	
	/** 
	 Sets the creation date and time of the note.
	 
	 @param value The Date Value.
	*/
	public final void setCreationDate(Date value)
	{
		setCreationDateTime(DateTime.fromJava(value));
	}
	void setCreationDateTime(DateTime value) {value.CloneTo(this.creationDateTime);}

	/** 
	 Gets or sets the color of the note. The default value is 3.
	*/
	public final int getColor()
	{
		return this.color;
	}
	public final void setColor(int value)
	{
		this.color = value;
	}

	/** 
	 Gets or sets the width of the note. The value cannot be negative.
	*/
	public final int getWidth()
	{
		return width;
	}
	public final void setWidth(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		}
		width = value;
	}

	/** 
	 Gets or sets the height of the note. The value cannot be negative.
	*/
	public final int getHeight()
	{
		return height;
	}
	public final void setHeight(int value)
	{
		if (value < 0)
		{
			throw new ArgumentOutOfRangeException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		}
		height = value;
	}

	/** 
	 Gets or sets the horizontal position of the note.
	*/
	public final int getXPosition()
	{
		return xPosition;
	}
	public final void setXPosition(int value)
	{
		xPosition = value;
	}

	/** 
	 Gets or sets the vertical position of the note.
	*/
	public final int getYPosition()
	{
		return yPosition;
	}
	public final void setYPosition(int value)
	{
		yPosition = value;
	}

	private int readInt32Property(int propTag, MapiMessage msg)
	{
		int[] result = new int[] {0};
		msg.tryGetPropertyInt32(msg.getNamedPropertyTag(propTag), result);
		return result[0];
	}

	/** 
	 Saves this instance to a given output stream in a given format.
	 
	 @param stream The stream
	 @param saveFormat The save format.
	*/
	public final void save(java.io.OutputStream stream, int saveFormat)
	{
		OutputStreamAdapter.process(new OutputStreamHandler(stream)
		{
			@Override
			public void write(Stream stream)
			{
				writeTo(stream, saveFormat);
			}
		});
	}

	void writeTo(Stream outputStream, int saveFormat)
	{
		if (outputStream == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		}
		if (!outputStream.canWrite())
		{
			throw new NotSupportedException(zblb.a(new byte[]{}));
		}

		switch (saveFormat)
		{
			case 0 :
				MapiMessage msg = toMapiMessage();
				msg.writeMsg(outputStream);
				return;
			default :
				throw new NotSupportedException(zblb.a(new byte[]{}));
		}
	}

	/** 
	 Save the current MapiNote instance into a given file
	 
	 @param filePath The name of the file.
	 @param saveFormat The save format.
	*/
	public final void save(String filePath, int saveFormat)
	{
		if (StringHelper.isNullOrEmpty(filePath))
		{
			throw new ArgumentException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		}

		switch (saveFormat)
		{
			case 0 :
				MapiMessage msg = toMapiMessage();
				msg.save(filePath);
				return;
			default :
				throw new NotSupportedException(zblb.a(new byte[]{}));
		}
	}

	@Override
	MapiMessage toMapiMessage()
	{
		MapiMessage msg = super.toMapiMessage();
		msg.setDateTimeProperty(0x00390040, creationDateTime.Clone());
		msg.setDateTimeProperty(0x30070040, creationDateTime.Clone());
		msg.setDateTimeProperty(0x30080040, creationDateTime.Clone());

		msg.setNamedInt32Property(this.color, 0x8B00, BlobConstants.notePropertySet.Clone());
		msg.setNamedInt32Property(this.width, 0x8B02, BlobConstants.notePropertySet.Clone());
		msg.setNamedInt32Property(this.height, 0x8B03, BlobConstants.notePropertySet.Clone());
		msg.setNamedInt32Property(this.xPosition, 0x8B04, BlobConstants.notePropertySet.Clone());
		msg.setNamedInt32Property(this.yPosition, 0x8B05, BlobConstants.notePropertySet.Clone());

		return msg;
	}
}
