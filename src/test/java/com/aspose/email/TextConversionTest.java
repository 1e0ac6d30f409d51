/*
 * Checks single behaviours of text conversion helpers, each test building its input inline and
 * asserting one outcome: adding thousands of entries to ExpressionBuilder and MailString, moving
 * buffered RTF text, reading a JSON object, ordering daylight rules, literal matching, log level
 * filtering, byte search and signed measurements. The tests share no state and may run in any
 * order.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

// The text conversion parts that run without a hidden string on their path (see the README)
public class TextConversionTest {

    @Test
    public void builderGrowsPastFourThousandEntries() {
        // The overrides make checkDone and pump do nothing, so addEntry only stores entries.
        ExpressionBuilder builder = new ExpressionBuilder() {
            @Override
            public boolean checkDone() {
                return false;
            }

            @Override
            public void pump() {
            }
        };
        builder.beginRoot();
        for (int i = 0; i < 5000; i++) {
            builder.addEntry((byte) 6, false);
        }
        // The expected 5002 is the 5000 added entries plus two more counted from beginRoot onward.
        assertEquals(5002, builder.count);
    }

    @Test
    public void rtfTextInputMovesBufferedTextByChars() {
        HtmlInRtfExtractingInput input = new HtmlInRtfExtractingInput(
                new RtfParser("hello world".getBytes(StandardCharsets.US_ASCII)), 100);
        char[][] chars = { null };
        int[] decoded = { 0 };
        // encode fills chars[0] with the buffered text and decoded[0] with its length, 11 for
        // "hello world".
        input.encode(chars, new int[] { 0 }, new int[] { 0 }, decoded);
        assertEquals("hello world", new String(chars[0], 0, decoded[0]));

        // convert(0, 6) moves the chars from index 6 to the front and returns the new end, 11 - 6
        // = 5, leaving "world".
        int end = input.convert(0, 6);
        assertEquals("world", new String(chars[0], 0, end));
    }

    @Test
    public void jsonReaderTakesEmptyObject() {
        final int[] fields = { 0 };
        // For "{}" the predicate is never called, so the counter stays 0.
        new JsonStreamReader().readObjectFields(
                new StreamReader(new MemoryStream("{}".getBytes(StandardCharsets.US_ASCII))),
                new Predicate<String>() {
                    @Override
                    public boolean invoke(String name) {
                        fields[0]++;
                        return true;
                    }
                });
        assertEquals(0, fields[0]);
    }

    @Test
    public void timeZoneRulesCompareWithAndWithoutStart() {
        DaylightTimeProperty withStart = new DaylightTimeProperty();
        withStart.getParameters().add(new StringProperty("20240331T020000"));
        DaylightTimeProperty without = new DaylightTimeProperty();
        // A rule with a start parameter orders after one without, the reverse compares below zero,
        // and two without compare equal.
        assertTrue(withStart.compareTo(without) > 0);
        assertTrue(without.compareTo(withStart) < 0);
        assertEquals(0, without.compareTo(new DaylightTimeProperty()));
    }

    @Test
    public void literalMatcherStaysFailed() {
        LiteralMatcher matcher = new LiteralMatcher();
        matcher.start("end");
        // 'x' fails against the expected 'e', and feeding 'e' afterwards must not restart the
        // match.
        matcher.feedCodePoint('x');
        matcher.feedCodePoint('e');
        assertTrue(matcher.hasFailed());
    }

    @Test
    public void loggerWritesLevelsFromItsSeverityUp() {
        final List<String> written = new ArrayList<String>();
        Logger logger = new Logger("test", LogLevel.Debug, new Appender() {
            @Override
            public void append(LogEntry entry) {
                written.add(entry.getMessage());
            }
        });
        // With the logger at Debug, Error is written and Trace, below Debug, is dropped, so only
        // one message is collected.
        logger.writeIf(LogLevel.Error, "disk full");
        logger.writeIf(LogLevel.Trace, "step");
        assertEquals("[disk full]", written.toString());
    }

    @Test
    public void byteSearchStopsAtTheEnd() {
        byte[] data = "boundary--".getBytes(StandardCharsets.US_ASCII);
        // "--x" would start at 8 but runs past the end, so -1 comes back; "--" fits exactly at 8,
        // the length of "boundary".
        assertEquals(-1, MailContentHelper.indexOf(data, "--x"));
        assertEquals(8, MailContentHelper.indexOf(data, "--"));
    }

    @Test
    public void deepCopyKeepsEverySegment() {
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ('a' + i % 26);
        }
        MailString text = new MailString();
        for (int i = 0; i < 5000; i++) {
            // Each segment is one byte at offset i * 2, so 5000 segments span the 10000-byte
            // array.
            text.append(new MailSegment(data, i * 2, 1));
        }
        MailString copy = text.copy(true);
        assertEquals(5000, copy.count());
        assertEquals(text.elementAt(100).toString(), copy.elementAt(100).toString());
        // Index 4097 checks that segments past the first 4096 are copied too.
        assertEquals(text.elementAt(4097).toString(), copy.elementAt(4097).toString());
    }

    @Test
    public void negativeMeasurementReadsBackNegative() {
        // -80 must read back as -80, and 25 as 25.
        assertEquals(-80, new Measurement((short) 0, -80).getIndentInt());
        assertEquals(25, new Measurement((short) 0, 25).getIndentInt());
    }
}
