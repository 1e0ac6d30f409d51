package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

// 
//     Represents a collection of the permissions of a folder.
//   

public class ExchangeFolderPermissionCollection extends Collection<ExchangeBasePermission>
{
    /**
     * Creates an empty collection; it holds ExchangeBasePermission items.
     */
    public ExchangeFolderPermissionCollection()
    {
    }
}
