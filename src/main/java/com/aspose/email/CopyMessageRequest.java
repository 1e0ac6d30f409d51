/*
 * Copies a message into another folder and returns the copy as a MapiMessage. The source and
 * destination references are parsed once, in the constructor. The destination gives the URL suffix
 * and the resource scope, and the source gives the request body. handleResponse converts the
 * response into MAPI properties and adds an object URI built from the destination root and the
 * source path.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.system.collections.generic.KeyValuePair;

class CopyMessageRequest extends TypedGraphRequest<MapiMessage>
{
	final ItemReference source;	
	final ItemReference destination;
	protected boolean copyAttachments = false;

	public CopyMessageRequest(DefaultGraphClient client, String id, String destId)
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
		return 1;
	}

	@Override
	public int getResourceType()
	{		
		return this.destination != null && this.destination.getResourceType() != 0 ? this.destination.getResourceType() : super.getResourceType();
	}

	@Override
	public String getResourceId2()
	{
		return this.destination != null && this.destination.getResourceType() != 0 ? this.destination.getResourceId() : super.getResourceId2();
	}

	@Override
	protected String getRequestBody()
	{
		PropertyBag root = new PropertyBag();
		// A null source id counts as blank, so the body falls back to the source path.
		String path = this.source.getId() != null ? this.source.getId() : "";
		if (StringHelper.trim(path).length() > 0)
		{
			root.put(ResourceStringDecoder.decode( new byte[]{}), this.source.getId());
		}
		else
		{
			// A source path starting with the decoded prefix is sent with that prefix replaced by
			// an empty string; any other path is sent as it is.
			if (StringHelper.startsWith(this.source.getPath(), ResourceStringDecoder.decode( new byte[]{})))
			{
				root.put(ResourceStringDecoder.decode( new byte[]{}), StringHelper.replace(this.source.getPath(), ResourceStringDecoder.decode( new byte[]{}), ""));
			}
			else
				root.put(ResourceStringDecoder.decode( new byte[]{}), this.source.getPath());
		}

		return root.toString();
	}

	@Override
	protected void handleResponse(String text)
	{
		PropertyBag responseBag = new PropertyBag(text);
		MapiPropertyCollection props = GraphMessageInfo.toMapiProperties(responseBag);

		String path = this.source.getId() != null ? this.source.getId() : "";

		// With a blank source id the full path is the source path alone; otherwise it is path,
		// slash, id, combined with a fixed decoded segment.
		String fullPath = StringHelper.combine(StringHelper.trim(path).length() == 0 ? this.source.getPath() : StringHelper.concat(new String[] { this.source.getPath(), "/", this.source.getId() }), ResourceStringDecoder.decode( new byte[]{}));
		// The URI keeps the destination's root, resource type and resource id, takes two of its
		// values from the response, and uses the path built above.
		ItemReference uri = new ItemReference(destination.getRoot(), responseBag.getString(""), responseBag.getString(ResourceStringDecoder.decode( new byte[]{})), fullPath, destination.getResourceType(), destination.getResourceId());

		props.setProperty(KnownPropertyList.OBJECT_URI, uri.toUri());

		this.setResult(new MapiMessage());
		// Each converted property is copied onto a fresh MapiMessage by its descriptor and raw
		// data, so the result holds exactly the properties produced from the response.
		for (KeyValuePair prop: props)
		{
			this.getResult().setProperty(((MapiProperty) prop.getValue()).getDescriptor(), ((MapiProperty) prop.getValue()).getData());
		}	
	}
}
