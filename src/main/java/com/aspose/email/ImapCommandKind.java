/*
 * Registers five named constants with integer values 0 to 4 in the shared enum registry, so
 * ImapKindCommand can turn its integer kind into the upper-cased name it sends.
 */
package com.aspose.email;

final class ImapCommandKind extends com.aspose.email.system.Enum
{

static
    {
            
    com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapCommandKind .class, Integer .class) 
    {
    {
		this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
			this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
			this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
			this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
    }
    });
    }

private ImapCommandKind()
    {
    }
}
