/*
 * Sends a sort request and turns the untagged reply into MessageThreadResult items. The
 * constructor refuses session states that do not report sort support; send writes the tag, an
 * optional UID prefix, the command name, parenthesised sort keys, charset and search criteria as
 * one line; parseResponse collects one result per returned value, as a UID string or a sequence
 * number depending on the conditions.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

class ImapSortThreadCommand extends ImapCommand
{
    public ImapSortThreadCommand(ImapSession session, SortConditions conditions)
    {
        super(ByteStrings.decode(new byte[] {}), session);

        // supportsSort returns a Boolean; null is rejected separately so the unboxing test below
        // cannot throw.
        if (getSessionState().supportsSort() == null)
        {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtensionNames.SORT);
        }

        if (!(getSessionState().supportsSort())) // if session does not support specific extension
        {
            throw new AsposeNotSupportedException("'{0}' extension is not supported by server.", ImapExtensionNames.SORT);
        }

        if (conditions == null)
        {
            conditions = new SortConditions();
        }

        this.conditions = conditions;
    }

    private final SortConditions conditions;

    /**
     * Builds command body and sends it
     */
    @Override
    public void send()
    {
        ByteWriter writer = new ByteWriter();

        writer.appendString(this.getTag());
        writer.appendChar(' ');

        if (conditions.getUseUId()) // if command trying to find UIDs
        {
            writer.appendString(ByteStrings.decode(new byte[] {}));
        }

        // command name
        writer.appendString(getCommandName());
        writer.appendChar(' ');

        // sorted fields list

        writer.appendChar('(');




        // sortCount is shared by both loops, so the first key written by either loop gets no
        // leading space and every later one gets one.
        int sortCount = 0;



        // Writes each SortingKey value whose bit is set in getSortBy; a zero-valued key never
        // matches. With values 1, 2 and 4 and sortBy 5, keys 1 and 4 are written, upper-cased.
        for (int sortField : com.aspose.email.internal.hu.TypeCast.toArray(com.aspose.email.system.Enum.getValues(com.aspose.email.internal.hu.TypeCast.toType(SortingKey.class)),int[].class)) // foreach
        {
            if ((sortField & conditions.getSortBy()) > 0) // if such field adde to request
            {
                if (sortCount++ > 0)
                {
                    writer.appendChar(' ');
                }

                writer.appendString(StringHelper.toUpper(EnumExtensions.toString(SortingKey.class, (sortField)))); // write field name
            }
        }

        // Keys already in getSortBy are skipped here, so a key in both masks appears once, without
        // the reverse prefix; with sortBy 5 and reverseBy 6 only key 2 is added, prefixed.
        for (int sortField : com.aspose.email.internal.hu.TypeCast.toArray(com.aspose.email.system.Enum.getValues(com.aspose.email.internal.hu.TypeCast.toType(SortingKey.class)),int[].class)) // foreach
        {
            if ((sortField & conditions.getReverseBy()) > 0) // if such field adde to request
            {
                if ((sortField & conditions.getSortBy()) == 0) // if field is not a sorting condition but is a reverse condition
                {
                    if (sortCount++ > 0)
                    {
                        writer.appendChar(' ');
                    }

                    writer.appendString(ByteStrings.decode(new byte[] {})).
                            appendString(StringHelper.toUpper(EnumExtensions.toString(SortingKey.class, (sortField)))); // write field name
                }
            }
        }

        // [charset] [search-criteria]

        writer.appendString(") ");

        String temp = conditions.getCharset();
        if (temp == null)
            temp = "";
        // A blank or null charset in the conditions falls back to the charset in the session
        // options.
        writer.appendString(StringHelper.trim(temp).length() > 0 ? conditions.getCharset() : // character set
                                getSessionState().getOptions().getCharset()).appendChar(' ');

        String criteria = "";
        temp = conditions.getText();
        if (temp == null)
            temp = "";
        // Text made only of spaces adds no term; when both are set, the text term comes first and
        // the date term follows.
        if (StringHelper.trim(temp).length() > 0) // if search text is defined
        {
            criteria = StringHelper.concat(criteria, StringHelper.format(ByteStrings.decode(new byte[] {}),new Object[] {
                conditions.getText()
            }));
        }

        if (conditions.getSince() != null) // if date condition is set
        {
            criteria =

            StringHelper.concat(new String[] { criteria, ByteStrings.decode(new byte[] {}),
                conditions.getSinceDateTime().toString(ByteStrings.decode(new byte[] {}),com.aspose.email.internal.m.CodePageFactory.getDefault())
                });
        }

        String temp1 = criteria;
        if (temp1 == null)
            temp1 = "";
        // With neither text nor date the criteria string is empty, and a default criterion
        // replaces it so the line never ends without a search key.
        if (StringHelper.trim(temp1).length() == 0) // then use the default condition
        {
            criteria = ByteStrings.decode(new byte[] {});
        }

        writer.appendString(StringHelper.trim(criteria));

        writer.appendBytes(terminator);
        getConnection().write(writer.toByteArray());

        // Marked as sent only after the whole line, terminator included, has been handed to the
        // connection.
        setCommandSent(true);
    }

    /**
     * Parses server response
     */
    @Override
    public void parseResponse()
    {
        super.parseResponse();
        // parse untagged response
        this.results.clear();

        for (ImapResponse response : this.getResponses()) { // foreach

            if (response.getType() == 1 && StringHelper.startsWith(response.getLine(),ByteStrings.decode(new byte[] {}))
            )
            {
                String[] tokens = StringHelper.split(response.getLine(), ' ');

                // A matching line split into five tokens yields three results, kept in the order
                // the server sent them.
                for (int ii = 2; ii < tokens.length; ii++) // skip the first two tokens and parse the values
                {


                    String temp2 = tokens[ii];
                    if (temp2 == null)
                        temp2 = "";
                    String uid = StringHelper.trim(temp2);
                    MessageThreadResult threadResult = new MessageThreadResult();
                    threadResult.setUseUId(this.conditions.getUseUId());

                    // In UID mode the trimmed text is kept as the unique id; otherwise it must
                    // parse as an integer sequence number.
                    if (threadResult.getUseUId())
                    {
                        threadResult.setUniqueId(uid);
                    }
                    else
                    {
                        threadResult.setSequenceNumber(IntParser.parse(uid));
                    }

                    results.addItem(threadResult);
                }
            }
        }
    }

    private final List<MessageThreadResult> results = new List<MessageThreadResult>();

    public final List<MessageThreadResult> getResults()
    {
        return results;
    }
}
