/*
 * Sends one tagged command line and collects the response chunks after the first into a stream
 * that is rewound for reading. The constructor hands the size to the parent as text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class ChunkedStreamTask extends StreamTask {
	private volatile Stream stream;

	public ChunkedStreamTask(ImapSession session, int size, Stream s) {
		super(ByteStrings.decode(new byte[] {}), false, session, IntParser.toText(size));
		// The stream may be null here; writeContent then supplies a MemoryStream.
		stream = s;
	}

	@Override
	public void execute() {
		try {
			ByteWriter bw = new ByteWriter();
			bw.appendString(getTag());
			bw.appendChar(' ');
			bw.appendString(this.getCommandText());
			bw.appendString(this.suffix);
			this.getTransport().send(bw.toByteArray());
		} finally {
			// Completion is set even when send throws.
			this.setCompleted(true);
		}
	}

	@Override
	public void writeContent() {
		if (stream == null) {
			stream = new MemoryStream();
		}

		// the first chunk is skipped; the rest are written to the stream
		for (int i = 1; i < this.getChunks().length; ++i) {
			ChunkBuffer chunk = this.getChunks()[i];
			stream.write(chunk.getBytes(), 0, chunk.getBytes().length);
			if (i + 1 < this.getChunks().length) {
				stream.write(new byte[] {}, 0, 2);
			}
		}

		// Rewinds so a reader starts at the first written byte.
		stream.seek(0L, 0);
	}
}
