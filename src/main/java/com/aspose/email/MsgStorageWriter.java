/*
 * Builds a compound-file storage image in a stream. Callers first assemble a tree of StorageNode
 * folders and streams through the add methods; each stream's bytes are written immediately, and
 * the node records where they start. Streams below the header's large-stream threshold go into
 * pendingStream in 64-byte blocks chained in blockList. Larger streams go straight into
 * backingStream in sector-size blocks chained in index. flush must come last: it writes the
 * pending mini stream, its block table, the directory and the allocation table, then the header at
 * offset 0, and it clears the root so no further adds can work.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

// Helper class for serialization of MAPIMessage
final class MsgStorageWriter
{
	private final Stream backingStream;
	private final StorageHeader header;
	/**
	 * Chains sector-size blocks in backingStream.
	 */
	private final BlockAllocator index;
	/**
	 * Chains 64-byte blocks in pendingStream, and is itself written out as a sector stream by
	 * flush.
	 */
	private final SectorTable blockList;
	/**
	 * Collects all small streams, and becomes the root entry's own stream in flush.
	 */
	private final MemoryStream pendingStream;
	private StorageNode rootNode;

	public final StorageNode getRootNode()
	{
		return rootNode;
	}

	public final void setRootNode(StorageNode value)
	{
		rootNode = value;
	}

	final static String rootName = zblb.a(new byte[]{});
	final static String childStorageName = zblb.a(new byte[]{});
	final static String binaryStreamName = zblb.a(new byte[]{});
	private final static String numberedNameFormat = zblb.a(new byte[]{});
	private final static String numberedNameFormatAlt = zblb.a(new byte[]{});
	private final static String longNameFormat = zblb.a(new byte[]{});

	public MsgStorageWriter(Stream backingStore)
	{
		ArgumentChecks.checkNotNull(backingStore, zblb.a(new byte[]{}));
		backingStream = backingStore;
		header = new StorageHeader();
		// Writing starts one sector in, leaving room for the header that flush writes at offset 0.
		backingStream.setPosition(header.getLayout().getSectorSize());
		index = new BlockAllocator(backingStream, header);
		blockList = new SectorTable();
		pendingStream = new MemoryStream();
		setRootNode(new StorageNode(MsgStorageWriter.rootName));
	}

	final String formatStreamName(int blockNumber)
	{
		return StringHelper.format(MsgStorageWriter.numberedNameFormat, new Object[] { blockNumber });
	}

	final String formatPropertyName(int blockNumber)
	{
		return StringHelper.format(MsgStorageWriter.numberedNameFormatAlt, new Object[] { blockNumber });
	}

	final void addNamedBinary(byte[] buffer, StorageNode namedProperties)
	{
		this.addStreamEntry(MsgStorageWriter.binaryStreamName, new MemoryStream(buffer), namedProperties);
	}

	final void addPropertyByName(MapiProperty prop, String name)
	{
		this.addStreamByName(prop.getTag(), prop.getData(), name);
	}

	final void addRootEntry()
	{
		this.addFolder(MsgStorageWriter.childStorageName, MsgStorageWriter.rootName);
	}

	final void addCollectedProperty(long tag, byte[] data, StorageNode node, MapiPropertyCollection properties)
	{
		properties.add(tag, new MapiProperty("", tag, 2L, data));
		this.addStreamedProperty(tag, data, node);
	}

	final void addBinaryProperty(long tag, byte[] data, StorageNode attachment, MapiPropertyCollection attachmentProperties)
	{
		attachmentProperties.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
		this.addStreamedProperty(tag, data, attachment);
	}

	final void addStreamedProperty(long tag, byte[] data, StorageNode node)
	{
		// The low 16 bits of the tag hold the property type, and only the types listed below get
		// their own stream; any other type is silently skipped.
		switch ((int)(tag & 0xffffL))
		{
			case 30:  // PT_STRING8
			case 31:  // PT_UNICODE
			case 72:  // PT_CLSID
			case 258:  // PT_BINARY
			case 4099:  // PT_MV_LONG
				{
					this.addStreamToNode(tag, data, node);
				}
				break;
		}
	}

	final void addMultiValueProperty(MapiProperty prop, StorageNode node, MapiPropertyCollection recipientProperties)
	{
		// The copy is always added to the collection. Only PT_MV_BINARY also gets the whole data
		// stream plus one stream per value, named from the tag stream name and the value's
		// position, with each buffer appended to the copy's MV entries.
		MapiProperty missing = MapiProperty.createMapiPropertyFromBytes(prop.getTag(), prop.getData());
		recipientProperties.add(missing.getTag(), missing);
		if ((int)(prop.getTag() & 0xffffL) == 4354)  // PT_MV_BINARY
		{
			this.addStreamToNode(prop.getTag(), prop.getData(), node);

			for (int i = 0; i < prop.getMVEntries().size(); i++)
			{
				byte[] buffer = (byte[])prop.getMVEntries().get_Item(i);
				this.addStreamEntry(StringHelper.format(zblb.a(new byte[]{}),
						new Object[] { this.getTagStreamName(prop.getTag()), com.aspose.email.internal.hu.TypeCast.box(i) }),
						new MemoryStream(buffer), node);
				missing.getMVEntries().addItem(buffer);
			}
		}
	}

	final  void addPropertyEntry(MapiPropertyRecord record, StorageNode node, MapiPropertyCollection attachmentProperties)
	{
		this.addBinaryProperty(record.getTag(), record.getValue(), node, attachmentProperties);
	}

	final void flush()
	{
		NodeList2 nodes = new NodeList2();
		// The directory list is built first, so that index 0 is the root entry; its start sector
		// and size are filled in below.
		this.buildDirectoryEntries(this.getRootNode(), nodes, true);
		this.setRootNode(null);
		int nRawDirectoryBlocks = 0;
		if (pendingStream.getLength() > 0)
		{
			int[] tempRef_nRawDirectoryBlocks = new int[] { nRawDirectoryBlocks };
			// Passing true forces the mini stream into sector blocks even when it is small.
			nodes.get_Item(0).startSector = writeStreamBlocks(pendingStream, true, tempRef_nRawDirectoryBlocks);
			nRawDirectoryBlocks = tempRef_nRawDirectoryBlocks[0];
			nodes.get_Item(0).streamSize = pendingStream.getLength();
			Stream blockListStream = blockList.toStream();
			int[] tempRef_j = new int[] { header.miniFatSectorCount };
			// The mini block table is written only after every small stream has added its chain
			// entries.
			header.firstMiniFatSector = writeStreamBlocks(blockListStream, true, tempRef_j);
			header.miniFatSectorCount = tempRef_j[0];
		}
		else
		{
			// The end-of-chain marker here means there is no mini block table.
			header.firstMiniFatSector = 4294967294L;
		}

		// Need to allocate and write a directory
		Stream buffer = nodes.toStream(header.getLayout());
		int[] tempRef_nRawDirectoryBlocks2 = new int[] { nRawDirectoryBlocks };
		header.firstDirSector = writeStreamBlocks(buffer, true, tempRef_nRawDirectoryBlocks2);
		nRawDirectoryBlocks = tempRef_nRawDirectoryBlocks2[0];

		// Finalise allocation table
		index.writeSectors();

		// Need to write out the header
		backingStream.setPosition(0);
		// The header goes last because it records the start sectors and counts found above.
		header.write(new com.aspose.email.internal.io.BinaryWriter(backingStream, TextEncoding.getDefaultEncoding()));

		backingStream.setPosition(backingStream.getLength());
	}

	/**
	 * Appends stream to the sector or mini area and records its chain, returning the start block.
	 * Passing true for justTwoBlocks forces the sector area. An empty stream writes nothing, adds
	 * no chain entries and returns the end-of-chain marker. The chain is valid only while the
	 * table gets exactly one entry per written block, in write order, which the padding below
	 * keeps.
	 */
	private long writeStreamBlocks(Stream stream, boolean justTwoBlocks, int[] wroteBlocks)
	{
		wroteBlocks[0] = 0;

		if (stream.getLength() == 0)
		{
			return 4294967294L;
		}
		boolean isLarge = header.isLargeStream(stream.getLength()) || justTwoBlocks;

		// Choose the table in which to record the block sequence
		SectorTable blockAllocationTable = isLarge ? index : blockList;
		Stream streamBuffer = isLarge ? backingStream : pendingStream;
		int blockSize = isLarge ? header.getLayout().getSectorSize() : 64;

		// The start block comes from the area's current position, which the padding from earlier
		// writes keeps on a block boundary.
		long startSector = header.getLayout().getSectorIndex(streamBuffer.getPosition(), isLarge);

		stream.setPosition(0);

		StreamCopier.copyStream(stream, streamBuffer);

		BlockAlignUtil.alignStream(streamBuffer, blockSize);

		// Example: with 512-byte sectors, a 1300-byte stream takes ceil(1300/512) = 3 blocks, so
		// starting at S the entries S+1 and S+2 are appended, followed by the end marker.
		wroteBlocks[0] = BlockAlignUtil.ceilDivide(stream.getLength(), blockSize);
		for (long sectorNumber = 1; (sectorNumber & 0xffffffffL) < wroteBlocks[0]; sectorNumber++)
		{
			// The masks treat both values as unsigned 32-bit numbers.
			blockAllocationTable.addItem((startSector & 0xffffffffL) + (sectorNumber & 0xffffffffL));
		}
		blockAllocationTable.addItem(4294967294L); // End of the chain

		return startSector;
	}

	private String getTagStreamName(long tag)
	{
		return StringHelper.format(MsgStorageWriter.longNameFormat, new Object[] { tag });
	}

	private void addStreamByName(long tag, byte[] data, String streamName)
	{

		this.addStreamEntryByPath(this.getTagStreamName(tag), new MemoryStream(data), streamName);
	}

	private void addStreamToNode(long tag, byte[] data, StorageNode node)
	{
		this.addStreamEntry(this.getTagStreamName(tag), new MemoryStream(data), node);
	}

	private void addStreamEntry(String streamName, MemoryStream stream, StorageNode node)
	{
		int sectorCount = 0;
		int[] tempRef_sectorCount = new int[] { sectorCount };
		long startSector = writeStreamBlocks(stream, false, tempRef_sectorCount);
		sectorCount = tempRef_sectorCount[0];

		StorageNode sectors0 = new StorageNode(streamName, startSector, stream.getLength());
		// When the name already exists, the existing child is kept even though the new data was
		// still written.
		if (!node.getChildren().containsKey(streamName))
		{
			node.getChildren().addItem(streamName, sectors0);
		}
	}

	private void addStreamEntryByPath(String propertyName, MemoryStream stream, String nodeName)
	{
		int sectorCount = 0;
		int[] tempRef_sectorCount = new int[] { sectorCount };
		long startSector = writeStreamBlocks(stream, false, tempRef_sectorCount);
		sectorCount = tempRef_sectorCount[0];

		StorageNode sectors0 = new StorageNode(propertyName, startSector, stream.getLength());
		// nodeName must be the root or a direct child of the root, because getChild looks only one
		// level down.
		if (StringHelper.areEqual(getRootNode().getName(), nodeName))
		{
			getRootNode().getChildren().addItem(propertyName, sectors0);
		}
		else
		{
			getRootNode().getChild(nodeName).getChildren().addItem(propertyName, sectors0);
		}
	}

	final void addFolder(String folderName, String nodeName)
	{
		StorageNode node = new StorageNode(folderName);
		if (StringHelper.areEqual(getRootNode().getName(), nodeName))
		{
			getRootNode().getChildren().addItem(folderName, node);
		}
		else
		{
			getRootNode().getChild(nodeName).getChildren().addItem(folderName, node);
		}
	}

	final StorageNode addChildNode(String name, StorageNode node)
	{
		StorageNode child = new StorageNode(name);
		node.getChildren().addItem(name, child);
		return child;
	}

	private void buildDirectoryEntries(StorageNode directory, NodeList2 objects, boolean isLast)
	{
		// Storage nodes are told apart from streams by a stream size of -1.
		boolean isRoot = MsgStorageWriter.rootName.equals(directory.getName());
		com.aspose.email.internal.b.Guid directoryID = isRoot ? new com.aspose.email.internal.b.Guid(zblb.a(new byte[]{})) : com.aspose.email.internal.b.Guid.EMPTY.copy();
		DirectoryEntry entry = new DirectoryEntry(directory.getName(), isRoot, directoryID.copy());
		objects.addItem(entry);

		if (directory.getChildren().size() > 0)
		{
			// Entry ids are positions in objects, so the first child is the next entry to be
			// added.
			entry.childId = objects.size();
		}

		int index = 0;
		for (StorageNode obj : directory.getChildren().getValues())
		{
			if (obj.getStreamSize() == -1L)
			{
				// Children are flattened depth-first. Example: for a root with stream A, storage B
				// holding C, and stream D, the ids are root 0 with childId 1, A 1 with right
				// sibling 2, B 2 with childId 3, C 3, B's right sibling 4, and D 4.
				this.buildDirectoryEntries(obj, objects, index == directory.getChildren().size() - 1);
			}
			else
			{
				DirectoryEntry stgEntry = new DirectoryEntry(obj.getName(), 2, obj.getStreamSize());
				stgEntry.startSector = obj.getStartSector();

				objects.addItem(stgEntry);

				if (index < directory.getChildren().size() - 1)
				{
					stgEntry.rightSibling = objects.size();
				}
			}
			index++;
		}

		if (!isLast)
		{
			// This is set after the subtree is added, so the sibling id points just past all of
			// this folder's descendants.
			entry.rightSibling = objects.size();
		}
	}
}
