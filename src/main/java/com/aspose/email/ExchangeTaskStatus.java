package com.aspose.email;

/** 
 Represents status of the Task.
 
 Sets the status of the task in your Exchange server database. Valid in Add or Update Task operation. Possible values:

- 0 NotStarted
- 1 Completed
- 2 Deferred
- 3 InProgress
- 4 WaitingOnOthers
 <p><b>See also</b></p>
 - class <b>Task</b>
 - class <b>ITaskProvider</b>
*/
public final class ExchangeTaskStatus extends com.aspose.email.system.Enum
{
    /**
     Specifies that the task has not yet started.
    */
    public static final int NotStarted  = 0;

    /**
     Specifies that the task is completed.
    */
    public static final int Completed  = 1;

    /**
     Specifies that the task deferred.
    */
    public static final int Deferred  = 2;

    /**
     Specifies that the task in progress.
    */
    public static final int InProgress  = 3;

    /**
     Specifies that the task is waiting for others.
    */
    public static final int WaitingOnOthers  = 4;
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeTaskStatus.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte [] {}), 4L);
            }
        });
    }


    private ExchangeTaskStatus()
    {

    }
}
