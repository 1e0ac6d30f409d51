/*
 * Stores ExchangeMessageInfo items in the base Collection; the Iterable constructor turns its
 * argument into a list through IterableConverter and passes that list to the base constructor.
 */
package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

// 
//     Represents a collection of ExchangeMessageInfo objects.
//   

public class ExchangeMessageInfoCollection extends Collection<ExchangeMessageInfo>
{
    public ExchangeMessageInfoCollection()
    {
    }

    public ExchangeMessageInfoCollection(Iterable<ExchangeMessageInfo> messageInfoEn)
    {
        super(IterableConverter.<ExchangeMessageInfo>toList(messageInfoEn));
    }
}
