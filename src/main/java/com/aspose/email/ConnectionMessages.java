/*
 * Holds one shared message text about when a default connection can't be acquired.
 */
package com.aspose.email;

class ConnectionMessages
{
	static final String defaultConnectionNotAllowed = "A default connection can't be acquired when connections are assigned from the main object.";
}
