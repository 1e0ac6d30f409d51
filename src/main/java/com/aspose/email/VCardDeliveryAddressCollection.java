package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 <p>Represents a collection of the delivery addresses of a vCard contact.</p>
*/
public class VCardDeliveryAddressCollection extends List<VCardDeliveryAddress>
{
}
