/*
 * Loads a message's headers and its plain-text and HTML bodies over IMAP as a stack-driven state
 * machine. State 100 fetches the headers and parseMessage builds the MailMessage. State 2 reads
 * the body structure to pick the text and HTML parts. Each picked part then gets a state 1 fetch,
 * whose bytes are decoded with the part's charset. updateState waits on responseEvent, pops the
 * finished state and pushes the next one, and completes when Integer.MAX_VALUE is on top.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.MemoryStream;

class MailMessageLoader extends ImapBodyPartCommand {
    public MailMessageLoader(ImapSession session, int uid) {
        super(session);
        this.uid = uid;
    }

    /**
     * Set in processResponse and read in updateState; volatile keeps those writes visible across
     * threads.
     */
    private volatile MailMessage message;
    private volatile ImapBodyPart htmlPart;
    private volatile ImapBodyPart textPart;
    private volatile TextEncoding decoder;

    public final MailMessage decodeBodyContent() {
        return message;
    }

    @Override
    public void updateState() {
        switch (peekState()) {
            case 0: {
                responseEvent.reset();
                popState();
                pushState(100);
                break;
            }
            // Runs after a part fetch. Popping exposes the next marker, and loadBodyPart starts
            // the other part if that marker is 101 or 102; once Integer.MAX_VALUE is on top, the
            // command completes.
            case 1:
            case 101:
            case 102: {
                responseEvent.waitOne();
                responseEvent.reset();
                popState();
                loadBodyPart();
                if (peekState() == Integer.MAX_VALUE)
                    this.complete();
                break;
            }
            case 2: {
                responseEvent.waitOne();
                responseEvent.reset();
                popState();

                // With both parts, 101 is pushed first and 102 sits on top, so the HTML body is
                // fetched before the text body. With neither, nothing is pushed and loadBodyPart
                // does nothing.
                if (textPart != null)
                    pushState(101);
                if (htmlPart != null)
                    pushState(102);

                loadBodyPart();
                break;
            }
            case 100: {
                responseEvent.waitOne();
                responseEvent.reset();
                popState();

                pushState(2);
                break;
            }
            case Integer.MAX_VALUE: {
                this.complete();
                break;
            }
        }
    }
    /**
     * Picks the part named by the 101 or 102 marker on top, resolves its decoder, points the
     * inherited fetch fields at it and pushes state 1. Any other top leaves the stack unchanged.
     */
    private void loadBodyPart() {
        ImapBodyPart part = null;

        if (peekState() == 101)
            part = textPart;
        if (peekState() == 102)
            part = htmlPart;

        if (part != null) {
            decoder = TextEncoding.getDefault();

            // A missing or unresolvable charset keeps TextEncoding.getDefault().
            if (part.getContentType() != null && !StringHelper.isNullOrEmpty(part.getContentType().getCharSet())) {
                TextEncoding[] encodings = new TextEncoding[1];
                if (CodePageInfo.tryGetEncodingByName(part.getContentType().getCharSet(), encodings))
                    decoder = encodings[0];
            }

            partSpecifier = part.getPartSpecifier();
            encodingType = part.getEncodingType();
            pushState(1);
        }
    }

    @Override
    public String buildArgument() {
        switch (peekState()){
            case 100:
                return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(uid)});

            default:
                return super.buildArgument();
        }
    }

    @Override
    public void processResponse() {
        try {
            switch (peekState()) {
                case 1: {
                    super.processResponse();
                    // Popping state 1 exposes the 101 or 102 marker, which tells which body the
                    // fetched bytes belong to.
                    popState();
                    switch (peekState()) {
                        case 101:
                            message.setBody(decoder.getString(contentStream.toArray()));
                            break;

                        case 102:
                            message.setHtmlBody(decoder.getString(contentStream.toArray()));
                            break;
                    }
                    break;
                }
                case 2: {
                    super.processResponse();
                    final ImapMultipartBody multipart =
                            com.aspose.email.internal.hu.TypeCast.tryCast(bodyPart, ImapMultipartBody.class);
                    if (multipart != null) {
                        ImapBodyPart[] stringBuilderArray = new ImapBodyPart[]{null};
                        ImapBodyPart[] stringBuilderArray1 = new ImapBodyPart[]{null};
                        // collectBodyParts fills the one-element arrays, used as out parameters,
                        // with the text and HTML parts it finds.
                        message.collectBodyParts(multipart, stringBuilderArray, stringBuilderArray1);
                        textPart = stringBuilderArray[0];
                        htmlPart = stringBuilderArray1[0];
                    } else {
                        // A single-part message becomes the text or HTML part according to its
                        // media type; any other type leaves both unset.
                        if (StringHelper.areEqual(bodyPart.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
                            textPart = bodyPart;
                        else if (StringHelper.areEqual(bodyPart.getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
                            htmlPart = bodyPart;
                    }
                    break;
                }

                case 100:
                    parseMessage();
                    break;
            }
        } catch (RuntimeException e) {
            throw new ImapException("An error has arisen while command is sent.", e);
        }
    }

    private void parseMessage() {
        message = new MailMessage(false);

        // Only the first chunk of each response is read, and an empty array is used when a
        // response has no chunks.
        for (int i = 0; i < getResponses().length; i++) {
            final ImapResponse response = getResponses()[i];

            final byte[] responseBytes =
                    response.getChunks().size() > 0 ?
                            response.getChunks().get_Item(0) : new byte[0];

            switch (getResponses()[i].getType())
            {
                // The first type 1 response supplies the headers and ends the scan at once, so
                // later responses are not examined.
                case 1:
                    try {
                        MemoryStream memoryStream = new MemoryStream(responseBytes);
                        try {
                            message.loadHeaders(memoryStream);
                            setResult(message);
                        }
                        finally {
                            if (memoryStream != null)
                                memoryStream.dispose();
                        }
                        return;
                    }
                    catch (RuntimeException ex){
                        String text = TextEncoding.getDefault().getString(responseBytes);
                        throw new ImapException(StringHelper.concat(new String[] {}));
                    }

                case 2:
                    // A type 2 response with status 4 becomes an ImapException carrying its status
                    // and label.
                    if (getResponses()[i].getStatus() == 4) {
                        throw new ImapException(getResponses()[i]
                                .getStatus(), getResponses()[i].getLabel());
                    }
            }
        }
        // Reached only when no type 1 response arrived, so the result is a message without loaded
        // headers.
        setResult(message);
    }
}
