/*
 * Builds a message-info collection from an array of records, handing each record to
 * ExchangeMessageBuilder.populateFromRecord and adding only those for which it returns true; a
 * null or empty array gives an empty collection.
 */
package com.aspose.email;

final class ExchangeMessageInfoListBuilder extends ExchangeMessageInfoCollection
{
    public ExchangeMessageInfoListBuilder()
    {
    }

    static ExchangeMessageInfoListBuilder fromRecords(ExchangeItemRecord[] items)
    {
        ExchangeMessageInfoListBuilder result = new ExchangeMessageInfoListBuilder();
        if (items == null || items.length == 0)
        {
            return result;
        }

        // The catch is outside the loop, so a runtime exception ends the build and returns the
        // items added so far.
        try
        {
            for (ExchangeItemRecord item : items)
            {
                ExchangeMessageBuilder[] msgInfo = new ExchangeMessageBuilder[] { null };
                boolean res = ExchangeMessageBuilder.populateFromRecord(item, msgInfo);
                ExchangeMessageBuilder info = msgInfo[0];
                if (res)
                    result.addItem(info);
            }
        }
        catch (RuntimeException ex)
        {
        }

        return result;
    }
}
