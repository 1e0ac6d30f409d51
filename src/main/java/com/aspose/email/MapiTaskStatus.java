package com.aspose.email;

/**
*
* Specifies the task status.
    *
*/
public final class MapiTaskStatus extends com.aspose.email.system.Enum
{
    /**
    *
    * The task is not started.
    *
    */
    public final static int NotStarted = 0;
    /**
    *
    * The task has started.
    *
    */
    public final static int InProgress = 1;
    /**
    *
    * The task is complete.
    *
    */
    public final static int Complete = 2;
    /**
    *
    * The task is waiting on someone else.
    *
    */
    public final static int Waiting = 3;
    /**
    *
    * The task is deferred.
    *
    */
    public final static int Deferred = 4;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskStatus.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
            }
        });
    }
}
