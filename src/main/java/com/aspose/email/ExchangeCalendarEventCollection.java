package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

// 
//     Represents a collection of ExchangeCalendarEvent objects.
//   

public class ExchangeCalendarEventCollection extends Collection<ExchangeCalendarEvent>
{
    /**
     * Creates an empty collection of ExchangeCalendarEvent items.
     */
    public ExchangeCalendarEventCollection()
    {
    }
}
