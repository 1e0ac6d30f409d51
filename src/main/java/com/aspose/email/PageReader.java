package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;

/**
 * A page of item records of a mail database file, read from the position of the reader: a
 * {@link PageHeader}, the records, and at the end of the page (before its reserved bytes) the
 * slots that give the offset and length of each record, counted backwards. Each record opens
 * with a 100-byte item header, followed by the fields of the item.
 */
class PageReader
{
	private final int pageNumber;
	private final long pageOffset;

	// the headers of the records of the page, by slot
	final List<TnefDocument> items = new List<TnefDocument>();
	private final List<byte[]> records = new List<byte[]>();

	PageReader(BinaryReader reader, int pageNumber)
	{
		this.pageNumber = pageNumber;
		this.pageOffset = reader.getBaseStream().getPosition();
		PageHeader header = new PageHeader(reader.readBytes(PageHeader.SIZE));
		long size = header.pageSize;
		// The size must cover at least the header, fit an int for the array below, and end inside
		// the stream.
		if (size < PageHeader.SIZE || size > Integer.MAX_VALUE
				|| pageOffset + size > reader.getBaseStream().getLength())
		{
			throw new FileCorruptedException("Invalid page header");
		}
		// Goes back to the start of the page, so the slot offsets count from its first byte,
		// header included.
		reader.getBaseStream().seek(pageOffset, 0);
		byte[] page = reader.readBytes((int) size);
		long slotsEnd = size - header.reservedSize;
		for (int slot = 1; slot <= header.slotCount; slot++)
		{
			// Slot 1 is the last 4 bytes before the reserved ones: a size of 4096 with 0 reserved
			// puts slot 1 at 4092 and slot 2 at 4088.
			long at = slotsEnd - 4L * slot;
			if (at < PageHeader.SIZE)
			{
				// Stops at the first slot that would fall inside the header, and no later slot is
				// read.
				break;
			}
			int offset = BitConverter.toUInt16(page, (int) at);
			int length = BitConverter.toUInt16(page, (int) at + 2);
			// A record shorter than its 100-byte item header, or one running past the page, gets
			// null so that the indexes still match the slots.
			if (length < 100 || offset + length > page.length)
			{
				items.addItem(null);
				records.addItem(null);
				continue;
			}
			byte[] record = new byte[length];
			System.arraycopy(page, offset, record, 0, length);
			items.addItem(new TnefDocument(record, 0));
			records.addItem(record);
		}
	}

	final int getPageNumber()
	{
		return pageNumber;
	}

	final TnefDocument getItem(int index)
	{
		return items.get_Item(index);
	}

	// reads the message of the record at the index; its body and attachments come from the file
	final MailMessage readMessage(TnefDocument header, int index, MessageIndex messageIndex, BinaryReader reader,
								  TaggedBlob options)
	{
		byte[] record = records.get_Item(index);
		if (record == null)
		{
			// Null for a slot that held no valid record.
			return null;
		}
		TnefReader tnefReader = new TnefReader(header, new TnefRecordHeader(0, record.length), record,
				messageIndex.getIndexTable());
		return tnefReader.readMessage(record, reader, messageIndex.getEntries(), options);
	}
}
