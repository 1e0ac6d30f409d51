package com.aspose.email;

/**
 * <p>Describes the format of a file as detected by FileFormatUtil.</p>
 */
public class FileFormatInfo
{
    private final int fileFormatType;

    /**
     * Holds the format value exactly as given.
     */
    FileFormatInfo(int fileFormatType)
    {
        this.fileFormatType = fileFormatType;
    }

    /**
     * <p>Gets the detected format (see FileFormatType).</p>
     */
    public final int getFileFormatType()
    {
        return fileFormatType;
    }
}
