package com.aspose.email;

import com.aspose.email.system.Enum;

/**
* This enumeration contains the possible values of TaskSaveFormat.
*/
public final class TaskSaveFormat extends Enum
{
    /**
* Outlook MSG format.
*/
    public static final int Msg = 0;

    static
    {
    	register(new Enum.SimpleEnum(TaskSaveFormat.class, Integer.class) {{
    		addConstant(ResourceStringDecoder.decode(new byte[]{}), Msg);
    	}});
    }

	private TaskSaveFormat() {}

}
