package com.aspose.email;

public final class MapiTaskOwnership extends com.aspose.email.system.Enum
{
    /// <summary>
    /// The task is not assigned.
    /// </summary>
    public final static int NotAssigned = 0;
    /// <summary>
    /// The task is being owned by the assigner.
    /// </summary>
    public final static int AssignersCopy = 1;
    /// <summary>
    /// The task is being owned by the assignee.
    /// </summary>
    public final static int AssigneesCopy = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskOwnership.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
            }
        });
    }
}
