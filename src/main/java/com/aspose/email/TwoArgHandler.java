/*
 * Delegate base whose one abstract method, handle, takes an item and a context object, both
 * untyped.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class TwoArgHandler extends MulticastDelegate
{
	public abstract void handle(Object t, Object context);
}
