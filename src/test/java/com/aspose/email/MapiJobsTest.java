package com.aspose.email;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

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
        assertSame(handler, copy.getCustomProgressHandler());
    }
}
