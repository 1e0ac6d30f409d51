/*
 * Builds a copy pipeline that reads a content stream as text with the encoding held in key,
 * buffers it with a size of 512 and passes it to a CssBodyWriter bound to the target stream; key
 * comes from setKey or from handleEvent message 0.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

class FormatOutputStreamFactory extends CoderFactory {
	
	private final boolean useDefault = true;

	private TextEncoding key;

	
	private final int bufferSize3 = 512;

	private boolean flag = useDefault;

	
	private ContentCopier buildPipelineWithOutput(CharSource encoder, FormatOutput output) {
		pipelineCreated = true;
		return new ContentWriter(new BufferedCharSource(encoder, this.isAscii,
				this.isBinary, this.bufferSize3), output);
	}

	
	@Override
	ContentCopier createCopier(Stream content, EncoderStream name) {
		CharSource source = new StreamCharSource(content, false, this.key, true, 4096, 0,
				super.getBufferSize(), this, name);
		FormatOutput output = new CssBodyWriter(null, name, false, this, null,
				null, null);
		return buildPipelineWithOutput(source, output);
	}

	
	@Override
	void handleEvent(int messageId, Object data) {
		if (messageId == 0) {
			key = (TextEncoding) data;
		}
		// Every message, including 0, is still passed on to the base class.
		super.handleEvent(messageId, data);
	}

	final void setKey(TextEncoding value) {
		key = value;
	}

	private boolean isBinary;
	private boolean isAscii;
}
