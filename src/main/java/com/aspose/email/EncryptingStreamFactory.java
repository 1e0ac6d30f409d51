/*
 * Builds the content copy pipeline. A StreamCharSource reads the stream with the primary
 * TextEncoding, and a CharEncodingWriter writes with the primary encoding or, once one is set, the
 * secondary. buildPipeline wraps both in buffered adapters under a ContentWriter. Encodings arrive
 * through the setters or through handleEvent messages 0 and 1, and createCopier needs a primary
 * encoding to be present first.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class EncryptingStreamFactory extends CoderFactory {
	
	private final boolean useDefault = true;

	private boolean flushOnWrite;

	
	private final ArchiveOptions options = null;

	private TextEncoding primaryKey;

	private TextEncoding secondaryKey;

	private boolean usePrimary = useDefault;

	private final int bufferSize2 =  512;

	
	private ContentCopier buildPipeline(CharSource encoder, AbstractCharWriter writer) {
		pipelineCreated = true;
		BufferedCharSource bufferedEncoder = new BufferedCharSource(encoder, this.isAscii, this.isBinary,
				bufferSize2);
		BufferedCharWriter bufferedWriter = new BufferedCharWriter(writer, flushOnWrite, false);
		return new ContentWriter(bufferedEncoder, new DelegatingArchivingWriter(
				bufferedWriter, ownsStream, options));
	}

	
	@Override
	ContentCopier createCopier(Stream content, EncoderStream name) {
		// Without a primary encoding neither the reader nor the default writer has an encoding, so
		// copying is refused.
		if (this.primaryKey == null) {
			throw new InvalidOperationException(
					ResourceStringDecoder.decode(new byte[] {}));
		}
		
		TextEncoding name_key = this.primaryKey;
		CharSource source = new StreamCharSource(content, false, name_key, true, 4096, 0,
				super.getBufferSize(), this, name);
		
		TextEncoding writer_key = (usePrimary) ? this.primaryKey
				: this.secondaryKey;
		AbstractCharWriter bufferedWriter = new CharEncodingWriter(name, true,
				writer_key, usePrimary, this);

		return buildPipeline(source, bufferedWriter);
	}

	
	@Override
	void handleEvent(int messageId, Object data) {
		switch (messageId) {
		case 0:
			primaryKey = (TextEncoding) data;
			break;
		// Unlike setSecondaryKey, this path leaves usePrimary as it was, so the writer's choice of
		// encoding does not change.
		case 1:
			secondaryKey = (TextEncoding) data;
			break;
		}

		super.handleEvent(messageId, data);
	}

	final void setPrimaryKey(TextEncoding value) {
		primaryKey = value;
	}

	final TextEncoding getSecondaryKey() {
		return secondaryKey;
	}

	final void setSecondaryKey(TextEncoding value) {
		secondaryKey = value;
		// Clearing the secondary encoding sends writers back to the primary one.
		usePrimary = (value == null) ? true : false;
	}

	private boolean ownsStream;

	private boolean isBinary;

	private boolean isAscii;

}
