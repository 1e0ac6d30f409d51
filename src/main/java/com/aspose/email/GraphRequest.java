/*
 * Base of every Graph request. It holds the client, the base path, the content type, the method
 * code, a timeout override and the error settings. buildUrl joins the base path, an auth-mode
 * segment, a resource segment and a subclass suffix. Subclasses override the hooks for suffix,
 * method code, query, body and response handling, and TypedGraphRequest's sendRequest calls them
 * in that order of use.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

abstract class GraphRequest
{
	static final String COMMON_TEXT = ResourceStringDecoder.decode( new byte[]{});
	static final String COMMON_TEXT_ALT = ResourceStringDecoder.decode( new byte[]{});
	static final String COMMON_TEXT_EXTRA = ResourceStringDecoder.decode( new byte[]{});
	
	public IGraphClient getClient()
	{
		return client;
	}
	
	public String getPath()
	{
		return path;
	}
	
	public String getContentType()
	{
		return contentType;
	}
		
	public void setContentType(String value)
	{
		contentType = value;
	}
	
	public int getResourceType()
	{
		return getClient().getResource();
	}
	
	public String getResourceId2()
	{
		return getClient().getResourceId();
	}
	
	public int getAuthMode()
	{
		return 0;
	}
	
	public String getSuffix()
	{
		return null;
	}
	
	public String buildUrl()
	{
		// With no client there is no URL, and null is returned.
		if (this.client == null)
			return null;

		TextBuilder url = new TextBuilder(this.getPath());
		String part1 = null;
		
		// Only auth mode 1 picks a different segment; this class returns 0, so subclasses must
		// override getAuthMode to get the other one.
		switch (this.getAuthMode())
		{
			case 1:
				part1 = ResourceStringDecoder.decode( new byte[]{});
				break;
			default:
				part1 = ResourceStringDecoder.decode( new byte[]{});
				break;
		}
		url.append(part1);

		part1 = null;
		// Type 0 adds nothing, while 1 and 2 add a decoded prefix plus getResourceId2(). Any other
		// value throws here, before any connection is opened.
		switch (this.getResourceType())
		{
			case 0:
				part1 = "";
				break;
			case 1:
				part1 = StringHelper.concat(new String[] { ResourceStringDecoder.decode( new byte[]{}), this.getResourceId2() });
				break;
			case 2:
				part1 = StringHelper.concat(new String[] { ResourceStringDecoder.decode( new byte[]{}), this.getResourceId2() });
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.getResourceType());
		}			
		url.append(part1);

		String suffix = this.getSuffix();
		String suffixText = suffix;
		
		if (suffixText == null)
			suffixText = "";

		// a non-blank suffix is separated by a slash unless it already starts with one
		if (!"".equals(StringHelper.trim(suffixText)) && !StringHelper.startsWith(suffixText, "/"))
		{
			url.append("/");
		}
		url.append(suffix);

		return url.toString();
	}
	
	public int getTimeout()
	{
		// An override of 0 means the client's timeout is used; an override of 5000 is used as it
		// stands.
		return timeoutOverride == 0 ? client.getTimeout() : timeoutOverride;
	}
	
	protected GraphRequest(IGraphClient client)
	{
		this.client = client;
	}
	
	String path = ResourceStringDecoder.decode( new byte[]{});
	
	protected int getMethodCode() 
	{
		return methodCode; 
	}
	
	protected String getQuery() 
	{ 
		return ""; 
	}

	protected String getRequestBody()
	{
		return StringHelper.EMPTY; 
	}

	protected void handleResponse(String responce) 
	{ 
		return; 
	}

	/**
	 * Set only by the constructor; every request reads tokens, resource and timeout through it.
	 */
	IGraphClient client = null;
	int timeoutOverride = 0;
	String contentType;
	int methodCode = 0;
	
	/**
	 * The success code list starts with 204 as its only entry.
	 */
	List<Integer> successCodes = new List(Array.toGenericList(Array.boxing(new int[] { 204 })));
	/**
	 * Error codes listed here make parseError in TypedGraphRequest return null, so a response
	 * carrying them is not thrown.
	 */
	List<String> ignoredErrors = new List();

	/**
	 * Reset to null at the start of every send.
	 */
	String lastErrorMessage = null;
}
