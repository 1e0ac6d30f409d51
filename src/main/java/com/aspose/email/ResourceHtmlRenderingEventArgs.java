package com.aspose.email;

/**
 <p>Provides data for the rendering of a resource when a message is saved to HTML: a handler may
 give the file the resource is saved to (or substituted from) and a caption for it.</p>
*/
public class ResourceHtmlRenderingEventArgs extends com.aspose.email.system.EventArgs
{
	/**
	 * Both stay null until a handler sets them.
	 */
	private String pathToResourceFile;
	private String caption;

	public ResourceHtmlRenderingEventArgs()
	{
	}

	/**
	 <p>Gets or sets the path of the file of the resource.</p>
	*/
	public final String getPathToResourceFile()
	{
		return pathToResourceFile;
	}

	public final void setPathToResourceFile(String value)
	{
		pathToResourceFile = value;
	}

	/**
	 <p>Gets or sets the caption shown with the resource.</p>
	*/
	public final String getCaption()
	{
		return caption;
	}

	public final void setCaption(String value)
	{
		caption = value;
	}
}
