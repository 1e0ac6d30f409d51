/*
 * Commands get a fixed tag, A1, by overriding getTag, so the exact bytes they write can be
 * checked. Response parsing is tested by handing a command prepared ImapResponse objects and
 * calling processResponse, and the flag and query helpers are called directly. The pipeline test
 * overrides send and receive processing to count how many send tasks actually start.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The IMAP command lines and the request pipeline, run without a server: a command writes to a
 * connection that keeps what it is given, and the pipeline's tasks are counted.
 */
public class ImapCommandsTest
{
    // a connection that keeps what a command writes, whether tagged or logged
    private static ImapConnectionBase recordingConnection(ConnectionPool pool, final ByteArrayOutputStream written)
    {
        // Both write paths append to one shared buffer, so the captured bytes are the whole
        // command whichever path it is sent through.
        return new ImapConnectionBase(pool, null, null, 1, 0)
        {
            @Override
            protected String getTypeName()
            {
                return "test";
            }

            // Does nothing, so no session work is processed by this connection.
            @Override
            public void handleItem(ImapSession session)
            {
            }

            @Override
            public void write(byte[] bytes, String comment)
            {
                written.write(bytes, 0, bytes.length);
            }

            @Override
            public void writeLogged(byte[] bytes, int offset, int count)
            {
                written.write(bytes, offset, count);
            }
        };
    }

    @Test
    public void destinationNameWithSpaceIsSentAsOneQuotedArgument()
    {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        ImapConnectionBase connection = recordingConnection(null, written);
        // A mailbox name that contains a space must go out as a single quoted argument ending the
        // line.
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

    @Test
    public void gmailThreadSearchWithTextEndsItsLineOnce()
    {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        ConnectionPool pool = new ConnectionPool(null);
        // The Gmail extension flag is set on the pool that the recording connection is built with,
        // before the thread search command is created.
        pool.setGmailExtensionSupported(true);
        ImapConnectionBase connection = recordingConnection(pool, written);
        ImapSession session = new ImapSession("", connection)
        {
            // Left empty so creating the session starts no connection work.
            @Override
            void start()
            {
            }
        };
        XGMThreadSearchConditions conditions = new XGMThreadSearchConditions();
        conditions.setConversationId("1234");
        conditions.setText("report");
        GmailThreadSearchCommand command = new GmailThreadSearchCommand(session, conditions)
        {
            @Override
            public String getTag()
            {
                return "A1";
            }
        };
        command.send();
        String line = new String(written.toByteArray(), StandardCharsets.US_ASCII);
        // The first CRLF must be the last two characters: the line, search text included, has
        // exactly one terminator, at its end.
        assertEquals(line, line.length() - 2, line.indexOf("\r\n"));
    }

    @Test
    public void requestsQueuedTogetherShareOneSendTask() throws Exception
    {
        // The outcome depends on thread timing, so the check is repeated ten times to make a
        // second concurrent send task more likely to show up.
        for (int round = 0; round < 10; round++)
        {
            final AtomicInteger sendTasks = new AtomicInteger();
            final CountDownLatch finish = new CountDownLatch(1);
            AsyncRequestPipeline pipeline = new AsyncRequestPipeline(null)
            {
                @Override
                protected void processSend(Object state)
                {
                    // Counts and then blocks on the latch, so the first task is still running when
                    // the second startSendTask call arrives; a count of 1 means that second call
                    // must not start another task.
                    sendTasks.incrementAndGet();
                    try
                    {
                        finish.await();
                    }
                    catch (InterruptedException e)
                    {
                        Thread.currentThread().interrupt();
                    }
                }

                @Override
                protected void processReceive(Object state)
                {
                }
            };
            pipeline.startSendTask();
            pipeline.startSendTask();
            // Gives any started task time to run and count before the latch lets it finish; the
            // count is read only after the release.
            Thread.sleep(50);
            finish.countDown();
            assertEquals(1, sendTasks.get());
        }
    }

    @Test
    public void quotaRootLineWithNoRootGivesNoRoots()
    {
        ImapGetQuotaRootCommand command = new ImapGetQuotaRootCommand(null, "INBOX");
        // An untagged QUOTAROOT line that names only the mailbox, followed by the tagged
        // completion, must yield an empty array of roots.
        command.setResponses(new ImapResponse[] {
                new ImapResponse(null, 1, 0, "* QUOTAROOT INBOX", "* QUOTAROOT INBOX", null),
                new ImapResponse("A1", 2, 1, "A1 OK done", "A1 OK done", null)});
        command.processResponse();
        assertEquals(0, command.getQuotaRoots().length);
    }

    @Test
    public void manyKeywordFlagsKeepClearOfTheStandardFlags()
    {
        for (int i = 0; i < 32; i++)
        {
            ImapMessageFlags keyword = ImapMessageFlags.keyword("keyword" + i);
            // None of 32 distinct keyword flags may report holding the value 63, which covers the
            // six lowest bits that the test name ties to the standard flags.
            assertFalse("keyword" + i, keyword.hasFlag(ImapMessageFlags.to_ImapMessageFlags(63)));
        }
    }

    @Test
    public void normalizedQueryKeepsADoubledQuoteInItsValue()
    {
        // Inside a quoted value, a doubled single quote stands for one quote, and normalisation
        // must leave it exactly as given.
        assertEquals("('Subject' = 'it''s')", MailQuery.normalizeQuery("('Subject' = 'it''s')"));
    }
}
