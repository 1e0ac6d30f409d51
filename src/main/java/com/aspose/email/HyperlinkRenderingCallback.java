package com.aspose.email;

/**
 <p>Renders a hyperlink of an HTML body as text, when the body is turned into plain text.</p>
*/
public abstract class HyperlinkRenderingCallback extends com.aspose.email.system.MulticastDelegate
{
	/**
	 <p>Renders the hyperlink.</p>
	 @param source The HTML of the hyperlink (the a element).
	 @return The text that stands for the hyperlink.
	*/
	public abstract String invoke(String source);
}
