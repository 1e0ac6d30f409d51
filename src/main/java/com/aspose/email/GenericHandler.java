/*
 * Delegate base whose one abstract method, accept, takes a single argument of type T.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class GenericHandler<T> extends MulticastDelegate
{
	public abstract void accept(T t);
}
