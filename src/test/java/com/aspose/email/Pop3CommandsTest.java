package com.aspose.email;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * No public client job runs to the wire here (each stops at a hidden string first, see the README), so the
 * only test pins the mended reading of the POP3 commands' flag: single-line commands are answered
 * by one line, listings by lines up to the end mark.
 */
public class Pop3CommandsTest
{
    @Test
    public void pop3CommandsTellSingleLineFromListingReplies()
    {
        // Only the flag is read, so null arguments suffice. LIST with a message number is answered
        // by one line, LIST without it by a listing.
        assertTrue(new Pop3StatCommand2(null).isSingleResponse());
        assertTrue(new Pop3ListParser(null, 1).isSingleResponse());
        assertFalse(new Pop3ListParser(null).isSingleResponse());
        assertFalse(new UidlCommand(null).isSingleResponse());
        assertFalse(new CapaCommand(null).isSingleResponse());
    }
}
