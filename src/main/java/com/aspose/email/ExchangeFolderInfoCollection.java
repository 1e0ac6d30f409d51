package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

// 
//     Represents a collection of ExchangeFolderInfo objects.
//   

public class ExchangeFolderInfoCollection extends Collection<ExchangeFolderInfo>
{
    /**
     * Creates an empty collection of ExchangeFolderInfo items.
     */
    public ExchangeFolderInfoCollection()
    {
    }
}
