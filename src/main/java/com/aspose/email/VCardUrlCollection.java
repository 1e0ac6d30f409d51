package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 <p>Represents a collection of the URLs of a vCard contact.</p>
*/
public class VCardUrlCollection extends List<VCardUrl>
{
}
