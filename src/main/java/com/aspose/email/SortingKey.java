package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Defines keys used to sort search results.</p>
*/
public final class SortingKey extends Enum
{   static
    {
        register(new FlaggedEnum(SortingKey.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SortingKey.Arrival);
                addConstant("", SortingKey.Cc);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SortingKey.Date);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SortingKey.From);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SortingKey.Size);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SortingKey.Subject);
                addConstant("", SortingKey.To);
            }
        });
    }

    private SortingKey()
    {
    }
	/** 
	 Sort by arrival date.
	*/
	
	public static final int Arrival = 0x1;

	/** 
	 Sort by carbon copy.
	*/
	
	public static final int Cc = 0x2;

	/** 
	 Sort by date.
	*/
	
	public static final int Date = 0x4;

	/** 
	 Sort by sender.
	*/
	
	public static final int From = 0x8;

	/** 
	 Sort by message size.
	*/
	
	public static final int Size = 0x10;

	/** 
	 Sort by subject.
	*/
	
	public static final int Subject = 0x20;

	/** 
	 Sort by recipient.
	*/
	
	public static final int To = 0x40;
	
}
