package com.aspose.email;

/**
 <p>Provides data for the StorageProcessed event: the storage that was read and the file it came from.</p>
*/
public class StorageProcessedEventArgs extends com.aspose.email.system.EventArgs
{
	private final PersonalStorage storage;
	private final String fileName;

	/**
	 * Both values are kept as given and can not change afterwards.
	 */
	StorageProcessedEventArgs(PersonalStorage storage, String fileName)
	{
		this.storage = storage;
		this.fileName = fileName;
	}

	/**
	 <p>Gets the storage that was read.</p>
	*/
	public final PersonalStorage getStorage()
	{
		return storage;
	}

	/**
	 <p>Gets the name of the file the storage was read from.</p>
	*/
	public final String getFileName()
	{
		return fileName;
	}
}
