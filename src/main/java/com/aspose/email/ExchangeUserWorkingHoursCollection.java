package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

// 
//     Represents a collection of ExchangeUserWorkingHours objects.
//   

public class ExchangeUserWorkingHoursCollection extends Collection<ExchangeUserWorkingHours>
{
    /**
     * Starts empty; items are added through the inherited Collection members.
     */
    public ExchangeUserWorkingHoursCollection()
    {
    }
}
