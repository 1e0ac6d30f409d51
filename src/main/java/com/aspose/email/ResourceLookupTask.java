/*
 * IMAP folder command that hands its path to the base class only after encoding it with
 * ModifiedUtf7.
 */
package com.aspose.email;

class ResourceLookupTask extends ImapFolderCommand
{
    public ResourceLookupTask(ImapSession session, String path)
    {
        super(zblb.a(new byte[]{}), session, ModifiedUtf7.encode(path));
    }
}
