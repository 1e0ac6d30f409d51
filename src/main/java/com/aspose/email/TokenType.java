package com.aspose.email;

/** 
 Representing of token types in responce from authorization server
*/
public final class TokenType extends com.aspose.email.system.Enum {
	/** 
	 Means that json contains information about access_token
	*/
	public static final int AccessToken = 0;
	/** 
	 Means that json contains information about refresh_token
	*/
	public static final int RefreshToken = 1;

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TokenType.class, Integer.class) {
			{
				addConstant(ByteStrings.decode(new byte[] {}), 0L);
				addConstant(ByteStrings.decode(new byte[] {}), 1L);
			}
		});
	}

	private TokenType() {

	}
}
