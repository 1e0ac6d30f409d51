/*
 * Fetches one attachment of a message over IMAP as a stack-driven state machine. In state 2 it
 * reads the body structure and finds the part whose content id matches. In state 1 it fetches that
 * part's content and wraps it as an Attachment. processResponse records what each reply yields,
 * while updateState waits on responseEvent and moves on, so the part found in state 2 must be
 * stored before state 1 is pushed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class AttachmentPart extends ImapBodyPartCommand {
    private final String contentId;

    /**
     * contentId must be non-empty; null or empty fails with AsposeArgumentException before any
     * state is set.
     */
    public AttachmentPart(ImapSession session, int uid, String contentId) {
        super(session);
        if (StringHelper.isNullOrEmpty(contentId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.uid = uid;
        this.contentId = contentId;
    }

    /**
     * Written by processResponse in state 2 and read by updateState; volatile keeps that write
     * visible across threads.
     */
    private volatile ImapBodyPart part;

    private volatile Attachment attachment;

    public final Attachment decodeBodyContent() {
        return attachment;
    }

    @Override
    public void updateState() {
        switch (peekState()) {
            case 0: {
                responseEvent.reset();
                popState();
                pushState(2);
                break;
            }
            case 1: {
                responseEvent.waitOne();
                popState();
                break;
            }
            case 2: {
                responseEvent.waitOne();
                popState();
                responseEvent.reset();

                // Copies the located part's specifier and transfer encoding into the inherited
                // fetch fields, so the request made in state 1 targets that part.
                partSpecifier = part.getPartSpecifier();
                encodingType = part.getEncodingType();
                pushState(1);
                break;
            }
            case Integer.MAX_VALUE: {
                this.complete();
                break;
            }
        }
    }

    @Override
    public void processResponse() {
        try {

            super.processResponse();
            switch (peekState()) {
                case 1: {
                    // Without a content type, the part specifier is passed to the Attachment
                    // constructor instead.
                    attachment = part.getContentType() == null ? new Attachment(contentStream,
                            part.getPartSpecifier()) : new Attachment(contentStream, part.getContentType());
                    popState();
                    break;
                }
                case 2:
                    final ImapMultipartBody multipart =
                            (com.aspose.email.internal.hu.TypeCast.tryCast(bodyPart, ImapMultipartBody.class));
                    if (multipart == null) {
                        throw new ImapException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
                    }

                    part = multipart.findPart(contentId);

                    // A direct lookup miss falls back to findPartRecursive; ImapException, naming
                    // the content id, is raised only when both lookups miss.
                    if (part == null) {
                        // not found directly; try the alternative lookup
                        part = multipart.findPartRecursive(contentId);

                        if (part == null) {
                            throw new ImapException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{contentId}));
                        }
                    }
                    break;
            }
        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }
}
