package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** <p>Specifies various options when saving an email in EML format.</p> */
public class EmlSaveOptions extends SaveOptions
{
    private int fileCompatibilityMode;
	private boolean preserveSignedContent;
	private boolean checkBodyContentEncoding;
	private boolean preserveEmbeddedMessageFormat;

    /** <p>Creates save options for the EML or EMLX format.</p> */
    public EmlSaveOptions(MailMessageSaveType saveType)
    {
        // only EML and EMLX are allowed
        if (saveType != MailMessageSaveType.getEmlFormat() && saveType != MailMessageSaveType.getEmlxFormat())
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.setMailMessageSaveType(saveType);
    }

	/** <p>Gets the Eml/Emlx File Compatibility Mode.</p> */
    public final int getFileCompatibilityMode() {
		return fileCompatibilityMode;
	}
	/** <p>Sets the Eml/Emlx File Compatibility Mode.</p> */
    public final void setFileCompatibilityMode(int value) {
		fileCompatibilityMode = value;
	}
    /** <p>Gets option to preserve original signed content when saving message. 
     Default value is false.</p>
    */
    public final boolean getPreserveSignedContent() {
		return preserveSignedContent;
	}
	/** <p>Sets option to preserve original signed content when saving message. 
     Default value is false.</p>
    */
    public final void setPreserveSignedContent(boolean value) {
		preserveSignedContent = value;
	}
    /** <p>Gets option to check body content encoding when saving. Default value is false.</p> */
    public final boolean getCheckBodyContentEncoding() {
		return checkBodyContentEncoding;
	}
	/** <p>Sets option to check body content encoding when saving. Default value is false.</p> */
    public final void setCheckBodyContentEncoding(boolean value) {
		checkBodyContentEncoding = value;
	}
    /** <p>
    Gets option to preserve the original format of embedded messages. Default value is false.
    </p>
    */
    public final boolean getPreserveEmbeddedMessageFormat() {
		return preserveEmbeddedMessageFormat;
	}
	/** <p>
    Sets option to preserve the original format of embedded messages. Default value is false.
    </p>
    */
    public final void setPreserveEmbeddedMessageFormat(boolean value) {
		preserveEmbeddedMessageFormat = value;
	}
}
