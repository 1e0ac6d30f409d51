package com.aspose.email;

import com.aspose.email.internal.io.DirectoryUtil;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.io.File;
import java.io.IOException;

/// <summary>
/// Represents utility methods which allows export<br/>
/// personal storage to another file or data stream.
/// </summary>
public class MailboxConverter {

    /// <summary>
    /// Exports personal storage to mbox/mboxo or mboxrd.
    /// </summary>
    /// <param name="personalStorage">The personal storage from which<br/>
    /// to export content to mbox/mboxo/mboxrd.</param>
    /// <param name="storagePath">The destination path of local folder<br/>
    /// where to export the personal storage content.</param>
    /// <param name="acceptanceCallback">Optional callback which<br/>
    /// may be used to skips messages that should not be exported<br/>
    /// to mbox/mboxo/mboxrd.</param>
    public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, String storagePath,
                                                    MessageAcceptanceCallback acceptanceCallback) {
        if (personalStorage == null) {
            throw new ArgumentNullException(ResStringDecoder.decode(new byte[] {}));
        }

        if (storagePath == null) {
            throw new ArgumentNullException(ResStringDecoder.decode(new byte[] {}));
        }

        // writing all folders to storage
        exportFolderToFile(personalStorage, personalStorage.getRootFolder(), storagePath,
                acceptanceCallback);

    }

    /// <summary>
    /// Exports personal storage to mbox/mboxo or mboxrd data stream.
    /// </summary>
    /// <param name="personalStorage">The personal storage from which<br/>
    /// to export content to mbox/mboxo/mboxrd.</param>
    /// <param name="mboxStorageWriter">The mboxrd storage writer which is<br/>
    /// used to write all folder content to data stream.</param>
    /// <param name="acceptanceCallback">Optional callback which may be<br/>
    /// used to skips messages that should not be exported to mbox/mboxo/mboxrd.</param>
    public static void convertPersonalStorageToMbox(PersonalStorage personalStorage, MboxStorageWriter mboxStorageWriter,
                                                    MessageAcceptanceCallback acceptanceCallback) {
        if (personalStorage == null) {
            throw new ArgumentNullException(ResStringDecoder.decode(new byte[] {}));
        }

        if (mboxStorageWriter == null) {
            throw new ArgumentNullException(ResStringDecoder.decode(new byte[] {}));
        }

        // writing all folders to storage
        writeFolderTree(personalStorage, personalStorage.getRootFolder(), mboxStorageWriter,
                acceptanceCallback);

    }

    private static void writeFolderTree(PersonalStorage personalStorage, FolderInfo folderInfo,
                                        MboxStorageWriter storageWriter, MessageAcceptanceCallback acceptanceCallback) {

        // writing all folder contents to storage
        writeFolderMessages(personalStorage, folderInfo, storageWriter, acceptanceCallback);

        // writing entire sub tree ...
        for (FolderInfo fi : folderInfo.getSubFolders()) {
            writeFolderTree(personalStorage, fi, storageWriter, acceptanceCallback);
        }

    }

    private static void exportFolderToFile(PersonalStorage personalStorage, FolderInfo folderInfo,
                                           String storagePath, MessageAcceptanceCallback acceptanceCallback) {
        if (!DirectoryUtil.exists(storagePath)) {
            DirectoryUtil.create(storagePath);
        }

        // creating folder path
        String filePath = UriUtil.combine(storagePath,
                StringHelper.isNullOrEmpty(folderInfo.getDisplayName())
                        ? ResStringDecoder.decode(new byte[] {})
                        : folderInfo.getDisplayName());
        ensureWithinDirectory(storagePath, filePath);
        String folderPath = StringHelper.concatAll(new String[] {filePath, ResStringDecoder.decode(new byte[] {})});

        // creating mboxrd storage file
        MboxrdStorageWriter storageWriter = new MboxrdStorageWriter(FileStreamFactory.create(filePath), false);
        try {
            // extracting all folder contents
            writeFolderMessages(personalStorage, folderInfo, storageWriter, acceptanceCallback);
        } finally {
            if (storageWriter != null) {
                storageWriter.dispose();
            }
        }

        // exporting entire sub tree ...
        for (FolderInfo fi : folderInfo.getSubFolders()) {
            exportFolderToFile(personalStorage, fi, folderPath, acceptanceCallback);
        }

    }

    private static void ensureWithinDirectory(String directoryPath, String filePath) {
        try {
            String base = new File(directoryPath).getCanonicalPath();
            String target = new File(filePath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            if (!target.startsWith(prefix)) {
                throw new ArgumentException("Folder name resolves outside of the storage path.", "storagePath");
            }
        } catch (IOException e) {
            throw new ArgumentException("Folder path cannot be resolved.", "storagePath");
        }
    }

    private static void writeFolderMessages(PersonalStorage personalStorage, FolderInfo folderInfo,
                                            MboxStorageWriter storageWriter,
                                            MessageAcceptanceCallback acceptanceCallback) {
        for (MessageInfo item : folderInfo.getContents()) {
            MapiMessage message = personalStorage.extractMessage(item);

            if (acceptanceCallback != null && !acceptanceCallback.invoke(message)) {
                continue;
            }

            MapiToMailMessageConverter provider = MapiAnalyzers.getInstance()
                    .getProvider(message.getMessageClass());
            storageWriter.writeMessage(provider.convertMessage(message));

        }

    }

}
