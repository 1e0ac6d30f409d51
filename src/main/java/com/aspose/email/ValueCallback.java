/*
 * For each item of an error array, appends one formatted error entry to the builder held by the
 * ErrorReader$3 that created it.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class ValueCallback extends Action
{

	ValueCallback(ErrorReader$3 predicate)
	{
		this.predicate = predicate;
	}

	public void onItem(Integer src)
	{
		predicate.owner.writeErrors(predicate.reader, predicate.builder[0]);
	}

	@Override
	public void invoke(Object arg)
	{
		onItem((Integer) arg);
	}

	final ErrorReader$3 predicate;;
}
