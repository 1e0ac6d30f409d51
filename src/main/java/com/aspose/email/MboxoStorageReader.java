package com.aspose.email;

import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Provides MBox mails reading functionality.
 */
public final class MboxoStorageReader extends MboxStorageReader {
	/**
	 * Initializes a new instance of the {@link MboxoStorageReader} class.
	 */
	@Deprecated
	public MboxoStorageReader(InputStream stream, boolean leaveOpen) {
		this(Stream.fromJava(stream), leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxoStorageReader} class.
	 */
	@Deprecated
	public MboxoStorageReader(Stream stream, boolean leaveOpen) {
		super(stream, leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxoStorageReader} class.
	 */
	@Deprecated
	public MboxoStorageReader(String fileName, boolean leaveOpen) {
		super(fileName, leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxoStorageReader} class.
	 */
	public MboxoStorageReader(InputStream stream, MboxLoadOptions options) {
		this(Stream.fromJava(stream), options);
	}

	/**
	 * Initializes a new instance of the {@link MboxoStorageReader} class.
	 */
	public MboxoStorageReader(Stream stream, MboxLoadOptions options) {
		super(stream, options);
	}

	/**
	 * Initializes a new instance of the {@link MboxoStorageReader} class.
	 */
	public MboxoStorageReader(String fileName, MboxLoadOptions options) {
		super(fileName, options);
	}

	/**
	 * Reads the total messages count.
	 * 
	 * @return The messages count.
	 */
	@Override
	public int getTotalItemsCount() {
		int itemsCount = 0;
		long pos = getStream().getPosition();
		byte[] buffer;
		while ((buffer = readLine(getStream())) != null) {
			if (byteArrayStartsFromMarker(buffer, MboxoMarker)) {
				itemsCount++;
			}
		}
		getStream().setPosition(pos);
		return itemsCount;
	}

	/**
	 * Reads the next message from current MBOX-file. Returns <c>null</c> if no
	 * more messages.
	 * 
	 * @return The next message read from MBOX-file or null otherwise.
	 */
	@Override
	public MailMessage readNextMessage() {
		String[] sman = new String[] { StringHelper.EMPTY };
		MailMessage retValue = readMessage(sman);
		String sm = sman[0];
		return retValue;
	}

	/**
	 * Reads the next message from current MBOX-file. Returns <c>null</c> if no
	 * more messages.
	 * 
	 * @param fromMarker
	 *            the string containing from marker.
	 * @return The next message read from MBOX-file or null otherwise.
	 */
	@Override
	public MailMessage readNextMessage(String[] fromMarker) {
		return readMessage(fromMarker);
	}

	private MailMessage readMessage(String[] fromMarker) {
		fromMarker[0] = StringHelper.EMPTY;
		int parseMode = getParseMode();
		if (this.messageCount >= 50 && (parseMode == 1
				|| parseMode == 0 && LicenseVerifier.getLicenseStatus() == 0)) {
			return null;
		}

		boolean messageFound = false;
		long prevPos = 0;
		setCurrentDataSize(0);
		MemoryStream ms = new MemoryStream();
		try {
			byte[] buffer;
			while ((buffer = readLine(getStream())) != null) {
				if (byteArrayStartsFromMarker(buffer, MboxoMarker)) {
					DebugLog.writeLine(StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
							NumberParser.format(getStream().getPosition()) }));
					// If already message found
					messageFound = true;
					if (ms.getLength() > 0) {
						getStream().setPosition(prevPos);
						break;
					}

					fromMarker[0] = TextEncoding.getDefaultEncoding().getString(buffer);
				}

				if (messageFound && !byteArrayStartsFromMarker(buffer, MboxoMarker)) {
					ms.write(buffer, 0, buffer.length);
				}

				prevPos = getStream().getPosition();
			}

			if (ms.getLength() <= 0) {
				return null;
			}

			this.messageCount++;

			setCurrentDataSize(ms.getLength());
			EmlLoadOptions loadOptions = new EmlLoadOptions();
			loadOptions.setContext((TaggedBlob) this.context);
			MailMessage m = MailMessage.loadFromStreamInternal(ms, loadOptions);
			m.setContext(this.context);
			if (MeteredLicenseState.isActive()) {
				Metered.registerDataSize(getCurrentDataSize());
			}
			return m;
		} finally {
			if (ms != null) {
				ms.dispose();
			}
		}
	}
}
