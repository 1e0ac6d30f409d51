package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;

import java.util.Random;

/**
 * The conversation index of a message (PidTagConversationIndex): a 22-byte header (a reserved
 * byte 1, the 5 high bytes of a FILETIME, a GUID) that names the conversation, followed by a
 * 5-byte block for every reply (a time delta and a random part).
 */
class PropertyExtractor
{
	private static final long CONVERSATION_INDEX_TAG = 0x00710102L;
	private static final int HEADER_LENGTH = 22;
	private static final int BLOCK_LENGTH = 5;
	private static final Random RANDOM = new Random();

	private final byte[] header;
	private final List<byte[]> blocks = new List<byte[]>();

	/** A new conversation that starts now. */
	PropertyExtractor()
	{
		this(DateTime.getUtcNow());
	}

	/** A new conversation that starts at the time. */
	PropertyExtractor(DateTime time)
	{
		header = new byte[HEADER_LENGTH];
		// The first header byte is reserved and is always 1 in an index built here.
		header[0] = 1;
		long fileTime = time.toFileTimeUtc();
		for (int i = 0; i < 5; i++)
		{
			// Keeps bytes 7 down to 3 of the FILETIME, most significant first, and drops the low 3
			// bytes. The header time is therefore in steps of 2^24 ticks, about 1.68 seconds.
			header[1 + i] = (byte)(fileTime >>> (56 - 8 * i));
		}
		System.arraycopy(Guid.newGuid().toByteArray(), 0, header, 6, 16);
	}

	/** The conversation index read from its bytes. */
	PropertyExtractor(byte[] data)
	{
		header = new byte[HEADER_LENGTH];
		if (data != null)
		{
			// Data shorter than 22 bytes leaves the rest of the header zero. Trailing bytes too
			// few for a whole block are dropped.
			System.arraycopy(data, 0, header, 0, Math.min(HEADER_LENGTH, data.length));
			for (int offset = HEADER_LENGTH; offset + BLOCK_LENGTH <= data.length; offset += BLOCK_LENGTH)
			{
				byte[] block = new byte[BLOCK_LENGTH];
				System.arraycopy(data, offset, block, 0, BLOCK_LENGTH);
				blocks.addItem(block);
			}
		}
	}

	/** Adds the block of a reply made at the time. */
	final void setTimestamp(DateTime time)
	{
		// A time before the header time gives a negative delta, which is clamped to 0.
		long delta = time.toFileTimeUtc() - getHeaderFileTime();
		if (delta < 0)
		{
			delta = 0;
		}

		long code;
		// Deltas below 2^49 ticks use the fine form. For example, 10 seconds is 100,000,000 ticks,
		// and shifting right by 18 gives a code of 381.
		if ((delta & 0xFFFE000000000000L) == 0)
		{
			// bits 18 to 48 of the delta
			code = (delta >>> 18) & 0x7FFFFFFFL;
		}
		else
		{
			// bits 23 to 53 of the delta, marked by the top bit
			code = 0x80000000L | ((delta >>> 23) & 0x7FFFFFFFL);
		}

		byte[] block = new byte[BLOCK_LENGTH];
		block[0] = (byte)(code >>> 24);
		block[1] = (byte)(code >>> 16);
		block[2] = (byte)(code >>> 8);
		block[3] = (byte)code;
		// The last byte of each block is random, so two replies at the same time still differ.
		block[4] = (byte)RANDOM.nextInt(256);
		blocks.addItem(block);
	}

	/** The bytes of the conversation index. */
	final byte[] toBytes()
	{
		// For example, two replies give 22 + 2 * 5 = 32 bytes.
		byte[] result = new byte[HEADER_LENGTH + blocks.size() * BLOCK_LENGTH];
		System.arraycopy(header, 0, result, 0, HEADER_LENGTH);
		int offset = HEADER_LENGTH;
		for (byte[] block : blocks)
		{
			System.arraycopy(block, 0, result, offset, BLOCK_LENGTH);
			offset += BLOCK_LENGTH;
		}
		return result;
	}

	/** The id of the conversation of the properties (the header of the index, as hex), or null. */
	static String extract(MapiPropertyCollection properties)
	{
		return extractId(properties);
	}

	/** The id of the conversation of the properties (the header of the index, as hex), or null. */
	static String extractId(MapiPropertyCollection properties)
	{
		if (properties == null || !properties.containsKey(CONVERSATION_INDEX_TAG))
		{
			return null;
		}

		byte[] data = properties.get_Item(CONVERSATION_INDEX_TAG).getData();
		if (data == null || data.length < HEADER_LENGTH)
		{
			return null;
		}

		// Only the header forms the id, so indexes of the same conversation with different replies
		// give the same id.
		byte[] id = new byte[HEADER_LENGTH];
		System.arraycopy(data, 0, id, 0, HEADER_LENGTH);
		return Booleans.toHexString(id);
	}

	private long getHeaderFileTime()
	{
		long fileTime = 0;
		for (int i = 0; i < 5; i++)
		{
			// The mask stops sign extension of bytes of 0x80 and above.
			fileTime |= (header[1 + i] & 0xFFL) << (56 - 8 * i);
		}
		return fileTime;
	}
}
