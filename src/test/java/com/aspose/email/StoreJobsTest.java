/*
 * Exercises the mailbox, OLM, block, named property and OLE storage code on small inputs built in
 * memory or in a temporary folder, with one nested class per area run together by the Enclosed
 * runner. Each test builds its input inline, calls one entry point and checks what it reads back,
 * or, in the OLE case, that a corrupt file is refused. The block tests share MemoryStorage, a
 * Storage subclass that keeps written blocks in maps keyed by id and records the largest entry
 * count seen in a listing block.
 */
package com.aspose.email;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.io.MemoryStream;

/** The store jobs that run without a hidden string on their path (see the README). */
@RunWith(Enclosed.class)
public class StoreJobsTest {

	public static class Mbox {
		/**
		 * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the
		 * created mbox file never outlives the test.
		 */
		@Rule
		public TemporaryFolder tmp = new TemporaryFolder();

		@Test
		public void emptyMailboxHasNoMessages() {
			// An empty stream still yields a reader: the assertions expect the mboxrd variant, a
			// count of zero and null from the first read rather than an exception.
			MboxStorageReader reader = MboxStorageReader.createReader(
					new ByteArrayInputStream(new byte[0]), new MboxLoadOptions());
			assertTrue(reader instanceof MboxrdStorageReader);
			assertEquals(0, reader.getTotalItemsCount());
			assertNull(reader.readNextMessage());
			reader.close();
		}

		@Test
		public void writerCreatesNewMailboxFile() throws Exception {
			File file = new File(tmp.getRoot(), "new.mbox");
			// Opening and closing a writer with nothing written must still create the file, with
			// length 0.
			new MboxrdStorageWriter(file.getPath()).close();
			assertTrue(file.exists());
			assertEquals(0L, file.length());
		}
	}

	public static class Olm {
		// a stored zip64 archive holding one entry, "a.xml" = "<x/>"
		private static final byte[] ARCHIVE = HexFormat.of().parseHex(
				"504b03042d00000000000000000000000000ffffffffffffffff05001400612e786d6c0100100004000000"
				+ "0000000004000000000000003c782f3e504b01022d002d00000000000000000000000000ffffffffffffff"
				+ "ff05001c0000000000000000000000ffffffff612e786d6c0100180004000000000000000400000000000000"
				+ "0000000000000000504b06062c000000000000002d002d00000000000000000001000000000000000100000000"
				+ "0000004f000000000000003b00000000000000504b0607000000008a0000000000000001000000504b050600"
				+ "000000ffffffffffffffffffffffff0000");

		@Test
		public void readsEntryOfZip64Archive() {
			// moveNext steps through the listed entries; readEntryAt(0L) reads the entry whose
			// local header starts at offset 0, and the final moveNext returns false because only
			// one entry is listed.
			OlmArchiveReader reader = new OlmArchiveReader(new MemoryStream(ARCHIVE));
			assertTrue(reader.moveNext());
			assertEquals("a.xml", reader.getCurrentEntry().getName());
			OlmStreamData data = reader.readEntryAt(0L);
			assertEquals("a.xml", data.getName());
			assertArrayEquals("<x/>".getBytes(), data.getBytes());
			assertFalse(reader.moveNext());
			reader.dispose();
		}

		@Test
		public void parsesItemXml() {
			byte[] xml = ("<emails><email id=\"7\"><Subject>hi there</Subject><Priority>3</Priority>"
					+ "<Flag>1</Flag></email><email><Subject>b</Subject></email></emails>").getBytes();
			// Tags keep positions into the source, so readText, readInt and readBoolean are given
			// the same xml bytes; the second email has no id attribute and only a Subject child.
			TnefAttribute2 root = new TagParser(xml).readNextTag();
			assertEquals("emails", root.getTagName());
			assertEquals(2, root.getChildren().size());
			TnefAttribute2 email = root.getChildren().get_Item(0);
			assertEquals("7", email.getAttributes().get_Item("id"));
			assertEquals("hi there", email.findChild("Subject").readText(xml));
			assertEquals(3, email.findChild("Priority").readInt(xml));
			assertTrue(email.findChild("Flag").readBoolean(xml));
			assertEquals("b", root.getChildren().get_Item(1).findChild("Subject").readText(xml));
		}
	}

	public static class Blocks {
		@Test
		public void keyOfCopiedHeaderLeavesOriginal() {
			// The header's key is the first FileLocation value, 8; setting 24 on the copy must
			// leave the original at 8, so copy() must not share the key.
			BlockHeader header = new BlockHeader(new FileLocation(8L, 512L, 0), 16, 2);
			KeyedEntry copy = header.copy();
			copy.setKeyValue(24L);
			assertEquals(24L, copy.getKeyValue());
			assertEquals(8L, header.getKeyValue());
		}

		// keeps the blocks in memory; a block that lists blocks gets the second bit of its id
		static class MemoryStorage extends Storage {
			final Map<Long, byte[]> blocks = new HashMap<Long, byte[]>();
			final Map<Long, BlockHeader> headers = new HashMap<Long, BlockHeader>();
			/**
			 * Largest entry count read from any block written with encode false; the block test
			 * compares it with 1021.
			 */
			int mostEntries;

			PstHeader getHeader() { return new PstHeader(); }
			BlockHeader findHeader(Handle handle) { return headers.get(handle.getId()); }
			void addHeader(BlockHeader header) { headers.put(header.getValue().getHandle().getId(), header); }
			void replaceHeader(BlockHeader oldHeader, BlockHeader newHeader) { addHeader(newHeader); }
			void replaceNodeHeader(PackedValue node, BlockHeader header) { }
			void addNodeHeader(PackedValue node, BlockHeader header) { }
			boolean releaseHeader(BlockHeader header, long offset, int owner) { return false; }
			byte[] readBlockData(BlockHeader header) { return blocks.get(header.getValue().getHandle().getId()); }
			TreeNodeRecord getNodeRecord(PackedValue node) { return null; }
			NodeEntry findEntry(Handle subnodes, PackedValue key) { return null; }

			FileLocation writeData(byte[] data, boolean encode) {
				// Ids step by 4 with the map size, and unencoded writes add 2: for example, a
				// write made when two blocks are already stored gets (2 + 1) * 4 + 2 = 14.
				long id = (blocks.size() + 1) * 4L + (encode ? 0 : 2);
				blocks.put(id, data.clone());
				if (!encode)
					mostEntries = Math.max(mostEntries, (data[2] & 0xff) | (data[3] & 0xff) << 8);
				return new FileLocation(id, 0L, 0);
			}
		}

		@Test
		public void dataOfMoreThan1021BlocksIsListedByRecordsOfAtMost1021() {
			// 1022 chunks of 8176 bytes give more blocks than one listing record may hold, so
			// writeAll must split the listing; the nonzero last byte shows the read-back reaches
			// the final block.
			byte[] data = new byte[1022 * 8176];
			data[data.length - 1] = 7;
			MemoryStorage storage = new MemoryStorage();
			FileLocation location = MultiBlockRecord.writeAll(data, storage);
			assertEquals(1021, storage.mostEntries);
			// Reading the record back through the same storage must rebuild the whole array in
			// order.
			assertArrayEquals(data, storage.readRecord(location.getHandle()).getBytes(storage));
		}
	}

	public static class NamedProperties {
		@Test
		public void newTablesGiveEachEntryItsOwnIndex() {
			// A one-element array lets the anonymous store hand back the collection that createNew
			// passes to createProperties.
			final MapiPropertyCollection[] created = new MapiPropertyCollection[1];
			new NamedPropertyMapper(new PropertyNodeStore() {
				public void writeProperties(MapiPropertyCollection properties, PackedValue node) { }
				public void createProperties(MapiPropertyCollection properties, long nodeId, long parentId) {
					created[0] = properties;
				}
				public IGenericEnumerator getRecords(long nodeId, boolean includeValues) { return null; }
			}).createNew();
			// the buckets (ids from 0x1000) hold 8-byte entries, the entry's index in the last two bytes
			Set<Integer> indexes = new HashSet<Integer>();
			for (MapiProperty property : created[0].get_Values()) {
				byte[] data = property.getData();
				// Only properties whose tag has upper 16 bits of 0x1000 or more are read as
				// buckets, and each 8-byte step reads one entry's index.
				for (int i = 0; property.getTag() >>> 16 >= 0x1000 && i < data.length; i += 8)
					indexes.add((data[i + 6] & 0xff) | (data[i + 7] & 0xff) << 8);
			}
			// The set drops repeats, so its size equals the entry count (the data length of
			// property 0x00030102 divided by 8) only if no two entries share an index.
			assertEquals(created[0].get_Item(0x00030102L).getData().length / 8, indexes.size());
		}
	}

	public static class Ole {
		/**
		 * The timeout ends the test if the reader keeps walking the 2 -> 3 -> 2 loop instead of
		 * throwing FileCorruptedException.
		 */
		@Test(timeout = 10000, expected = FileCorruptedException.class)
		public void directoryChainThatCyclesIsRefused() {
			// a header, the FAT in sector 0 and directory sectors chained 1 -> 2 -> 3 -> 2
			ByteBuffer file = ByteBuffer.allocate(5 * 512).order(ByteOrder.LITTLE_ENDIAN);
			// Offsets follow the compound file header: offset 30 holds the sector shift, where 9
			// means 512-byte sectors to match the buffer, and offsets 44 and 48 give one FAT
			// sector and a first directory sector of 1.
			file.putLong(0, 0xE11AB1A1E011CFD0L).putShort(26, (short) 3).putShort(30, (short) 9)
					.putShort(32, (short) 6).putInt(44, 1).putInt(48, 1).putInt(56, 4096).putInt(60, -2)
					.putInt(68, -2);
			// Entry 0 marks sector 0 as holding the FAT and entries 1 to 3 give each sector's
			// successor; entry 3 points back to 2, closing the loop, and every later entry is -1.
			int[] fat = {-3, 2, 3, 2};
			for (int i = 0; i < 128; i++)
				file.putInt(512 + 4 * i, i < fat.length ? fat[i] : -1);
			// The first directory entry gets type 5 at offset 66, the root storage, and start
			// sector -2 at offset 116.
			file.put(1024 + 66, (byte) 5).putInt(1024 + 116, -2);
			new OleStorage(new MemoryStream(file.array()));
		}
	}
}
