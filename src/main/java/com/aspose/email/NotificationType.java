package com.aspose.email;

/** 
 Defines the event notification types.
*/
public final class NotificationType extends com.aspose.email.system.Enum
{
	/** 
	 Specifies that the event notification was sent because an event was created
	*/
	public static final int EventCreation = 0;
	
	/** 
	 Specifies that the event notification was sent because an event was changed
	*/
	public static final int EventChange = 1;
	
	/** 
	 Specifies that the event notification was sent because an event was cancelled
	*/
	public static final int EventCancellation = 2;
	
	/** 
	 Specifies that the event notification was sent because an attendee sent in their response
	*/
	public static final int EventResponse = 3;
	
	/** 
	 Specifies that the Agenda notification method was used
	*/
	public static final int Agenda = 4;

	static 
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NotificationType.class, Integer.class) 
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
			}
		});}

	private NotificationType()
	{
	}

}
