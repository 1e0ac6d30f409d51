package com.aspose.email;

import java.io.File;
import java.io.IOException;

import com.aspose.email.internal.a.GzipStream;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.DirectoryHelper;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

public class TgzReader implements IDisposable {
	private static class TgzEntryEnumerator implements
			IGenericEnumerator {
		private static final String regularFileMarker = ByteStrings
				.decode(new byte[] {});

		private Stream archiveStream;
		private final byte[] headerBuffer = new byte[100];

		private String currentDirectory;

		public final MailMessage getCurrentMessage() {
			return currentMessage;
		}

		private MailMessage currentMessage;

		public final String getCurrentDirectory() {
			return currentDirectory;
		}

		public TgzEntryEnumerator(String fileName) {
			archiveStream = new MemoryStream();
			FileStream fileStream = FileStreamFactory.openRead(fileName);
			try {
				GzipStream gzipStream = new GzipStream(fileStream, 1);
				try {
					byte[] buffer = new byte[4096];
					int bytesRead = 4096;

					// the whole unpacked tar archive is kept in memory
					while (bytesRead == 4096) {
						bytesRead = gzipStream.read(buffer, 0, 4096);
						archiveStream.write(buffer, 0, bytesRead);
					}
					archiveStream.seek(0, 0);
				} finally {
					if (gzipStream != null) {
						gzipStream.dispose();
					}
				}
			} finally {
				if (fileStream != null) {
					fileStream.dispose();
				}
			}
		}

		@Override
		public final boolean hasNext() {
			while (true) {
				// tar header: 100-byte name, 24 bytes skipped, 12-byte octal size, rest of the 512-byte block
				archiveStream.read(headerBuffer, 0, headerBuffer.length);

				String name = StringHelper.trimEnd(TextEncoding.getAscii()
						.getString(headerBuffer), new char[] { '\u0000' });

				if (StringHelper.isNullOrEmpty(StringHelper.trim(name))) {
					return false;
				}

				archiveStream.seek(24, 1);

				archiveStream.read(headerBuffer, 0, 12);
				String size = StringHelper.trim(TextEncoding.getAscii().getSubString(
						headerBuffer, 0, 12));
				long len = NumberParser.toInt64(size, 8);

				archiveStream.seek(Integer.valueOf(100 * 3 + 76)
						.longValue(), 1);

				currentDirectory = UriUtil.getDirectoryName(name);

				byte[] buffer = new byte[(int) len];
				if (StringHelper.endsWith(name, regularFileMarker)) {
					MemoryStream memoryStream = new MemoryStream();
					try {
						archiveStream.read(buffer, 0, buffer.length);
						memoryStream.write(buffer, 0, buffer.length);
						currentMessage = MailMessage.fromStream(memoryStream);
						// entry data is padded up to the next 512-byte block
						long offset = 512 - archiveStream.getPosition() % 512;

						if (offset == 512)
							offset = 0;
						archiveStream.seek(offset, 1);
					} finally {
						if (memoryStream != null) {
							memoryStream.dispose();
						}
					}
					return true;
				} else {
					archiveStream.read(buffer, 0, buffer.length);
				}
				long offset = 512 - archiveStream.getPosition() % 512;

				if (offset == 512)
					offset = 0;
				archiveStream.seek(offset, 1);
			}
		}

		public final void extractTo(String directoryName) {
			reset();
			while (true) {
				archiveStream.read(headerBuffer, 0, headerBuffer.length);

				String name = StringHelper.trimEnd(TextEncoding.getAscii()
						.getString(headerBuffer), new char[] { '\u0000' });

				if (StringHelper.isNullOrEmpty(StringHelper.trim(name))) {
					return;
				}

				archiveStream.seek(24, 1);

				archiveStream.read(headerBuffer, 0, 12);
				String size = StringHelper.trim(TextEncoding.getAscii().getSubString(
						headerBuffer, 0, 12));
				long len = NumberParser.toInt64(size, 8);

				archiveStream.seek(Integer.valueOf(100 * 3 + 76)
						.longValue(), 1);

				String filePath = UriUtil.combine(directoryName, name);
				boolean insideTarget = isInsideDirectory(directoryName, filePath);

				if (insideTarget) {
					String fileDirectory = UriUtil.getDirectoryName(filePath);

					if (!DirectoryHelper.exists(fileDirectory)) {
						if (fileDirectory == null)
							throw new InvalidOperationException();

						DirectoryHelper.createDirectory(fileDirectory);
					}
				}

				if (insideTarget && StringHelper.endsWith(name, regularFileMarker)) {
					FileStream msgStream = FileStreamFactory.open(filePath, 4,
							2);
					try {
						byte[] buffer = new byte[(int) len];
						archiveStream.read(buffer, 0, buffer.length);

						msgStream.write(buffer, 0, buffer.length);
					} finally {
						if (msgStream != null) {
							msgStream.dispose();
						}
					}
				} else {
					byte[] buffer = new byte[(int) len];
					archiveStream.read(buffer, 0, buffer.length);
				}

				long offset = 512 - archiveStream.getPosition() % 512;

				if (offset == 512)
					offset = 0;
				archiveStream.seek(offset, 1);
			}
		}

		private static boolean isInsideDirectory(String directoryName, String filePath) {
			try {
				String base = new File(directoryName).getCanonicalPath();
				String target = new File(filePath).getCanonicalPath();
				String prefix = base.endsWith(File.separator) ? base : base + File.separator;
				return target.startsWith(prefix);
			} catch (IOException e) {
				return false;
			}
		}

		@Override
		public final void reset() {
			archiveStream.seek(0, 0);
		}

		@Override
		public final void dispose() {
			if (archiveStream != null) {
				archiveStream.dispose();
				archiveStream = null;
			}
		}

		@Override
		public void remove() {
			throw new NotImplementedException();
		}

		@Override
		public Object next() {
			return getCurrentMessage();
		}
	}

	private final TgzEntryEnumerator entries;

	private String currentDirectory;

	public final String getCurrentDirectory() {
		return currentDirectory;
	}

	private MailMessage currentMessage;

	public final MailMessage getCurrentMessage() {
		return currentMessage;
	}

	public TgzReader(String fileName) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ByteStrings
					.decode(new byte[] {}),
					ByteStrings.decode(new byte[] {}));
		}
		entries = new TgzEntryEnumerator(fileName);
	}

	public final void exportTo(String directoryName) {
		if (StringHelper.isNullOrEmpty(directoryName)) {
			throw new ArgumentNullException(
					ByteStrings
							.decode(new byte[] {}),
					ByteStrings.decode(new byte[] {}));
		}
		entries.extractTo(directoryName);
	}

	public final boolean readNextMessage() {
		boolean readedEntry = entries.hasNext();
		if (readedEntry) {
			currentMessage = entries.getCurrentMessage();
			currentDirectory = entries.getCurrentDirectory();
		} else {
			currentMessage = null;
			currentDirectory = null;
		}
		return readedEntry;
	}

	@Override
	public final void dispose() {
		if (entries != null)
			entries.dispose();

		if (currentMessage != null)
			currentMessage.dispose();
	}
}
