package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 <p>Represents a collection of <see cref="MessageObjectAttachmentEntity"/> objects.</p>
*/
public final class MessageObjectAttachmentsCollection extends List<MessageObjectAttachmentEntity>
{
}
