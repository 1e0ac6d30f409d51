/*
 * Declares a readiness check and a boolean flag setter for implementers.
 */
package com.aspose.email;

interface FlagSource
{
	boolean isReady();

	void setFlag(boolean value);
}
