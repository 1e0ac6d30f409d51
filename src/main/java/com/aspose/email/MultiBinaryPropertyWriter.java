package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MultiBinaryPropertyWriter extends MapiPropertyWriter
{
	@Override
	public void write(MapiStorage storage, Stream stream, MessageObjectProperty property, EncodingContext encodingContext)
	{
		// write property header
		super.write(storage, stream, property, encodingContext);

		MemoryStream ms = new MemoryStream();
		storage.addStream(MessageFormats.formatSize(property.getPropertyTag()), ms);

		// Each entry in the stream begins with the length of the entry in bytes (I8)
		// and each entry is also stored in a separate stream.
		int idx = 0;
		for (byte[] val : ((ICollection<byte[]>) property.toList()))
		{
			ms.write(BitConverter.getBytesInt64(Array.boxing(val).getLongLength()), 0, 8);
			// store the binary value property stream
			MemoryStream ms1 = new MemoryStream();			
			ms1.write(val, 0, val.length);			
			storage.addStream(MessageFormats.formatSizeWithPrecision(property.getPropertyTag(), idx), ms1);
			idx++;
		}
	}
}
