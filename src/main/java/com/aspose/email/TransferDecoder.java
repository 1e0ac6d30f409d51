package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 Decodes content in the base64 transfer encoding (RFC 2045, 6.8); a subclass decodes another encoding.
*/
class TransferDecoder
{
	void decode(Stream source, Stream destination)
	{
		// A new decoder is made on each call, so no state carries over between calls.
		new Base64Decoder().decode(source, destination);
	}
}
