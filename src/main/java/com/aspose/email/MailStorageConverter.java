package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegates;
import com.aspose.email.internal.async.DelegateInvocation;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * 
 * Represents an utility class to convert MailStorage types
 * 
 */
public class MailStorageConverter {
    /**
     * 
     * Implements callback to handle the MailMessage object that was read
     * 
     */
    public abstract static class MailHandler extends MulticastDelegate {
        public abstract void invoke(MailMessage message);

        public final IAsyncResult beginInvoke(final MailMessage message, AsyncCallback callback, Object state) {
            return AsyncDelegates.beginInvoke(new DelegateInvocation(this, callback, state) {
                @Override
                public void run() {
                    MailHandler.this.invoke(message);
                }
            });
        }

        public final void endInvoke(IAsyncResult result) {
            AsyncDelegates.endInvoke(this, result);
        }

    }

    /**
     * 
     * Converts MboxrdStorage to Pst.
     * 
     * @param mboxFileName
     *            path to MBOX/MBOXO file
     * @param pstFileName
     *            path to pst file to be created
     * @return returns PersonalStorage object
     */
    public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName) {

        return mboxToPst(mboxFileName, pstFileName, null);
    }

    /**
     * 
     * Converts MboxrdStorage to Pst.
     * 
     * @param mboxFileName
     *            path to MBOX/MBOXO file
     * @param pstFileName
     *            path to pst file to be created
     * @param mailHandler
     *            additional callback to handle converted messages
     * @return returns PersonalStorage object
     */
    public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MailHandler mailHandler) {

        return mboxStreamToPstWithHandler(new FileStream(mboxFileName, 3, 1), pstFileName, mailHandler);
    }

    /**
     * 
     * Converts MboxrdStorage to Pst.
     * 
     * @param mboxrdDataStream
     *            stream contains mbox data
     * @param pstFileName
     *            path to pst file to be created
     * 
     * @return returns PersonalStorage object
     */
    public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream, String pstFileName) {
        return mboxStreamToPst(Stream.fromJava(mboxrdDataStream), pstFileName);
    }

    final static PersonalStorage mboxStreamToPst(Stream mboxrdDataStream, String pstFileName) {

        return mboxStreamToPstWithHandler(mboxrdDataStream, pstFileName, null);

    }

    /**
     * 
     * Converts MboxrdStorage to Pst.
     * 
     * @param mboxrdDataStream
     *            stream contains mbox data
     * @param pstFileName
     *            path to pst file to be created
     * @param mailHandler
     *            additional callback to handle converted messages
     * @return returns PersonalStorage object
     */
    public static PersonalStorage mboxToPst(java.io.InputStream mboxrdDataStream, String pstFileName, MailHandler mailHandler) {
        return mboxStreamToPstWithHandler(Stream.fromJava(mboxrdDataStream), pstFileName, mailHandler);

    }

    final static PersonalStorage mboxStreamToPstWithHandler(Stream mboxrdDataStream, String pstFileName, MailHandler handler) {
        if (mboxrdDataStream == null) {
            throw new ArgumentNullException(ResStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(pstFileName)) {
            throw new ArgumentException(ResStringDecoder.decode(new byte[]{}), ResStringDecoder.decode(new byte[]{}));
        }

        PersonalStorage personalStorage = PersonalStorage.create(pstFileName, 0);
        FolderInfo rootFolder = personalStorage.getRootFolder().addSubFolder(ResStringDecoder.decode(new byte[]{}));
        MboxrdStorageReader mboxrdStorageReader = new MboxrdStorageReader(mboxrdDataStream, false);

        try {
            MailMessage message = null;
            while ((message = mboxrdStorageReader.readNextMessage()) != null) {
                if (handler != null) {
                    handler.invoke(message);
                }

                rootFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
            }
        } finally {
            if (mboxrdStorageReader != null) {
                mboxrdStorageReader.dispose();
            }
        }

        return personalStorage;

    }
}
