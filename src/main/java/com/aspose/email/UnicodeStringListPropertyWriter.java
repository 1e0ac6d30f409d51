package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class UnicodeStringListPropertyWriter extends MapiPropertyWriter
{
	@Override
	public void write(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// write property header
		super.write(storage, stream, property, encodingContext);

		MemoryStream ms = new MemoryStream();
		storage.addStream(MessageFormats.formatSize(property.getPropertyTag()), ms);

		// Each entry in the stream begins with the length of the entry in bytes (UINT32)
		// and each entry is also stored in a separate stream.
		int idx = 0;
		for (Object obj : property.toList())
		{
			String str = StringHelper.concat(new String[] { (String) obj, "" });
			byte[] val = TextEncoding.getUnicode().getBytes(str);

			ms.write(BitConverter.getBytesInt32(val.length), 0, 4);
			// store the string value property stream
			MemoryStream ms1 = new MemoryStream();						
			ms1.write(val, 0, val.length);			
			storage.addStream(MessageFormats.formatSizeWithPrecision(property.getPropertyTag(), idx), ms1);

			idx++;
		}
	}
}
