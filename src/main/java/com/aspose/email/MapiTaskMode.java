package com.aspose.email;

public final class MapiTaskMode extends com.aspose.email.system.Enum
{
    /// <summary>
    /// The assignee does not own the task.
    /// </summary>
    public final static int NotAssigned = 0;
    /// <summary>
    /// A task request is embedded.
    /// </summary>
    public final static int RequestEmbedded = 1;
    /// <summary>
    /// The assigner has accepted the request.
    /// </summary>
    public final static int Accepted = 2;
    /// <summary>
    /// The assigner has rejected the request.
    /// </summary>
    public final static int Rejected = 3;
    /// <summary>
    /// This task update is embedded in a task request acceptance or rejection.
    /// </summary>
    public final static int UpdateEmbedded = 4;
    /// <summary>
    /// The assigner owns the task.
    /// </summary>
    public final static int Assigned = 5;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskMode.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),5L);
            }
        });
    }
}
