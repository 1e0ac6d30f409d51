package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 Represents a list of the instant messaging addresses of a contact.
*/
public class InstantMessengerList extends List<InstantMessengerAddress>
{
    /**
     Gets the address of the given category: the preferred one if the category has one, else
     the first one; null when the category has none.
     
     @param category The category.
     @return The address, or null.
    */
    public final String get_Item(InstantMessengerCategory category)
    {
        InstantMessengerAddress first = null;
        for (InstantMessengerAddress address : this)
        {
            if (InstantMessengerCategory.op_Equality(address.getCategory(), category))
            {
                // A preferred address is returned at once, even when a non-preferred one of the
                // category came earlier.
                if (address.getPrefered())
                {
                    return address.getAddress();
                }
                // Keeps the earliest match as the fallback for when none is preferred.
                if (first == null)
                {
                    first = address;
                }
            }
        }
        return first == null ? null : first.getAddress();
    }
}
