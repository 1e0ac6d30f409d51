package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents a collection of <see cref="MessageObjectRecipientEntity"/> objects.</p>
*/
public final class MessageObjectRecipientsCollection extends List<MessageObjectRecipientEntity>
{
}
