/*
 * Reads one response data element from a PropertyReader into name, delimiter, path and detail
 * fields. parse creates the instance and reads nodes until the end of the response data element at
 * the given level, dispatching each element node by its index in keyTable; a details element hands
 * the same reader to parseDetails, which in turn hands a list element to parseList for named
 * attribute values. All three methods share the reader's position, so each returns with the reader
 * on the closing element it waited for. toResult exposes only the thread id, wrapped in a
 * ServerConfig.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.internal.core.NumberParser;

class ImapResponseData
{
    private ImapResponseData()
    {
    }

    static ImapResponseData parse(PropertyReader reader, int nLevel)
    {
        // A null reader is rejected before any node is read.
        ArgumentChecks.checkNotNull(reader, ByteStrings.decode(new byte[] {}));
        ImapResponseData data = new ImapResponseData();

        // read runs before the first end test, so the node the reader sits on when parse is called
        // is never dispatched itself.
        do
        {
            reader.read();

            if (reader.getNodeType() == 1)
            {
                // indexOf returns -1 for names not in keyTable; those, like indexes above 3, reach
                // default and are skipped.
                switch (keyTable.indexOf(reader.getName()))
                {
                    case 0:
                        data.setName(reader.readString());
                        break;

                    case 1:
                        data.setDelimiter(reader.readString());
                        break;

                    case 2:
                        data.setPath(reader.readString());
                        break;

                    case 3:
                        data.parseDetails(reader);
                        break;

                    default:
                        break;
                }
            }
        }
        while (!reader.isEndElement(nLevel, StringConstants.RESPONSE_DATA_TAG));

        return data;
    }

    private void parseDetails(PropertyReader reader)
    {
        // Stops at the first end of a DETAILS_TAG element reported at level 0; only indexes 4 to
        // 10 are handled here.
        do
        {
            reader.read();

            if (reader.getNodeType() == 1)
            {
                switch (keyTable.indexOf(reader.getName()))
                {
                    case 4:
                        // A failing UID read does not abort parsing: the field gets the decoded
                        // fallback value and the loop continues with the next node; flags at case
                        // 8 follow the same rule.
                        try
                        {
                            this.setUid(reader.readString());
                        }
                        catch (AsposeArgumentException e)
                        {
                            this.setUid(ByteStrings.decode(new byte[] {}));
                        }

                        break;

                    case 5:
                        this.setThreadId(reader.readString());
                        break;

                    case 6:
                        this.setCount(reader.readValue(Integer.class));
                        break;

                    case 7:
                        this.setSize(reader.readValue(Integer.class));
                        break;

                    case 8:
                        try
                        {
                            this.setFlags(reader.readString());
                        }
                        catch (AsposeArgumentException e)
                        {
                            this.setFlags(ByteStrings.decode(new byte[] {}));
                        }

                        break;

                    case 9:
                        this.setStatus(reader.readString());
                        break;

                    case 10:
                        this.parseList(reader);
                        break;

                    default:
                        break;
                }
            }
        }
        while (!reader.isEndElement(0, StringConstants.DETAILS_TAG));
    }

    private void parseList(PropertyReader reader)
    {
        // The list's own depth, taken before its children are read, tells its closing element
        // apart from same-named closings at other depths.
        int nLevel = NumberParser.toInt32(reader.getDepth());

        // An empty list element has no closing node for the loop to stop at, so its children are
        // not read and the attributes stay empty.
        if (!reader.isEmptyElement())
        {
            do
            {
                reader.read();

                // Empty child elements are passed over; a key 11 element adds one entry whose key
                // is its name attribute and whose value is its text.
                if (reader.isStartElement() && !reader.isEmptyElement())
                {
                    switch (keyTable.indexOf(reader.getName()))
                    {
                        case 11:
                            this.attributes.addItem(reader.getAttribute(StringConstants.ATTRIBUTE_NAME),

                                    reader.readString());
                            break;

                        default:
                            break;
                    }
                }
            }
            while (!reader.isEndElement(nLevel, StringConstants.LIST_TAG));
        }
    }

    private int count;

    private int size;

    private String threadId;

    private String name;

    private String delimiter;

    private String path;

    private String status;

    private String flags;

    private String uid;

    /**
     * Filled only by parseList; it starts empty rather than null.
     */
    private Dictionary<String, String> attributes = new Dictionary<String, String>();

    final void setName(String value)
    {
        this.name = value;
    }

    final void setDelimiter(String value)
    {
        this.delimiter = value;
    }

    final void setPath(String value)
    {
        this.path = value;
    }

    final void setUid(String value)
    {
        this.uid = value;
    }

    final String getThreadId()
    {
        return this.threadId;
    }

    final void setThreadId(String value)
    {
        this.threadId = value;
    }

    final void setFlags(String value)
    {
        this.flags = value;
    }

    final void setStatus(String value)
    {
        this.status = value;
    }

    final void setCount(int value)
    {
        this.count = value;
    }

    final void setSize(int value)
    {
        this.size = value;
    }

    final ServerConfig toResult()
    {
        // Only the thread id is carried over; the other parsed fields are not part of the
        // ServerConfig.
        ServerConfig mailBox = new ServerConfig(0, this.getThreadId(), null);
        return mailBox;
    }

    /**
     * Order fixes the case numbers: indexes 0 to 3 belong to parse, 4 to 10 to parseDetails and 11
     * to parseList, twelve entries in all.
     */
    private static final ExtensionTable keyTable = new ExtensionTable(
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}));
}
