/*
 * Builds a POP3 LIST command, either bare or with one message number as its argument, and turns
 * the server's reply into a collection of Pop3MessageInfo entries. parseListResponse reads the
 * response lines gathered by the ClientCommand base and publishes the result through
 * getMessageInfos. A reply whose first line has a response code other than 1 yields a null
 * collection.
 */
package com.aspose.email;

class Pop3ListParser extends ClientCommand
{
    public Pop3ListParser(ImapSession operation)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), false, operation);
    }

    public Pop3ListParser(ImapSession operation, int msgNo)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), true, operation, com.aspose.email.internal.b.IntParser.toString(msgNo));
    }

    private Pop3MessageInfoCollection messageInfos;
    public final Pop3MessageInfoCollection getMessageInfos() {
        return messageInfos;
    }
    @Override
    public void parseListResponse()
    {
        // Cleared first, so that a reply that fails or is rejected leaves getMessageInfos
        // returning null rather than a previous result.
        messageInfos = null;
        if (getResponseLines() == null || getResponseLines().length < 1)
        {
            throw new Pop3Exception("The server returned an invalid response to the LIST command.");
        }

        Pop3MessageInfoCollection msgInfos = new Pop3MessageInfoCollection();
        if (getResponseLines()[0].getResponseCode() == 1)
        {
            // With a message number the command expects three tokens per line, and without one it
            // expects two. Lines with any other token count, including an empty line, are skipped
            // without error.
            int expectedTokenCount = hasArgument() ? 3 : 2;

            for (ChunkBuffer line : getResponseLines())
            {
                String[] parts = new String[3];
                int count = new ResponseTokenizer(line.getText()).nextTokens(parts.length, parts);
                if (expectedTokenCount == count)
                {
                    try
                    {
                        switch (count)
                        {
                            case 2:
                                // A line whose first token equals the decoded resource string is
                                // skipped. Otherwise a line such as "3 1200" becomes
                                // Pop3MessageInfo(3, null, 1200).
                                if (ResourceStringDecoder.decode(new byte[] {}).equals(parts[0]))
                                {
                                    break;
                                }
                                msgInfos.addItem(new Pop3MessageInfo(
                                        com.aspose.email.internal.b.IntParser.parse(parts[0]),
                                        null,
                                        com.aspose.email.internal.core.NumberParser.parse(parts[1])));
                                break;
                            case 3:
                                // In the three-token form only lines whose first token matches are
                                // kept, and the two numbers come from the second and third tokens.
                                if (ResourceStringDecoder.decode(new byte[] {}).equals(parts[0]))
                                {
                                    msgInfos.addItem(new Pop3MessageInfo(
                                            com.aspose.email.internal.b.IntParser.parse(parts[1]),
                                            null,
                                            com.aspose.email.internal.core.NumberParser.parse(parts[2])));
                                }
                                break;
                        }
                    }
                    catch (java.lang.RuntimeException exc)
                    {
                        // Any runtime failure, such as a token that is not a number, is reported
                        // with the same message as an empty reply.
                        throw new Pop3Exception("The server returned an invalid response to the LIST command.");
                    }
                }
            }
            // Assigned only after every line has parsed, so a partly filled collection is never
            // exposed.
            messageInfos = msgInfos;
        }
    }
}
