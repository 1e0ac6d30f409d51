package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Provides an enumerator.
 */
public class CalendarReader {
	private int encoding;
	private int eventIndex;
	private AppointmentLoadOptions loadOptions;
	private ItemList properties;
	private ItemList events;
	private Appointment current;

	private CalendarReader() {
	}

	/**
	 * Initializes a new instance of the CalendarReader class.
	 * 
	 * @param path
	 *            The VCALENDAR path
	 */
	public CalendarReader(String path) {
		this(path, new AppointmentLoadOptions());
	}

	/**
	 * Initializes a new instance of the CalendarReader class.
	 * 
	 * @param path
	 *            The VCALENDAR path
	 * @param loadOptions
	 *            The load options
	 */
	public CalendarReader(String path, AppointmentLoadOptions loadOptions) {
		// open the file for reading
		FileStream stream = new FileStream(path, 3, 1);
	try {
		this.load(stream, loadOptions);
		if (MeteredMode.isActive()){
			Metered.meterStream(stream);
		}
	}
	finally {
		if( stream != null ) stream.dispose();
	}

	}

	/**
	 * Initializes a new instance of the CalendarReader class.
	 * 
	 * @param stream
	 *            A stream containing the storage.
	 */
	public CalendarReader(InputStream stream) {
		this(Stream.fromJava(stream));
	}

	
	/**
	 * Initializes a new instance of the CalendarReader class.
	 * 
	 * @param stream
	 *            A stream containing the storage.
	 */
	CalendarReader(Stream stream) {
		this(stream, new AppointmentLoadOptions());
	}

	/**
	 * Initializes a new instance of the CalendarReader class.
	 * 
	 * @param stream
	 *            A stream containing the storage.
	 * @param loadOptions
	 *            The load options
	 */
	public CalendarReader(InputStream stream, AppointmentLoadOptions loadOptions) {
		this(Stream.fromJava(stream), loadOptions);
	}
	
	/**
	 * Initializes a new instance of the CalendarReader class.
	 * 
	 * @param stream
	 *            A stream containing the storage.
	 * @param loadOptions
	 *            The load options
	 */
	CalendarReader(Stream stream, AppointmentLoadOptions loadOptions) {
		this.load(stream, loadOptions);
	}

	/**
	 * Gets the element in the collection at the current position of the
	 * enumerator.
	 * 
	 * @return The current element
	 * @see #nextEvent() 
	 */
	public final Appointment getCurrent() {
		return this.current;
	}

	/**
	 * Advances the enumerator to the next element of the collection.
	 * 
	 * @return <code>true</code> if the enumerator was successfully advanced to
	 *         the next element; <code>false</code> if the enumerator has passed
	 *         the end of the collection.
	 */
	public final boolean nextEvent() {
		if (eventIndex < events.size()) {
			current = new AppointmentConverter(properties, events, encoding, eventIndex, this.loadOptions).getAppointment();
			eventIndex++;
			return true;
		} else {
			return false;
		}
	}

	private void load(Stream stream, AppointmentLoadOptions loadOptions) {
		if (stream == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
		}
		if (!stream.canRead()) {
			throw new NotSupportedException(ByteStrings.decode(new byte[]{}));
		}

		this.loadOptions = (loadOptions == null) ? new AppointmentLoadOptions() : loadOptions;
		this.eventIndex = this.loadOptions.getEventIndex();

		CalendarDocument propertyBag = CalendarDocument.parseDetecting(stream, this.loadOptions.getDetectEncoding());

		this.properties = propertyBag.findProperties(ByteStrings.decode(new byte[]{}));
		if (this.properties == null) {
			this.properties = new ItemList();
		}

		this.events = propertyBag.findProperties(ByteStrings.decode(new byte[]{}));
		if (this.events == null) {
			this.events = new ItemList();
		}

		if (this.events.size() == 0) {
			throw new InvalidOperationException(
					ByteStrings.decode(new byte[]{}));
		}
		if (this.eventIndex >= this.events.size()) {
			throw new InvalidOperationException(StringHelper.format(ByteStrings.decode(new byte[]{}),
					new Object[]{Integer.valueOf(eventIndex)}));
		}

		this.encoding = EncodingResolver.fromCode(propertyBag.getRootComponent());
	}
}
