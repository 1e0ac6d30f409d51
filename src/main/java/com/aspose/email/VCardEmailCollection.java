package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 <p>Represents a collection of the email addresses of a vCard contact.</p>
*/
public class VCardEmailCollection extends List<VCardEmail>
{
}
