package com.aspose.email;

/**
 
 Represents a type of namespace.
 
*/
public final class ImapNamespaceType extends com.aspose.email.system.Enum {
	/**
	 
	 Personal namespace.
	 
*/
	public static final int Personal = 0;
	/**
	 
	 Namespace of other users.
	 
*/
	public static final int OtherUsers = 1;
	/**
	 
	 Namespace of shared folders.
	 
*/
	public static final int Shared = 2;
	
	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapNamespaceType.class, Integer.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
			}
		});
	}

	private ImapNamespaceType() {
	}
}
