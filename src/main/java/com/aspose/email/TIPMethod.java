package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* This enumeration contains the possible values of Calendar TIP Method.
*/
public final class TIPMethod extends Enum
{
    /**
* Calendar can be used for its info only.
*/
    public static final int None = 0;
    /**
* Indicates that entry is published to calendar.
*/
    public static final int Publish = 1;
    /**
* Indicates that entry is invite to calendar.
*/
    public static final int Request = 2;
    /**
* Indicates that appointment has recipient's reply included.
*/
    public static final int Reply = 3;
    /**
* Indicates new item which is added to calendar.
*/
    public static final int Add = 4;
    /**
* Indicates that appointment is being cancelled.
*/
    public static final int Cancel = 5;
    /**
* Requests the latest data on an appointment.
*/
    public static final int Refresh = 6;
    /**
* Indicates that recipient of the appointment is proposing an alternative date or time.
*/
    public static final int Counter = 7;
    /**
* Indicates that a counter-proposal of an appointment has been refused
*/
    public static final int DeclineCounter = 8;
    
    static
    {
    	register(new Enum.SimpleEnum(TIPMethod.class, Integer.class) {{
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), None);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Publish);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Request);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Reply);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Add);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Cancel);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Refresh);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Counter);
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), DeclineCounter);
    	}});
    }

    private TIPMethod() {}

}
