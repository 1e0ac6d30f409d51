package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;

import org.junit.Test;

// MAPI message jobs that run without a hidden string on their path (see the README)
public class MapiMessageJobsTest {

    @Test
    public void propertyStreamOfMessageWithAttachmentsSaysItHasAttachments() {
        byte[] bytes = new MapiMessagePropertyStream(new MapiPropertyCollection()).buildStream(0, 1).toArray();
        // a 32-byte header, then the added has-attachments entry: tag, flags and an 8-byte value
        assertEquals(48, bytes.length);
        assertEquals(0x0E1B000BL, BitConverter.toUInt32(bytes, 32) & 0xFFFFFFFFL);
        assertEquals(1, bytes[40]);
    }

    @Test
    public void messageInfoTakesEveryPropertyRecord() {
        List<MapiPropertyRecord> records = new List<MapiPropertyRecord>();
        records.addItem(new MapiPropertyRecord(0x0E080003L, new byte[] {1, 0, 0, 0}, false));
        records.addItem(new MapiPropertyRecord(0x00170003L, new byte[] {2, 0, 0, 0}, false));
        records.addItem(new MapiPropertyRecord(0x00360003L, new byte[] {0, 0, 0, 0}, false));
        MessageInfo info = new MessageInfo(records.iterator(), new PackedValue(1L), new PackedValue(2L), null);
        assertEquals(3, info.getProperties().size());
        assertTrue(info.getProperties().containsKey(0x00170003L));
    }
}
