/*
 * Abstract delegate type whose accept method returns true or false for each property descriptor.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class PropertyFilter extends MulticastDelegate
{
	public abstract boolean accept(PropertyDescriptor descriptor);
}
