package com.aspose.email.system;

/**
 * Implemented by types whose resources dispose releases.
 */
public interface IDisposable
{
	void dispose();
}
