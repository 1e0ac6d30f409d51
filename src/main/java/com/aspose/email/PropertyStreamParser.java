package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;

class PropertyStreamParser extends MapiParserBase
{
   /** 
 Parses the data stream.
 
 @param target The target property holder.
 @param topLevel The descriptor naming the property stream.
 @param storage The storage holding the property stream, which is not null.
*/
	@Override
	public void readProperties(MapiPropertyContainer target, MapiPropertyDescriptor topLevel, MapiStorage storage)
	{
		ArgumentChecks.requireNotNull(storage, ResourceStringDecoder.decode(new byte[] {}));
		try
		{
			parseProperties(target, storage.getStream(topLevel.getName()).getBuffer());
		}
		catch (MapiMessageParseException exc)
		{
		}
	}

	@Override
	public long getTag()
	{
		return 9223372036854774807L;
	}

	public static long readUInt32At(final byte[] buffer, final int start)
	{
		int value = buffer[start + 3] & 0xFF;
		for (int i = 1; i < 4; i++)
		{
			value = (value << 8) + (buffer[start + 3 - i] & 0xFF);
		}
		return value;
	}

	/** 
 Reads the header that precedes the property entries.
 
 @param target The property container holding the active parsing context.
 @param buffer The property data buffer.
 @param pos Current offset, advanced past the header.
*/
	public void parseEntries(MapiPropertyContainer target, byte[] buffer, int[] pos)
	{
		int length = buffer.length;
		advanceOrThrow(pos, 8, length);
		long rowId = (readUInt32At(buffer, pos[0])) & 0xFF;
		target.setProperty(new MapiProperty(1717698563L, 6L, BitConverter.getBytesInt64(rowId)));
		advanceOrThrow(pos, 4, length);
		readUInt32At(buffer, pos[0]);
		advanceOrThrow(pos, 11, length);
		boolean isZeroEntry0 = true;
		for (int i = 0; i < 8; i++)
		{
			if (buffer[pos[0] + i] != 0)
			{
				isZeroEntry0 = false;
			}
		}
		if (isZeroEntry0)
		{
			advanceOrThrow(pos, 8, length);
		}
	}

	public void parseProperties(MapiPropertyContainer target, byte[] buffer)
	{
		int pos = 0;
		int length = buffer.length;
		int[] posRef = { pos };
		parseEntries(target, buffer, posRef);
		while (tryAdvance(posRef, 16, length))
		{
			// posRef points at the last byte of the current 16-byte entry.
			int start = posRef[0] - 15;
			long tag = buffer[start + 3] & 0xFF;

			for (int i = 2; i >= 0; i--)
			{
				tag = (tag << 8) + (buffer[start + i] & 0xFF);
			}
			int size = (buffer[start + 4]) & 0xFF;

			long tagLow = tag & 0xFFFF;
			if (!MapiProperty.isReservedId(tagLow))
			{
				target.setProperty(buildProperty(buffer, start + 8, 8, size, tag));
			}
		}
	}

	static MapiProperty buildProperty(byte[] buffer, long pos, long dataLen, long size, long tag)
	{
		byte[] result = new byte[(int)dataLen];
		Array.copy(Array.boxing(buffer), pos, Array.boxing(result), 0L, dataLen);
		final MapiProperty property = new MapiProperty(tag, size, result);
		return property;
	}

	public static void advanceOrThrow(int[] pos, int sizeToBeDefine, int maxLength)
	{
		if (pos[0] + sizeToBeDefine < maxLength)
		{
			pos[0] += sizeToBeDefine;
			return;
		}
		else
		{
			throw new MapiMessageParseException();
		}
	}

	public static boolean tryAdvance(int[] pos, int sizeToBeDefine, int maxLength)
	{
		if (pos[0] + sizeToBeDefine < maxLength)
		{
			pos[0] += sizeToBeDefine;
			return true;
		}
		else
		{
			return false;
		}
	}
}
