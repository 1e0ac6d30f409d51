package com.aspose.email;

import com.aspose.email.internal.common.GcHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

/**
 * Provides MBox mails reading functionality.
 */
public abstract class MboxStorageReader implements IDisposable, Closeable {
	private boolean disposed;
	private final boolean leaveOpen;
	private final Stream stream;
	protected static final byte[] FromMarker = new byte[] {};
	protected static final byte[] EmptyFromMarkerCRLF = new byte[] {};
	protected static final byte[] EmptyFromMarkerCR = new byte[] {};
	protected static final byte[] EmptyFromMarkerLF = new byte[] {};
	protected static final byte[] MboxoMarker = new byte[] {};
	int messageCount;
	Object context = new TaggedBlob();
	/**
	 * Initializes a new instance of the {@link MboxStorageReader} class.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param leaveOpen
	 *            if set to {@code true}, leaves input {@code stream} open
	 *            when the {@link MboxStorageReader} object is disposed.
	 */
	@Deprecated
	protected MboxStorageReader(InputStream stream, boolean leaveOpen) {
		this(Stream.fromJava(stream), leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxStorageReader} class.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param leaveOpen
	 *            if set to {@code true}, leaves input {@code stream} open
	 *            when the {@link MboxStorageReader} object is disposed.
	 */
	@Deprecated
	protected MboxStorageReader(Stream stream, boolean leaveOpen) {
		this(stream, createLoadOptions(leaveOpen));
	}

	/**
	 * Initializes a new instance of the {@link MboxStorageReader} class.
	 * 
	 * @param fileName
	 *            The MBox file name.
	 * @param leaveOpen
	 *            if set to {@code true}, leaves input {@code stream} open
	 *            when the {@link MboxStorageReader} object is disposed.
	 */
	@Deprecated
	protected MboxStorageReader(String fileName, boolean leaveOpen) {
		this(fileName, createLoadOptions(leaveOpen));
	}

	/**
	 * Initializes a new instance of the {@link MboxStorageReader} class.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param options
	 *            The options to use while reading the MBox mail.
	 */
	protected MboxStorageReader(InputStream stream, MboxLoadOptions options) {
		this(Stream.fromJava(stream), options);
	}

	/**
	 * Initializes a new instance of the {@link MboxStorageReader} class.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param options
	 *            The options to use while reading the MBox mail.
	 */
	protected MboxStorageReader(Stream stream, MboxLoadOptions options) {
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
		if (options == null) {
			options = new MboxLoadOptions();
		}
		leaveOpen = options.getLeaveOpen();
		this.stream = stream;
		messageCount = 0;
		this.context = options.getSource();
	}

	/**
	 * Initializes a new instance of the {@link MboxStorageReader} class.
	 * 
	 * @param fileName
	 *            The MBox file name.
	 * @param options
	 *            The options to use while reading the MBox mail.
	 */
	protected MboxStorageReader(String fileName, MboxLoadOptions options) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
		if (options == null) {
			options = new MboxLoadOptions();
		}
		FileStream stream = null;
		try {
			stream = new FileStream(fileName, 3, 1);
			leaveOpen = options.getLeaveOpen();
			this.stream = stream;
			messageCount = 0;
			this.context = options.getSource();
		} catch (java.lang.RuntimeException ex) {
			if (stream != null) {
				stream.close();
			}
			throw ex;
		}

	}

	Stream getStream() {
		return stream;
	}

	private long currentDataSize;

	public final long getCurrentDataSize() {
		return currentDataSize;
	}

	protected final void setCurrentDataSize(long value) {
		currentDataSize = value;
	}

	/**
	 * Creates the reader for specified {@link InputStream}.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param leaveOpen
	 *            if set to {@code true}, leaves input {@code stream} open
	 *            when the reader object is disposed.
	 * @return The MBO stream reader for MBO or MBORD format depending on
	 *         stream content.
	 * @throws ArgumentNullException
	 *             {@code stream} cannot be null
	 */
	@Deprecated
	public static MboxStorageReader createReader(InputStream stream, boolean leaveOpen) {
		return createReaderFor(Stream.fromJava(stream), leaveOpen);
	}

	/**
	 * Creates the reader for specified {@link Stream}.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param leaveOpen
	 *            if set to {@code true}, leaves input {@code stream} open
	 *            when the reader object is disposed.
	 * @return The MBO stream reader for MBO or MBORD format depending on
	 *         stream content.
	 * @throws ArgumentNullException
	 *             {@code stream} cannot be null
	 */
	@Deprecated
	public static MboxStorageReader createReader(Stream stream, boolean leaveOpen) {
		return createReaderFor(stream, leaveOpen);
	}

	static MboxStorageReader createReaderFor(Stream stream, boolean leaveOpen) {
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
		return isMarkerLine(MboxoMarker, stream) ? new MboxoStorageReader(stream, leaveOpen)
				: new MboxrdStorageReader(stream, leaveOpen);
	}

	/**
	 * Creates the reader for specified {@link InputStream}.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param options
	 *            The options to use while reading the MBox mail.
	 * @return The MBO stream reader for MBO or MBORD format depending on
	 *         stream content.
	 */
	public static MboxStorageReader createReader(InputStream stream, MboxLoadOptions options) {
		return createReaderFor(Stream.fromJava(stream), options);
	}

	/**
	 * Creates the reader for specified {@link Stream}.
	 * 
	 * @param stream
	 *            MBox mail stream.
	 * @param options
	 *            The options to use while reading the MBox mail.
	 * @return The MBO stream reader for MBO or MBORD format depending on
	 *         stream content.
	 */
	public static MboxStorageReader createReader(Stream stream, MboxLoadOptions options) {
		return createReaderFor(stream, options);
	}

	static MboxStorageReader createReaderFor(Stream stream, MboxLoadOptions options) {
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
		return isMarkerLine(MboxoMarker, stream) ? new MboxoStorageReader(stream, options)
				: new MboxrdStorageReader(stream, options);
	}

	/**
	 * Creates the reader for specified file.
	 * 
	 * @param fileName
	 *            MBox file path.
	 * @param leaveOpen
	 *            if set to {@code true}, leaves input {@code stream} open
	 *            when the reader object is disposed.
	 * @return The MBO stream reader for MBO or MBORD format depending on file
	 *         content.
	 * @throws ArgumentNullException
	 *             {@code fileName} cannot be null or empty
	 */
	@Deprecated
	public static MboxStorageReader createReader(String fileName, boolean leaveOpen) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
		FileStream stream = null;
		try {
			stream = new FileStream(fileName, 3, 1);
			return createReaderFor(stream, leaveOpen);
		} catch (java.lang.RuntimeException ex) {
			if (stream != null) {
				stream.close();
			}
			throw ex;
		}
	}

	/**
	 * Creates the reader for specified file.
	 * 
	 * @param fileName
	 *            MBox file path.
	 * @param options
	 *            The options to use while reading the MBox mail.
	 * @return The MBO stream reader for MBO or MBORD format depending on file
	 *         content.
	 * @throws ArgumentNullException
	 *             {@code fileName} cannot be null or empty
	 */
	public static MboxStorageReader createReader(String fileName, MboxLoadOptions options) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
		FileStream stream = null;
		try {
			stream = new FileStream(fileName, 3, 1);
			return createReaderFor(stream, options);
		} catch (java.lang.RuntimeException ex) {
			if (stream != null) {
				stream.close();
			}
			throw ex;
		}
	}

	/**
	 * Returns an enumerator that iterates through these collections.
	 * @return An {@link IGenericEnumerable}. object that can be used to loop through the collection.
	 */
	public final IGenericEnumerable<MailMessage> enumerateMessages() {
		return new MessageEnumerable(this);
	}

	private static class MessageEnumerable implements IGenericEnumerable<MailMessage> {
		private final MboxStorageReader reader;

		public MessageEnumerable(MboxStorageReader reader) {
			this.reader = reader;
		}

		@Override
		public final IGenericEnumerator<MailMessage> iterator() {
			return new MessageEnumerator(this.reader);
		}
	}

	private static class MessageEnumerator implements IGenericEnumerator {
		private final MboxStorageReader reader;
		private MailMessage currentMessage;

		public MessageEnumerator(MboxStorageReader reader) {
			this.reader = reader;
		}

		@Override
		public final void dispose() {
			this.reset();
		}

		@Override
		public final boolean hasNext() {
			MailMessage message = this.reader.readNextMessage();
			if (message != null) {
				this.currentMessage = message;
				return true;
			}
			return false;
		}

		@Override
		public final void reset() {
			if (this.reader != null && this.reader.getStream() != null) {
				this.reader.getStream().setPosition(0L);
			}

			this.currentMessage = null;
		}

		public final MailMessage getCurrentMessage() {
			return this.currentMessage;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return getCurrentMessage();
		}
	}

	/**
	 * Reads the next message from current MBOX-file. Returns <c>null</c> if no
	 * more messages.
	 * 
	 * @return The next message read from MBOX-file or null otherwise.
	 */
	public abstract MailMessage readNextMessage();

	/**
	 * Reads the next message from current MBOX-file. Returns <c>null</c> if no
	 * more messages.
	 * 
	 * @param fromMarker
	 *            the string containing from marker.
	 * @return The next message read from MBOX-file or null otherwise.
	 */
	public abstract MailMessage readNextMessage(String[] fromMarker);

	/**
	 * Reads the total messages count.
	 * 
	 * @return The messages count.
	 */
	public abstract int getTotalItemsCount();

	/**
	 * Creates the load options.
	 * 
	 * @param leaveOpen
	 *            if set to {@code true}, leaves input {@code Stream} open when
	 *            the reader object is disposed.
	 */
	private static MboxLoadOptions createLoadOptions(boolean leaveOpen) {
		MboxLoadOptions options = new MboxLoadOptions();
		options.setLeaveOpen(leaveOpen);
		return options;
	}

	protected static boolean byteArrayStartsFromMarker(byte[] array, byte[] marker) {
		if (array != null && array.length >= marker.length) {
			int i = 0;

			// A leading CR in the line is skipped before comparing with the marker
			for (int j = 0; j < marker.length; j++) {
				if (j == 0 && (array[j] & 0xFF) == 0x0d) {
					i++;
				} else if ((array[j] & 0xFF) != (marker[j - i] & 0xFF)) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	final int getParseMode() {
		byte[][] tag = new byte[1][];
		int parseMode = TaggedBlob.readBlob((TaggedBlob) this.context, tag);
		byte[] tagType = tag[0];
		return parseMode;
	}

	protected static byte[] readLine(Stream s) {
		ByteArrayOutputStream ms = new ByteArrayOutputStream(100);
		int b;
		while ((b = s.readByte()) != -1) {
			ms.write((byte) b);
			if (b == 10 || b == 13) {
				break;
			}
		}
		return ms.size() > 0 ? ms.toByteArray() : null;
	}

	private static boolean isMarkerLine(byte[] marker, Stream stream) {
		long pos = stream.getPosition();
		boolean retValue = false;
		byte[] buffer = readLine(stream);
		if (buffer != null) {
			retValue = (byteArrayStartsFromMarker(buffer, marker));
		}
		stream.setPosition(pos);
		return retValue;
	}

	/**
	 * Releases resources associated with this object.
	 */
	@Override
	public final void dispose() {
		this.dispose(true);
		GcHelper.suppressFinalize(this);
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Releases resources associated with this object.
	 * 
	 * @param disposing
	 *            if set to {@code true}, called by user. Otherwise, by garbage
	 *            collector.
	 */
	protected void dispose(boolean disposing) {
		if (!this.disposed && disposing) {
			if (!this.leaveOpen) {
				stream.dispose();
			}
		}
		this.disposed = true;
	}

}
