package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/** 
 This class allows user to work with Domino.
*/
public class NotesStorageFacility implements IDisposable, Closeable
{
	/** 
	 Initializes a new instance of the NotesStorageFacility class.
	 
	 @param fileName Name of the NSF file.
	*/
	public NotesStorageFacility(String fileName)
	{
		this(fileName, new NsfLoadOptions());
	}

	/** 
	 Initializes a new instance of the NotesStorageFacility class.
	 
	 @param stream Stream to read from.
	*/
	public NotesStorageFacility(InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

	NotesStorageFacility(Stream stream)
	{
		this(stream, new NsfLoadOptions());
	}

	/** 
	 Initializes a new instance of the NotesStorageFacility class.
	 
	 @param fileName Name of the NSF file.
	 @param loadOptions Options for loading NSF file.
	*/
	public NotesStorageFacility(String fileName, NsfLoadOptions loadOptions)
	{		
			if (StringHelper.isNullOrEmpty(fileName))
			{
				throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
						ResourceStringDecoder.decode(new byte[]{}));
			}
			else
			{
				try
				{
					
					FileStream stream = new FileStream(fileName, 3);
					storage = new MailStoreReader(stream, loadOptions.getOptions());
				}
				catch(RuntimeException e)
				{
					// Dispose the storage if it was created before the failure
					if (storage!=null)
					{
						storage.dispose();
					}
					throw e;
				}
			}
		
	}

	/** 
	 Initializes a new instance of the NotesStorageFacility class.
	 
	 @param stream Stream from which to read the data.
	 @param loadOptions Options for loading NSF file.
	*/
	public NotesStorageFacility(InputStream stream, NsfLoadOptions loadOptions)
	{
		this(Stream.fromJava(stream), loadOptions);
	}

	NotesStorageFacility(Stream stream, NsfLoadOptions loadOptions)
	{		
			if (stream == null)
			{
				throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
						ResourceStringDecoder.decode(new byte[]{}));
			}
			else
			{
				try
				{
					storage = new MailStoreReader(stream, loadOptions.getOptions());					
				}
				catch (RuntimeException e)
				{
					// Dispose the storage if it was created before the failure
					if (storage!=null)
					{
						storage.dispose();
					}
					throw e;
				}
			}
		
	}


	private MailStoreReader storage;

	/** 
	 Enumerates all the messages from storage.
	 
	 @return Enumeration of messages.
	*/
	public final IGenericEnumerable<MailMessage> enumerateMessages()
	{
		return storage.iterateMessages();
	}

	/** 
	 Disposes current instance.
	*/
	@Override
	public final void dispose()
	{
		this.dispose(true);
	}

	@Override
	public void close() {
		dispose();
	}

	/** 
	 Disposes current instance.
	 
	 @param disposing Whether the storage should be disposed.
	*/
	protected final void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (storage != null)
			{
				storage.dispose();
			}
		}
		storage = null;
	}	
}
