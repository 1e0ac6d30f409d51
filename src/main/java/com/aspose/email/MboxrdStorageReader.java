package com.aspose.email;

import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Provides MBOXRD mails reading functionality.
 */
public final class MboxrdStorageReader extends MboxStorageReader {
	private static final String escapedFromMarkerA = ResourceStringDecoder.decode(new byte[] {});
	private static final String escapedFromMarkerB = ResourceStringDecoder.decode(new byte[] {});
	private static final String escapedFromMarkerC = ResourceStringDecoder.decode(new byte[] {});
	private static final String escapedFromMarkerD = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * Initializes a new instance of the {@link MboxrdStorageReader} class.
	 */
	@Deprecated
	public MboxrdStorageReader(InputStream stream, boolean leaveOpen) {
		this(Stream.fromJava(stream), leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxrdStorageReader} class.
	 */
	@Deprecated
	public MboxrdStorageReader(Stream stream, boolean leaveOpen) {
		super(stream, leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxrdStorageReader} class.
	 */
	@Deprecated
	public MboxrdStorageReader(String fileName, boolean leaveOpen) {
		super(fileName, leaveOpen);
	}

	/**
	 * Initializes a new instance of the {@link MboxrdStorageReader} class.
	 */
	public MboxrdStorageReader(InputStream stream, MboxLoadOptions options) {
		this(Stream.fromJava(stream), options);
	}

	/**
	 * Initializes a new instance of the {@link MboxrdStorageReader} class.
	 */
	public MboxrdStorageReader(Stream stream, MboxLoadOptions options) {
		super(stream, options);
	}

	/**
	 * Initializes a new instance of the {@link MboxrdStorageReader} class.
	 */
	public MboxrdStorageReader(String fileName, MboxLoadOptions options) {
		super(fileName, options);
	}

	/**
	 * Reads the next message from current MBOX-file. Returns <c>null</c> if no
	 * more messages.
	 * 
	 * @return The next message read from MBOX-file or null otherwise.
	 */
	@Override
	public MailMessage readNextMessage(String[] fromMarker) {
		return this.readMessage(fromMarker);
	}

	/**
	 * Reads the next message from current MBOX-file. Returns <c>null</c> if no
	 * more messages.
	 * 
	 * @return The next message read from MBOX-file or null otherwise.
	 */
	@Override
	public MailMessage readNextMessage() {
		return this.readMessage(new String[] { StringHelper.EMPTY });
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
			if ((byteArrayStartsFromMarker(buffer, FromMarker) && isEscapedFromLine(buffer))
					|| ByteUtils.arraysEqual(buffer, EmptyFromMarkerCRLF)
					|| ByteUtils.arraysEqual(buffer, EmptyFromMarkerCR)
					|| ByteUtils.arraysEqual(buffer, EmptyFromMarkerLF)) {
				itemsCount++;
			}
		}
		getStream().setPosition(pos);
		return itemsCount;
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
				if ((byteArrayStartsFromMarker(buffer, FromMarker) && isEscapedFromLine(buffer))
						|| ByteUtils.arraysEqual(buffer, EmptyFromMarkerCRLF)
						|| ByteUtils.arraysEqual(buffer, EmptyFromMarkerCR)
						|| ByteUtils.arraysEqual(buffer, EmptyFromMarkerLF)) {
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

				if (messageFound && !(byteArrayStartsFromMarker(buffer, FromMarker) && isEscapedFromLine(buffer))) {
					ms.write(buffer, 0, buffer.length);
				}
				prevPos = getStream().getPosition();
			}

			if (ms.getLength() <= 0) {
				return null;
			}

			this.messageCount++;

			// Get mail message from byte data
			// Create mail message
			setCurrentDataSize(ms.getLength());
			EmlLoadOptions loadOptions = new EmlLoadOptions();
			loadOptions.setContext((TaggedBlob) context);
			MailMessage m = MailMessage.loadFromStreamInternal(ms, loadOptions);
			m.setContext(context);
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

	private static boolean isEscapedFromLine(byte[] buffer) {
		if (buffer == null) {
			return false;
		}

		String bufferString = TextEncoding.getDefaultEncoding()
				.getString(buffer);
		return ImapResponseParser.isMatch(bufferString,
				escapedFromMarkerA)
				|| ImapResponseParser.isMatch(bufferString,
						escapedFromMarkerB)
				|| ImapResponseParser.isMatch(bufferString,
						escapedFromMarkerC)
				|| ImapResponseParser.isMatch(bufferString,
						escapedFromMarkerD);
	}
}
