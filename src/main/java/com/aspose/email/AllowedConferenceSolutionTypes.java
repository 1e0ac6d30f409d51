package com.aspose.email;

/// <summary>
/// List of the allowed conference solution types
/// </summary>
public final class AllowedConferenceSolutionTypes extends com.aspose.email.system.Enum
{
	private AllowedConferenceSolutionTypes() {}

	// <summary>
    // Conference solution not defined.
    // </summary>
	public static final int NotDefined = 0;

	// <summary>
    // Allow hangouts event. 
    // </summary>
	public static final int eventHangout = 1;
	
	// <summary>
    // Allow named hangouts event.
    // </summary>
	public static final int eventNamedHangout = 2;
	
	// <summary>
    // Allow hangouts meet.
    // </summary>
	public static final int hangoutsMeet = 3;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AllowedConferenceSolutionTypes.class, Integer.class) {
			{
				addConstant(zblb.a(new byte[]{}), NotDefined);
				addConstant(zblb.a(new byte[]{}), eventHangout);
				addConstant(zblb.a(new byte[]{}), eventNamedHangout);
				addConstant(zblb.a(new byte[]{}), hangoutsMeet);
			}

		});
	}
}
