/*
 * Opens a file through java.io.RandomAccessFile, after checking the arguments and the mode/access
 * pairing, then reads, writes, seeks and changes length directly on that file. Each
 * java.io.IOException is rethrown as this package's unchecked IOException or
 * FileNotFoundException. The open file is the shared state: dispose closes it and sets it to null,
 * after which canRead, canSeek and canWrite report false and members that reach file() throw
 * ObjectDisposedException. In Append mode, the length at opening becomes a floor that seek and
 * setLength refuse to go below.
 */
package com.aspose.email.system.io;

import java.io.File;
import java.io.RandomAccessFile;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;

/**
 * A stream over a file. Modes: 1 CreateNew, 2 Create, 3 Open, 4 OpenOrCreate, 5 Truncate, 6 Append.
 * Access: 1 Read, 2 Write, 3 ReadWrite. The share argument is accepted; the file is not locked.
 */
public class FileStream extends Stream
{
	/**
	 * The absolute path of the file, as getName returns it.
	 */
	private final String name;
	/**
	 * The open file, or null once disposed; canRead, canSeek, canWrite and file() test for that
	 * null.
	 */
	private RandomAccessFile file;
	/**
	 * Both flags come from the access bits: bit 1 sets readable and bit 2 sets writable, so access
	 * 3 sets both.
	 */
	private final boolean readable;
	private final boolean writable;
	/**
	 * Holds the file length at opening in mode 6 (Append), or 0 in other modes. seek and setLength
	 * reject positions below it, so the old data is kept. Example: in mode 6 on a 100-byte file,
	 * seek(50, SEEK_BEGIN) throws.
	 */
	private final long appendStart;

	public FileStream(String path, int mode)
	{
		// Append (6) defaults to write-only access (2), because Append with read access is
		// rejected below; every other mode defaults to read-write (3). share defaults to 1 and
		// bufferSize to 4096.
		this(path, mode, mode == 6 ? 2 : 3, 1, 4096);
	}

	public FileStream(String path, int mode, int access)
	{
		this(path, mode, access, 1, 4096);
	}

	public FileStream(String path, int mode, int access, int share)
	{
		this(path, mode, access, share, 4096);
	}

	/**
	 * The checks run in a fixed order: null path, empty path, mode range, access range, buffer
	 * size, mode/access pairing, parent directory, then existence. The first problem found decides
	 * which exception is thrown.
	 */
	public FileStream(String path, int mode, int access, int share, int bufferSize)
	{
		if (path == null)
			throw new ArgumentNullException("path");
		if (path.length() == 0)
			throw new ArgumentException("Empty path name is not legal.", "path");
		if (mode < 1 || mode > 6)
			throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
		if (access < 1 || access > 3)
			throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
		if (bufferSize <= 0)
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
		this.readable = (access & 1) != 0;
		this.writable = (access & 2) != 0;
		// Modes that create, truncate or append (1, 2, 5 and 6) must write, so read-only access
		// with them is rejected before the disk is touched.
		if (!writable && (mode == 1 || mode == 2 || mode == 5 || mode == 6))
			throw new ArgumentException("Combining FileMode: " + mode + " with FileAccess: Read is invalid.", "access");
		if (mode == 6 && readable)
			throw new ArgumentException("Append access can be requested only in write-only mode.", "access");
		File f = new File(path);
		this.name = f.getAbsolutePath();
		// A path with no parent, such as a root, skips the directory check.
		File parent = f.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory())
			throw new DirectoryNotFoundException("Could not find a part of the path '" + name + "'.");
		boolean exists = f.exists();
		// CreateNew fails on an existing file, and Open or Truncate fail on a missing one. Create
		// and OpenOrCreate go on either way, because an "rw" open creates a missing file.
		if (mode == 1 && exists)
			throw new IOException("The file '" + name + "' already exists.");
		if ((mode == 3 || mode == 5) && !exists)
			throw new FileNotFoundException("Could not find file '" + name + "'.", name);
		try
		{
			// Write access needs "rw", and "r" is used only for read-only access. With "r", a
			// missing file under OpenOrCreate makes RandomAccessFile throw
			// java.io.FileNotFoundException, which the first catch turns into this package's
			// FileNotFoundException.
			file = new RandomAccessFile(f, writable ? "rw" : "r");
			// Create and Truncate empty an existing file. Append moves the pointer to the end, so
			// the first write lands after the old data.
			if (mode == 2 || mode == 5)
				file.setLength(0);
			if (mode == 6)
				file.seek(file.length());
			appendStart = mode == 6 ? file.length() : 0;
		}
		catch (java.io.FileNotFoundException e)
		{
			throw new FileNotFoundException(e.getMessage(), name);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public String getName()
	{
		return name;
	}

	/**
	 * Returns the open file, or throws ObjectDisposedException after dispose; members call it
	 * before using the field.
	 */
	private RandomAccessFile file()
	{
		if (file == null)
			throw new ObjectDisposedException(null, "Cannot access a closed file.");
		return file;
	}

	public boolean canRead()
	{
		return file != null && readable;
	}

	public boolean canSeek()
	{
		return file != null;
	}

	public boolean canWrite()
	{
		return file != null && writable;
	}

	public long getLength()
	{
		try
		{
			return file().length();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public void setLength(long value)
	{
		if (value < 0)
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		if (!canWrite())
			throw new NotSupportedException("Stream does not support writing.");
		if (value < appendStart)
			throw new IOException("Unable seek backward to overwrite data that previously existed in a file opened in Append mode.");
		try
		{
			// A shrink that leaves the position past the new end moves the position to that end:
			// position 80 with setLength(50) gives position 50, while position 30 stays.
			long position = file().getFilePointer();
			file.setLength(value);
			if (position > value)
				file.seek(value);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public long getPosition()
	{
		try
		{
			return file().getFilePointer();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public void setPosition(long value)
	{
		if (value < 0)
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		// Going through seek enforces the Append floor here too.
		seek(value, SEEK_BEGIN);
	}

	/**
	 * The origin picks the base (0, the current pointer or the file length), and the offset is
	 * added to it; a target past the end is allowed. For a 100-byte file, seek(-10, SEEK_END)
	 * moves to 90 and returns 90.
	 */
	public long seek(long offset, int origin)
	{
		try
		{
			long base;
			switch (origin)
			{
				case SEEK_BEGIN:
					base = 0;
					break;
				case SEEK_CURRENT:
					base = file().getFilePointer();
					break;
				case SEEK_END:
					base = file().length();
					break;
				default:
					throw new ArgumentException("Invalid seek origin.");
			}
			long target = base + offset;
			if (target < 0)
				throw new IOException("An attempt was made to move the position before the beginning of the stream.");
			if (target < appendStart)
				throw new IOException("Unable seek backward to overwrite data that previously existed in a file opened in Append mode.");
			file().seek(target);
			return target;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public int read(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		if (!canRead())
		{
			// On a closed stream canRead is also false; calling file() first makes that case throw
			// ObjectDisposedException rather than NotSupportedException.
			file();
			throw new NotSupportedException("Stream does not support reading.");
		}
		if (count == 0)
			return 0;
		try
		{
			// RandomAccessFile returns -1 at end of file, and this stream uses 0 for the end, so
			// -1 is mapped to 0. Fewer bytes than count may come back.
			int n = file.read(buffer, offset, count);
			return n < 0 ? 0 : n;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public void write(byte[] buffer, int offset, int count)
	{
		checkBuffer(buffer, offset, count);
		if (!canWrite())
		{
			// As in read, a closed stream reports ObjectDisposedException first.
			file();
			throw new NotSupportedException("Stream does not support writing.");
		}
		try
		{
			// Writes at the file pointer; in Append mode, seek and setLength keep that pointer at
			// or after the old end.
			file.write(buffer, offset, count);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	public void flush()
	{
		// RandomAccessFile writes go straight to the file, so nothing is held here to push out;
		// the call only checks that the stream is open.
		file();
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// A second dispose does nothing.
		if (file == null)
			return;
		try
		{
			file.close();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage(), e);
		}
		finally
		{
			// Cleared in finally, so the stream counts as closed even when close itself throws.
			file = null;
		}
	}
}
