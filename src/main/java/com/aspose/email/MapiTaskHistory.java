package com.aspose.email;

public final class MapiTaskHistory extends com.aspose.email.system.Enum
{
    /// <summary>
    /// Indicates that the due date changed since the last time the task updates were sent out.
    /// </summary>
    public final static int DueDateChanged = 4;
    /// <summary>
    /// Indicates that something related to the task changed since the last time the task updates were sent out.
    /// </summary>
    public final static int AnotherPropertyChanged = 3;
    /// <summary>
    /// The task request was accepted by the assigner.
    /// </summary>
    public final static int Accepted = 1;
    /// <summary>
    /// The task request was rejected by the assigner.
    /// </summary>
    public final static int Rejected = 2;
    /// <summary>
    /// The task was assigned to the assignee.
    /// </summary>
    public final static int Assigned = 5;
    /// <summary>
    /// Indicates that nothing changed since the last time the task updates were sent out.
    /// </summary>
    public final static int NoChanges = 0;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskHistory.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),5L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
            }
        });
    }
}
