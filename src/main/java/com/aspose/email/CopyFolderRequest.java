/*
 * Copies a folder through a Graph request, returning the new folder's info. The constructor parses
 * both identifiers into item references. The destination supplies the URL suffix and the resource
 * scope, and the source id fills the request body. handleResponse turns the response into folder
 * info placed under the destination path.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

class CopyFolderRequest extends TypedGraphRequest<GraphFolderInfo>
{
	final ItemReference source;
	final ItemReference destination;

	public CopyFolderRequest(DefaultGraphClient client, String id, String destId)
	{	
		super(client);
		
		this.destination = ItemReference.parse(destId);
		this.source = ItemReference.parse(id);		
	}
	
	@Override
	public String getSuffix()
	{
		return StringHelper.concat(new String[] { destination.getPath(), "/", destination.getId(), ResourceStringDecoder.decode( new byte[]{}) });
	}
	
	@Override
	protected int getMethodCode()
	{
		// Method code 1 is turned into the HTTP verb by sendRequest in TypedGraphRequest, through
		// its StatusCodeEnum name.
		return 1;
	}
	
	@Override
	public int getResourceType()
	{
		// A destination whose resource type is not 0 scopes the URL with its own type and id;
		// otherwise the client's resource is used, as in GraphRequest.
		return destination != null && destination.getResourceType() != 0 ? destination.getResourceType() : super.getResourceType();
	}
	
	@Override
	public String getResourceId2()
	{
		return destination != null && destination.getResourceType() != 0 ? destination.getResourceId() : super.getResourceId2();
	}
	
	@Override
	protected String getRequestBody()
	{
		PropertyBag root = new PropertyBag();
		
		root.put(ResourceStringDecoder.decode( new byte[]{}), this.source.getId());
		
		return root.toString();
	}

	@Override
	protected void handleResponse(String text)
	{	
		this.setResult(GraphFolderInfo.fromPropertyBag(new PropertyBag(text), destination, destination.getPath()));		
	}
}
