package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 <p>Represents a collection of the telephone numbers of a vCard contact.</p>
*/
public class VCardTelephoneNumberCollection extends List<VCardTelephoneNumber>
{
}
