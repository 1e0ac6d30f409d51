package com.aspose.email;

/**
 <p>Represents the method that reports the progress of a message conversion.</p>
*/
public abstract class ConversionProgressEventHandler extends com.aspose.email.system.MulticastDelegate
{
	/**
	 <p>Called with the current state of the conversion.</p>
	 @param e The progress information.
	*/
	public abstract void invoke(ProgressEventHandlerInfo e);
}
