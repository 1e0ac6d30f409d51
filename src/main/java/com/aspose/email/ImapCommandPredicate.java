/*
 * Delegate type that decides whether a command and a response status match.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class ImapCommandPredicate extends MulticastDelegate
{
	public abstract boolean matches(String command, int responseStatus);
}
