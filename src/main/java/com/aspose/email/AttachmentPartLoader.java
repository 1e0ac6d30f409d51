/*
 * Runs an AttachmentPart command on this operation, which serves as the IMAP session, for one
 * message and content id, and stores the resulting Attachment as the operation result.
 */
package com.aspose.email;

class AttachmentPartLoader extends ClientOperation {
    private final int partIndex;
    private final String partContentId;

    public AttachmentPartLoader(IConnection client, int partIndex, String partContentId) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.partIndex = partIndex;
        this.partContentId = partContentId;
    }
    public AttachmentPartLoader(EmailClient client, int partIndex, String partContentId) {
        super(ResourceStringDecoder.decode(new byte[]{}), client);
        this.partIndex = partIndex;
        this.partContentId = partContentId;
    }
    @Override
    void perform() {
        // partIndex is passed as the message uid.
        AttachmentPart op = new AttachmentPart(this, partIndex, partContentId);
        op.execute();
        setResult(op.decodeBodyContent());
    }
}
