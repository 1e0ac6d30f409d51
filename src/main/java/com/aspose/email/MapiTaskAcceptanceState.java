package com.aspose.email;

public final class MapiTaskAcceptanceState extends com.aspose.email.system.Enum
{
    /// <summary>
    /// No acceptence state specified.
    /// </summary>
    public final static int NotAssigned = 0;
    /// <summary>
    /// Acceptence state is unknown.
    /// </summary>
    public final static int Unknown = 1;
    /// <summary>
    /// Task request is accepted.
    /// </summary>
    public final static int Accepted = 2;
    /// <summary>
    /// Task request is rejected.
    /// </summary>
    public final static int Rejected = 3;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskAcceptanceState.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),3L);
            }
        });
    }
}
