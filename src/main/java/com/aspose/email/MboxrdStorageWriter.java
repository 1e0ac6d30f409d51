package com.aspose.email;

import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

public final class MboxrdStorageWriter extends MboxStorageWriter {
	/** 
	 Initializes a new instance of the MboxrdStorageWriter class.
	 
	 @param stream Stream in which the messages are saved.
	 @param leaveOpen The value indicating whether the stream is left open when the writer is closed. 
	*/
	public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen) {
		super(stream, leaveOpen);
	}

	/** 
	 Initializes a new instance of the MboxrdStorageWriter class.
	 
	 @param stream Stream in which the messages are saved.
	 @param leaveOpen The value indicating whether the stream is left open when the writer is closed. 
	*/
	public MboxrdStorageWriter(Stream stream, boolean leaveOpen) {
		super(stream, leaveOpen);
	}

	/** 
	 Initializes a new instance of the MboxrdStorageWriter class.
	 
	 @param fileName The name of the mailbox.
	 @param leaveOpen The value indicating whether the underlying stream is left open. 
	*/
	public MboxrdStorageWriter(String fileName, boolean leaveOpen) {
		super(fileName, leaveOpen);
	}

	/** 
	 Writes a single message to the mailbox file.
	 
	 @param message Mail message.
	 @param fromMarker Receives the separator line written before the message.
	*/
	@Override
	public void writeMessage(MailMessage message, String[] fromMarker) {
		long readPos = getStream().getLength();
		fromMarker[0] = writeHeader(getStream(), message);
		message.mboxWriting = true;
		message.writeTo(getStream());
		message.mboxWriting = false;

		//This line is needs in order to finish the message and start a new one
		getStream().writeByte((byte)'\r');
		getStream().writeByte((byte)'\n');

		if (MeteredState.isActive()) {
			Metered.addUsage(getStream().getLength() - readPos);
		}
	}

	/** 
	 Initializes a new instance of the MboxrdStorageWriter class.
	 
	 @param fileName The name of the mailbox.
	*/
	public MboxrdStorageWriter(String fileName) {
		super(new FileStream(fileName, 4), false);
	}

	/** 
	 Writes a single message to the mailbox file.
	 
	 @param message Mail message.
	*/
	@Override
	public void writeMessage(MailMessage message) {
		ArgumentChecks.notNull(message, EncodedStrings.decode(new byte[]{}));

		long readPos = getStream().getLength();
		writeHeader(getStream(), message);

		for (Attachment attachment : message.getAttachments()) {
			attachment.setTransferEncoding(1);
		}

		message.mboxWriting = true;
		message.writeTo(getStream());
		message.mboxWriting = false;

		//This line is needs in order to finish the message and start a new one
		getStream().writeByte((byte)'\r');
		getStream().writeByte((byte)'\n');

		if (MeteredState.isActive()) {
			Metered.addUsage(getStream().getLength() - readPos);
		}
	}

	private String writeHeader(Stream stream, MailMessage message) {
		TextBuilder builder = new TextBuilder();
		builder.appendFormat(EncodedStrings.decode(new byte[]{}),
			new Object[]{message.getDateInternal().toString(EncodedStrings.decode(new byte[]{}), CodePageFactory.getInvariantCulture())}
			);
		byte[] header = TextEncoding.getAnsi().getBytes(builder.toString());
		stream.write(header, 0, header.length);
		return builder.toString();
	}
}
