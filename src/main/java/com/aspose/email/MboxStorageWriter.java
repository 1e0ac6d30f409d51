package com.aspose.email;

import com.aspose.email.internal.common.GcHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Provides MBox mails writing functionality.
 */
public abstract class MboxStorageWriter implements IDisposable, Closeable {
	private boolean disposed;
	private final boolean leaveOpen;
	private final Stream stream;
	private OutputStream outputStream;

	/**
	 * Initializes a new instance of the {@link MboxStorageWriter} class.
	 * Mails are buffered in memory and copied to {@code stream} on flush.
	 * 
	 * @param stream
	 *            The stream to use for writing mails.
	 * @param leaveOpen
	 *            If leaveOpen is set to {@code true}, leave
	 *            {@code stream} open after the {@link MboxStorageWriter} object
	 *            is disposed; otherwise {@code false}.
	 */
	protected MboxStorageWriter(OutputStream stream, boolean leaveOpen) {
		this(new MemoryStream(), leaveOpen);
		this.outputStream = stream;
	}

	/**
	 * Initializes a new instance of the {@link MboxStorageWriter} class.
	 * 
	 * @param stream
	 *            The stream to use for writing mails.
	 * @param leaveOpen
	 *            If leaveOpen is set to {@code true}, leave
	 *            {@code stream} open after the {@link MboxStorageWriter} object
	 *            is disposed; otherwise {@code false}.
	 */
	protected MboxStorageWriter(Stream stream, boolean leaveOpen) {
		if (stream == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}
		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	/**
	 * Initializes a new instance of the {@link MboxStorageWriter} class.
	 * 
	 * @param fileName
	 *            The MBox file name.
	 * @param leaveOpen
	 *            If leaveOpen is set to {@code true}, leave
	 *            {@code stream} open after the {@link MboxStorageWriter} object
	 *            is disposed; otherwise {@code false}.
	 */
	protected MboxStorageWriter(String fileName, boolean leaveOpen) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}
		FileStream stream = null;
		try {
			stream = new FileStream(fileName, 4, 3);
			this.leaveOpen = leaveOpen;
			this.stream = stream;
		} catch (java.lang.RuntimeException ex) {
			if (stream != null) {
				stream.close();
			}
			throw ex;
		}

	}

	/**
	 * Returns {@code null}.
	 */
	@Deprecated
	public InputStream getBaseStream() {
		return null;
	}

	Stream getStream() {
		return stream;
	}

	/**
	 * Appends the MailMessage object to a MBOX-file. The file is saved when
	 * this object is disposed or when the file is closed.
	 * 
	 * @param message
	 *            The mail message to write.
	 */
	public abstract void writeMessage(MailMessage message);

	/**
	 * Appends the MailMessage object to a MBOX-file. The file is saved when
	 * this object is disposed or when the file is closed.
	 * 
	 * @param message
	 *            The mail message to write.
	 * @param fromMarker
	 *            the custom From_Marker line.
	 */
	public abstract void writeMessage(MailMessage message, String[] fromMarker);

	/**
	 * Releases all resources used by the current instance of the
	 * {@link MboxStorageWriter} class.
	 */
	@Override
	public final void dispose() {
		this.flush();
		this.dispose(true);
		GcHelper.suppressFinalize(this);
	}

	@Override
	public void close() {
		dispose();
	}

	/**
	 * Releases resources; the underlying stream is disposed unless it is
	 * left open.
	 * 
	 * @param isDisposing
	 *            The is disposing value.
	 */
	protected void dispose(boolean isDisposing) {
		if (!this.disposed && isDisposing) {
			if (!this.leaveOpen) {
				stream.dispose();
			}
		}
		this.disposed = true;
	}

	long lastPosition = 0;

	/**
	 * Copies the data written since the last flush to the output stream, if
	 * one was given; otherwise flushes the underlying stream.
	 */
	public void flush() {
		if (this.outputStream != null) {
			StreamCallbackRunner.copyFrom(this.stream, this.outputStream, lastPosition);
			lastPosition = this.stream.getPosition();
		} else {
			this.stream.flush();
		}
	}
}
