package com.aspose.email;

/**
 <p>The base of the conditions of a message thread search.</p>
*/
public abstract class BaseSearchConditions
{
	protected BaseSearchConditions()
	{
	}
}
