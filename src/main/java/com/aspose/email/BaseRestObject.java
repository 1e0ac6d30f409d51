package com.aspose.email;

/**
 <p>Represents the base of the objects that a REST service returns: the properties of the object.</p>
*/
public abstract class BaseRestObject
{
	private final MapiPropertyCollection properties;

	BaseRestObject(MapiPropertyCollection properties, PropertyDescriptor[] propertyDescriptors)
	{
		// A null collection becomes an empty one, so getProperties never returns null.
		this.properties = properties != null ? properties : new MapiPropertyCollection();
	}

	/**
	 <p>Gets the properties of the object.</p>
	*/
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}
}
