package com.aspose.email;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The IMAP command lines, run without a server: a command writes to a connection that keeps what
 * it is given.
 */
public class ImapCommandsTest
{
    @Test
    public void destinationNameWithSpaceIsSentAsOneQuotedArgument()
    {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        final ImapConnectionBase connection = new ImapConnectionBase(null, null, null, 1, 0)
        {
            @Override
            protected String getTypeName()
            {
                return "test";
            }

            @Override
            public void handleItem(ImapSession session)
            {
            }

            @Override
            public void write(byte[] bytes, String comment)
            {
                written.write(bytes, 0, bytes.length);
            }
        };
        ImapDestinationCommand command = new ImapDestinationCommand(null, "Sent Items")
        {
            @Override
            public String getTag()
            {
                return "A1";
            }
        };
        command.setConnection(connection);
        command.execute();
        String line = new String(written.toByteArray(), StandardCharsets.US_ASCII);
        assertTrue(line, line.endsWith(" \"Sent Items\"\r\n"));
    }
}
