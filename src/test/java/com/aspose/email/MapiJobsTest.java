/*
 * Checks MAPI property handling in memory: copying conversion options, finding named properties
 * and descriptor-keyed values in a MapiPropertyCollection, and reading dates through a container.
 * It also reads and writes property records with the library's BinaryReader and BinaryWriter over
 * a MemoryStream. The stream tests use fixed byte records and compare either the value read or the
 * bytes written back.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

// The MAPI jobs that run without a hidden string on their path (see the README)
public class MapiJobsTest {

    @Test
    public void copiedConversionOptionsKeepForcedRtfAndProgressHandler() {
        ConversionProgressEventHandler handler = new ConversionProgressEventHandler() {
            public void invoke(ProgressEventHandlerInfo e) {
            }
        };
        MapiConversionOptions options = MapiConversionOptions.getUnicodeFormat();
        options.setForcedRtfBodyForAppointment(false);
        options.setCustomProgressHandler(handler);
        MapiConversionOptions copy = options.copy();
        assertFalse(copy.getForcedRtfBodyForAppointment());
        // assertSame requires the copy to hold the very handler instance, not an equivalent new
        // one.
        assertSame(handler, copy.getCustomProgressHandler());
    }

    @Test
    public void namedPropertiesAddedOneByOneAreFoundByTheirTags() {
        UUID set = new UUID(1, 2);
        MapiNamedProperty byId = new MapiNamedProperty(0x80010003L, 0x8501L, set, new byte[] { 5, 0, 0, 0 });
        // Both properties share one property-set UUID: one is keyed by a numeric id, the other by
        // a string name. Lookup by each full tag must return the exact instance added.
        MapiNamedProperty byName = new MapiNamedProperty(0x8002001FL, "Sample", set, new byte[] { 'x', 0 });
        MapiPropertyCollection properties = new MapiPropertyCollection();
        properties.add(byId);
        properties.add(byName);
        assertSame(byId, properties.get_Item(0x80010003L));
        assertSame(byName, properties.get_Item(0x8002001FL));
    }

    @Test
    public void propertySetByItsLongIdIsFoundByThatDescriptor() {
        PidLidPropertyDescriptor descriptor = new PidLidPropertyDescriptor(0x8501L, 3, new UUID(1, 2));
        MapiPropertyCollection properties = new MapiPropertyCollection();
        // A value set through a descriptor must be read back through that same descriptor as the
        // Int32 5.
        properties.setProperty(descriptor, 5);
        assertEquals(5, properties.getProperty(descriptor).getInt32());
    }

    @Test
    public void storedDateIsReadBackByTryGetPropertyDateTime() {
        DateTime stored = DateTime.fromFileTimeUtc(132000000000000000L);
        MapiPropertyContainer container = new MapiPropertyContainer();
        container.getProperties().set_Item(0x00390040L, MapiProperty.createDateTime(0x00390040L, stored));
        Date[] read = new Date[1];
        // The one-element array acts as an out parameter: the call reports success through its
        // return value and puts the date in read[0].
        assertTrue(container.tryGetPropertyDateTime(0x00390040L, read));
        // The expected date is the library's own conversion of the stored file time, so the test
        // checks that the value survives the property round trip.
        assertEquals(DateTimeConverter.toJavaDate(stored), read[0]);
    }

    @Test
    public void unicodeStringReadFromStreamLosesItsTerminator() {
        byte[] record = { 0x1F, 0, 0x37, 0, 6, 0, 'a', 0, 'b', 0, 0, 0 };
        // The value read must be "ab", with the zero character that follows the two letters
        // dropped.
        MapiPropertyValue value = new MapiPropertyValue(new BinaryReader(new MemoryStream(record)), null, false);
        assertEquals("ab", value.getValues().get_Item(0));
    }

    @Test
    public void propertiesReadFromStreamAreWrittenBackAsRead() {
        byte[][] records = { { 0x03, 0, 0x07, 0x0E, 5, 0, 0, 0 }, { 0x0B, 0, 0x1B, 0x0E, 1, 0, 0, 0 } };
        for (byte[] record : records) {
            MapiPropertyValue value = new MapiPropertyValue(new BinaryReader(new MemoryStream(record)), null, true);
            MemoryStream written = new MemoryStream();
            value.write(new BinaryWriter(written));
            // Each record must be written back byte for byte as it was read, including everything
            // after the value.
            assertArrayEquals(record, written.toArray());
        }
    }

    @Test
    public void onlySingleValuedPropertiesAreAtomic() {
        List<String> values = new List<String>();
        values.addItem("x");
        assertTrue(new MessageObjectProperty(0x0037, 0x001F, 0, "x").getAtomic());
        // A single value makes a property atomic; a List of values, even holding one item, does
        // not.
        assertFalse(new MessageObjectProperty(0x8003, 0x101F, 0, values).getAtomic());
    }
}
