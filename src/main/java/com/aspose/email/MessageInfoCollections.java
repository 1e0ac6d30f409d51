package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Helpers for collections of message infos.
 */
final class MessageInfoCollections
{
	private MessageInfoCollections()
	{
	}

	/**
	 * A snapshot of the message infos, or null when there are none: later changes to the source
	 * do not change the snapshot.
	 */
	static <T> List<T> toCollection(Iterable<T> infos)
	{
		return infos == null ? null : new List<T>(infos);
	}
}
