/*
 * Writes log entries to a file, keeping one open LogFile stream that is replaced whenever the
 * resolved file name changes. Each entry is formatted by the inherited formatter, turned into
 * bytes with the current encoding, and passed to writeBytes with the name that getFileName
 * resolves at that moment. A private lock makes formatting and writing one step per call. When the
 * date option is on, the resolved name carries the current year, month and day, so the target file
 * moves to a new name when the date changes. close clears the keyed entries, stops and disposes
 * the timer, and closes the open stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.ah.Timeout;
import com.aspose.email.internal.ah.Timer;
import com.aspose.email.internal.b.LockObject;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.n.Directory;
import com.aspose.email.internal.n.FileInfo;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

/** 
 * Appends data to an output file. 
 
*/
public final class FileAppender extends Appender {
    /**
     * Keys mapped to strings; close removes every key while holding the lock.
     */
    private final Dictionary<String, String> keyedFiles = new Dictionary<String, String>();

    private String fileName;

    /** 
     * Filename to which logging should be performed. 
     
     */
    public final String getFileName() {
        String fileName = this.fileName;
        if (StringHelper.isNullOrEmpty(fileName)) {
            // A null or empty name is returned unchanged, with no path resolution.
            return fileName;
        }
        FileInfo logFile = new FileInfo(fileName);
        if (getUseDate()) {
            DateTime date = DateTime.getNow().Clone();
            // Keeps the base name without its extension, inserts the formatted date, then puts the
            // extension back. For "app.log", the length of "app.log" minus the length of ".log"
            // gives 3, so the base is "app" and the date part goes between "app" and ".log".
            String newFileName = StringHelper.concat(new String[] { StringHelper.substring(logFile.getName(), 0, logFile.getName().length() - logFile.getExtension().length()), StringHelper.format(com.aspose.email.ByteStrings.decode(new byte[] {}), new Object[] { date.getYear(), date.getMonth(), date.getDay() }), logFile.getExtension() });
            // The new name is joined to the original file's full directory, so a relative name
            // still lands in the folder it pointed to.
            return UriUtil.combine(logFile.getDirectory().getFullName(), newFileName);
        } else {
            // Without the date option, only the full path of the stored name is returned.
            return logFile.getFullName();
        }
    }

    public final void setFileName(String value) {
        fileName = value;
    }

    private boolean useDate;

    /** 
     * Indicates whether a date should be appended to the filename. 
     
     */
    public final boolean getUseDate() {
        return useDate;
    }

    public final void setUseDate(boolean value) {
        useDate = value;
    }

    private static String buildDatedName() {
        // Builds the default name from the current year, month and day.
        return StringHelper.format(com.aspose.email.ByteStrings.decode(new byte[] {}), new Object[] { DateTime.getNow().getYear(), DateTime.getNow().getMonth(), DateTime.getNow().getDay() });
    }

    public FileAppender() {
        // The generated name is used with useDate false, so no second date part is added.
        this(buildDatedName());
    }

    public FileAppender(String fileName) {
        this(fileName, false, Formatter.getDefaultFormatter());
    }

    public FileAppender(String fileName, boolean useDate) {
        this(fileName, useDate, Formatter.getDefaultFormatter());
    }

    public FileAppender(String fileName, IFormatter formatter) {
        this(fileName, false, formatter);
    }

    public FileAppender(String fileName, boolean useDate, IFormatter formatter) {
        super(formatter);
        // Null or empty names are rejected here, so an empty name can only come in through
        // setFileName.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(com.aspose.email.ByteStrings.decode(new byte[] {}));
        }

        this.fileName = fileName;
        this.useDate = useDate;
    }

    private final Object lock = new Object();

    private Timer resource;

    private LogFile logFile;

    /**
     * Starts as the default encoding; setEncoding looks up a replacement by name.
     */
    private TextEncoding encoder = TextEncoding.getDefault();

    /** 
     * Returns the encoding name. 
     
     */
    public final String getEncoding() {
        return encoder.getName();
    }

    public final void setEncoding(String value) {
        encoder = EncodingHelper.getEncodingByName(value);
    }

    private byte[] formatEntry(LogEntry item) {
        String entry = getFormatter().format(item);
        return encoder.getBytes(entry);
    }

    @Override
    public void append(LogEntry item) {
        // Initializes on first use and again after close; this check runs before the lock is
        // taken.
        if (!getInitialized() || getClosed()) {
            initialize();
        }

        synchronized (lock) {
            byte[] entry = formatEntry(item);
            // The file name is resolved on every write, which is what moves output to a new file
            // when the date part changes.
            writeBytes(getFileName(), entry, false);
        }
    }

    @Override
    public void appendHeader() {
        // Nothing is written when there is no formatter or its header is empty.
        if (getFormatter() == null || StringHelper.isNullOrEmpty(getFormatter().getLogHeader())) {
            return;
        }

        synchronized (lock) {
            byte[] headerBytes = encoder.getBytes(getFormatter().getLogHeader());
            writeBytes(getFileName(), headerBytes, false);
        }
    }

    public final void append(LogEntry[] items) {
        if (!getInitialized() || getClosed()) {
            initialize();
        }

        synchronized (lock) {
            // All entries are encoded into one buffer first, so the batch goes out as a single
            // write and flush. An empty array still reaches writeBytes with zero bytes.
            MemoryStream stream = new MemoryStream();
            for (int i = 0; i < items.length; i++) {
                byte[] entry = formatEntry(items[i]);
                stream.write(entry, 0, entry.length);
            }

            writeBytes(getFileName(), stream.toArray(), false);
        }
    }

    private void writeBytes(String fileName, byte[] data, boolean deleteSource) {
        FileInfo newFileInfo = new FileInfo(fileName);
        if (deleteSource && newFileInfo.exists()) {
            try {
                newFileInfo.delete();
            } catch (RuntimeException ignored) {
            }

        }

        // A different target path closes the old stream before opening the new one, so at most one
        // file handle is held.
        if (logFile != null && !StringHelper.areEqual(logFile.getPath(), fileName)) {
            logFile.close2();
            logFile = null;
        }

        if (logFile == null) {
            logFile = new LogFile(fileName);
        }

        logFile.write(data);
        // Flushing after each write puts the data into the file before the lock is released.
        logFile.flush();
    }

    private void removeKey(String key) {
        keyedFiles.removeItemByKey(key);
    }

    @Override
    public void close() {
        super.close();

        synchronized (this.lock) {
            for (String key : keyedFiles.getKeys()) {
                removeKey(key);
            }

            if (resource != null) {
                // The timer is stopped before it is disposed.
                resource.change(Timeout.INFINITE, Timeout.INFINITE);
                resource.dispose();
                resource = null;
            }
        }

        // The stream is closed after the lock has been released.
        if (logFile != null) {
            logFile.close2();
            logFile = null;
        }
    }

    /**
     * Owns one FileStream for one fixed path. Once the stream is null, write, flush and close2 do
     * nothing, so data written after close2 is dropped.
     */
    static class LogFile {
        private final LockObject guard = new LockObject();

        private final String path;

        final String getPath() {
            return path;
        }

        private final DateTime created = new DateTime();

        protected final void touch() {
            // Records the current time as the last write time.
            DateTime.getNow().CloneTo(lastWrite);
        }

        private DateTime lastWrite = new DateTime();

        private FileStream stream;

        LogFile(String path) {
            this.path = path;
            DateTime.getNow().CloneTo(created);
            // The last write time stays at the minimum value until the first write or flush.
            DateTime.MinValue.CloneTo(lastWrite);

            // The stream is opened in the constructor, so a failure to open surfaces when the
            // LogFile is created.
            stream = openStream(false);
        }

        void write(byte[] value) {
            if (stream == null) {
                return;
            }

            stream.write(value, 0, value.length);
            touch();
        }

        void flush() {
            if (stream == null) {
                return;
            }

            stream.flush();
            touch();
        }

        void close2() {
            if (stream == null) {
                return;
            }

            stream.close();
            stream = null;
        }

        private final int retryDelay = 50;

        private final int maxRetries = 3;

        private final boolean allowRead = true;

        private final boolean allowWrite = false;

        private final int bufferSize = 1024;

        protected final FileStream openStream(boolean append) {
            int delay = retryDelay;
            int attempt = 0;

            if (attempt < maxRetries) {
                try {
                    try {
                        // On DirectoryNotFoundException the parent directory of the path is
                        // created and the open is tried one more time. Any IOException, including
                        // one from that second try, goes to the caller.
                        return createStream(append);
                    } catch (DirectoryNotFoundException ignored) {
                        // Create the missing directory and try once more.
                        Directory.createDirectory(UriUtil.getDirectoryName(getPath()));
                        return createStream(append);
                    }
                } catch (IOException e) {
                    throw e;
                }
            }

            throw new AsposeException(com.aspose.email.ByteStrings.decode(new byte[] {}));
        }

        private FileStream createStream(boolean append) {
            int access = 1;
            if (append) {
                access = 3;
            }

            // The access value picked above is passed together with the buffer size of 1024.
            return new FileStream(getPath(), 6, 2, access, bufferSize);
        }
    }
}
