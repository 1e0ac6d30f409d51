package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hw.PropertyBag;

/** 
 Represents a folder.
*/
public class GraphFolderInfo extends BaseRestObject
{
	/** 
	 Returns the folder display name.
	 
	 @return The folder display name.
	*/
	public String getDisplayName()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		return (property == null) ? StringHelper.EMPTY : property.getString();
	}
	/** 
	 Sets the folder display name.
	 
	 @param value The folder display name.
	*/
	public void setDisplayName(String value)
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_NAME);
		if (property != null)
		{
			property.setValue(value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, value));
		}
	}
	/** 
	 Returns the number of messages in the folder.
	 
	 @return The number of messages in the folder.
	*/
	public int getContentCount()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_COUNT);
		return (property == null) ? 0 : property.getInt32();
	}
	/** 
	 Returns the number of unread messages in the folder.
	 
	 @return The number of unread messages in the folder.
	*/
	public int getContentUnreadCount()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTENT_UNREAD_COUNT);
		return (property == null) ? 0 : property.getInt32();
	}
	/** 
	 Indicates whether the folder has subfolders.
	 
	 @return True if the folder has subfolders.
	*/
	public boolean hasSubFolders()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.SUBFOLDERS);
		return (property == null) ? false : property.getBoolean();
	}
	/** 
	 Returns the folder's container class.
	 
	 @return The folder's container class.
	*/
	public String getContainerClass()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.CONTAINER_CLASS);
		return (property == null) ? StringHelper.EMPTY : property.getString();
	}
	/** 
	 Represents the folder unique identifier that is used to access the folder via API.
	 
	 @return The folder unique identifier.
	*/
	public String getItemId()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.OBJECT_URI);
		return (property == null) ? StringHelper.EMPTY : property.getString();
	}

	/** 
	 Returns the string that represents the current object.
	 
	 @return A string that represents the current object. 
	*/
	@Override
	public String toString()
	{
		return getDisplayName();
	}

	public GraphFolderInfo(MapiPropertyCollection properties)
	{
		super(properties, new PropertyDescriptor[] { 
				KnownPropertyList.DISPLAY_NAME, 
				KnownPropertyList.CONTENT_COUNT, 
				KnownPropertyList.CONTENT_UNREAD_COUNT, 
				KnownPropertyList.CONTAINER_CLASS, 
				KnownPropertyList.SUBFOLDERS });
	}

	// the names the graph requests use
	static GraphFolderInfo create(PropertyBag obj, ItemReference parent, String knownUrl)
	{
		return fromResponse(obj, parent, knownUrl);
	}

	static GraphFolderInfo fromPropertyBag(PropertyBag obj, ItemReference parent, String knownUrl)
	{
		return fromResponse(obj, parent, knownUrl);
	}

	static GraphFolderInfo fromResponse(PropertyBag obj, ItemReference parent, String knownUrl)
	{
		if (obj == null || !obj.containsKey(""))
		{
			return null;
		}
		String pk = (knownUrl == null) ? parent.getParentKey() : knownUrl;
		MapiPropertyCollection p = new MapiPropertyCollection();

		String displayValue = obj.getString(ResourceStringDecoder.decode(new byte[]{}));
		if (displayValue == null) displayValue = "";
		if (StringHelper.trim(displayValue).length() > 0) p.add(new MapiProperty(KnownPropertyList.DISPLAY_NAME, obj.getString(ResourceStringDecoder.decode(new byte[]{}))));
		boolean hasSubfolders = obj.hasValue(ResourceStringDecoder.decode(new byte[]{}));
		p.add(new MapiProperty(KnownPropertyList.SUBFOLDERS, hasSubfolders && obj.getInt(ResourceStringDecoder.decode(new byte[]{})) > 0));
		if (obj.hasValue(ResourceStringDecoder.decode(new byte[]{}))) p.add(new MapiProperty(KnownPropertyList.CONTENT_UNREAD_COUNT, obj.getInt(ResourceStringDecoder.decode(new byte[]{}))));
		if (obj.hasValue(ResourceStringDecoder.decode(new byte[]{}))) p.add(new MapiProperty(KnownPropertyList.CONTENT_COUNT, obj.getInt(ResourceStringDecoder.decode(new byte[]{}))));
		if (StringHelper.areEqual(StringHelper.toLower(parent.getParentKey()), ResourceStringDecoder.decode(new byte[]{}))) p.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringDecoder.decode(new byte[]{})));
		else if (StringHelper.areEqual(StringHelper.toLower(parent.getParentKey()), ResourceStringDecoder.decode(new byte[]{}))) p.add(new MapiProperty(KnownPropertyList.CONTAINER_CLASS, ResourceStringDecoder.decode(new byte[]{})));

		ItemReference r = new ItemReference(parent.getKind(), obj.getString(""), null, pk, parent.getVersion(), parent.getChangeKey());
		p.setProperty(KnownPropertyList.OBJECT_URI, r.encodeKey());

		return new GraphFolderInfo(p);
	}

	final String serialize()
	{
		return toJson();
	}

	String toJson()
	{
		PropertyBag bag = new PropertyBag();
		bag.put(ResourceStringDecoder.decode(new byte[]{}), getDisplayName());
		return bag.toString();
	}

}
