package com.aspose.email;

/**
*
* Specifies the state of a task.
*
*/
public final class MapiTaskState extends com.aspose.email.system.Enum
{
    /**
    *
    * Indicates that the Task has not been assigned.
    *
    */
    public final static int NotAssigned = 1;
    /**
    *
    * The assignee's copy of an assigned task.
    *
    */
    public final static int AssigneesCopyOfAssignedTask = 2;
    /**
    *
    * The assigner's copy of an assigned task.
    *
    */
    public final static int AssignersCopyOfAssignedTask = 3;
    /**
    *
    * The assigner's copy of a rejected task.
    *
    */
    public final static int AssignersCopyOfRejectedTask = 4;
    /**
    *
    * The task is embedded in a task rejection.
    *
    */
    public final static int EmbeddedInTaskRejection = 0;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskState.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
            }
        });
    }
}
