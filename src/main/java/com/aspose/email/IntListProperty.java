/*
 * Builds a command argument from either a list of integers or a first/last pair, followed by an
 * encoded format argument. After the command runs, it extracts one captured group from the
 * session's last response.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.b.StringHelper;

class IntListProperty extends ImapCommand
{
    /**
     * Value taken from the response by loadResult.
     */
    private String resultText;
    /**
     * Set only by the list constructor. When it is null, buildArgument uses first and last, which
     * stay 0 if a constructor leaves them unset.
     */
    private volatile Iterable<Integer> values;
    private volatile int first;
    private volatile int last;
    private final String formatArg;

    public IntListProperty(ImapSession protocol, Iterable<Integer> values, String dataFormatArg)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), protocol);
        this.values = values;
        this.formatArg = dataFormatArg;
    }

    public IntListProperty(ImapSession protocol, int first, String dataFormatArg)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), protocol);
        this.first = first;
        this.formatArg = dataFormatArg;
    }

    public IntListProperty(ImapSession protocol, int first, int last, String dataFormatArg)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), protocol);
        this.first = first;
        this.last = last;
        this.formatArg = dataFormatArg;
    }

    @Override
    public String buildArgument()
    {
        TextBuilder builder = new TextBuilder();
        if (values != null)
        {
            for (int value : values)
            {
                // A comma goes before every value except the first; for example, 3, 5 and 9 give
                // 3,5,9.
                String separator = builder.length() > 0 ? "," : "";
                builder.append(separator).appendInt(value);
            }
        }
        else
        {
            // A positive first with last at 0 or below is written alone, so first 7 gives 7. Any
            // other pair, such as 7 and 9, goes through the two-value format.
            if (first > 0 && last <= 0)
            {
                builder.appendInt(first);
            }
            else
            {
                builder.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{first, last}));
            }
        }

        // formatArg is passed through ModifiedUtf7.encode before being formatted into the tail.
        builder.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{ModifiedUtf7.encode(formatArg)});

        return builder.toString();
    }

    @Override
    public void loadResult()
    {
        super.loadResult();
        String response = getSession().getLastResponse();
        ImapResponse imapResponse = ImapResponseParser.match(response, ResourceStringDecoder.decode(new byte[]{}));
        // A failed match sets resultText to null, so getResultText never returns a value from an
        // earlier response.
        resultText = imapResponse.isSuccess() ? imapResponse.getGroups().get(1).getValue() : null;
    }

    public final String getResultText()
    {
        return resultText;
    }
}
