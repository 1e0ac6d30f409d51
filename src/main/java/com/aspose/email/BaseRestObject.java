package com.aspose.email;

/**
 <p>Represents the base of the objects that a REST service returns: the properties of the object.</p>
*/
public abstract class BaseRestObject
{
	private final MapiPropertyCollection properties;
	private final PropertyDescriptor[] propertyDescriptors;

	BaseRestObject(MapiPropertyCollection properties, PropertyDescriptor[] propertyDescriptors)
	{
		this.properties = properties != null ? properties : new MapiPropertyCollection();
		this.propertyDescriptors = propertyDescriptors != null ? propertyDescriptors : new PropertyDescriptor[0];
	}

	/**
	 <p>Gets the properties of the object.</p>
	*/
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 <p>Gets the descriptors of the properties that the object exposes.</p>
	*/
	final PropertyDescriptor[] getPropertyDescriptors()
	{
		return propertyDescriptors;
	}
}
