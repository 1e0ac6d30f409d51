package com.aspose.email;

/** 
 Defines the methods for event notification.
*/
public final class NotificationMethod extends com.aspose.email.system.Enum
	{
		/** 
		 Specifies classic EMail messaging
		*/
		public static final int Email = 0;
		/** 
		 Specifies notification by SMS message
		*/
		public static final int Sms = 1;

		static 
		{
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationMethod.class, Integer.class) 
			{
				{
					addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
					addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
				}
			});}

		private NotificationMethod()
		{
		}

	

}
