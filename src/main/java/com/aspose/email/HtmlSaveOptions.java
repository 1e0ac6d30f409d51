package com.aspose.email;

import com.aspose.email.system.Event;
import com.aspose.email.system.EventHandler;

/** <p>Specifies various options when saving an email in HTML format.</p> */
public class HtmlSaveOptions extends HeadersFormattingOptions
{
	/**
	 * Defaults: the header is written, body encoding is not checked, resources are embedded in the
	 * HTML, and no save handler is set.
	 */
	private int htmlFormatOptions = HtmlFormatOptions.WriteHeader;
	private boolean checkBodyContentEncoding;
	private int resourceRenderingMode = ResourceRenderingMode.EmbedIntoHtml;
	private SaveResourceHandler saveResourceHandler;

	/** <p>Occurs when a resource of the message (an inline image, say) is rendered to the HTML.</p> */
	public final Event<EventHandler<ResourceHtmlRenderingEventArgs>> ResourceHtmlRendering =
			new Event<EventHandler<ResourceHtmlRenderingEventArgs>>();

	/** <p>Creates save options for the HTML format.</p> */
	public HtmlSaveOptions()
	{
		// Every instance saves as HTML.
		setMailMessageSaveType(MailMessageSaveType.getHtmlFormat());
	}

	/** <p>Gets the HTML formatting flags (see HtmlFormatOptions).</p> */
	public final int getHtmlFormatOptions()
	{
		return htmlFormatOptions;
	}

	/** <p>Sets the HTML formatting flags (see HtmlFormatOptions).</p> */
	public final void setHtmlFormatOptions(int value)
	{
		htmlFormatOptions = value;
	}

	/** <p>Gets option to check body content encoding when saving. Default value is false.</p> */
	public final boolean getCheckBodyContentEncoding()
	{
		return checkBodyContentEncoding;
	}

	/** <p>Sets option to check body content encoding when saving. Default value is false.</p> */
	public final void setCheckBodyContentEncoding(boolean value)
	{
		checkBodyContentEncoding = value;
	}

	/** <p>Gets how the resources of the message are rendered to the HTML (see ResourceRenderingMode).</p> */
	public final int getResourceRenderingMode()
	{
		return resourceRenderingMode;
	}

	/** <p>Sets how the resources of the message are rendered to the HTML (see ResourceRenderingMode).</p> */
	public final void setResourceRenderingMode(int value)
	{
		resourceRenderingMode = value;
	}

	/** <p>Gets the handler that saves a resource and names the path the HTML refers to it by.</p> */
	public final SaveResourceHandler getSaveResourceHandler()
	{
		return saveResourceHandler;
	}

	/** <p>Sets the handler that saves a resource and names the path the HTML refers to it by.</p> */
	public final void setSaveResourceHandler(SaveResourceHandler value)
	{
		saveResourceHandler = value;
	}

	/** Raises <see cref="ResourceHtmlRendering"/> for a resource of the message. */
	final void raiseResourceRendering(AttachmentBase resource, ResourceHtmlRenderingEventArgs e)
	{
		// Handlers run in the order of the invocation list, all with the same args object; an
		// exception from one stops the rest.
		for (EventHandler<ResourceHtmlRenderingEventArgs> handler : ResourceHtmlRendering.invocationList)
		{
			// The resource is passed as the sender.
			handler.invoke(resource, e);
		}
	}

	/** <p>Saves a resource of the message and names the path the HTML refers to it by.</p> */
	public abstract static class SaveResourceHandler
	{
		/**
		 * <p>Saves the resource.</p>
		 * @param attachment The resource.
		 * @param resourcePath Receives, at index 0, the path the HTML refers to the resource by.
		 */
		public abstract void invoke(AttachmentBase attachment, String[] resourcePath);
	}
}
