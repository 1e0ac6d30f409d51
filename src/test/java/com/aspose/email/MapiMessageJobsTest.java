package com.aspose.email;

import static org.junit.Assert.assertEquals;

import com.aspose.email.system.BitConverter;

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
}
