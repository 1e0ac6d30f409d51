/*
 * Converts a MapiMessage to a MailMessage. Messages that MailContentHelper flags by attachment are
 * rebuilt from their first attachment's bytes. All others go through the base converter.
 * newInstance returns this subclass, so converters made from it keep the same branching.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class TnefMessageConverter2 extends MapiToMailMessageConverter {
    @Override
    MailMessage convertMessage(MapiMessage message) {
        if(message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if(!MailContentHelper.isAttachmentFlagged(message)) {
            return super.convertMessage(message);
        } else {
            return this.convertTnefMessage(message);
        }
    }

    /**
     * Requires at least one attachment, since it always reads the binary data of attachment 0.
     */
    final MailMessage convertTnefMessage(MapiMessage message) {
        // The attachment bytes are parsed as a whole message. Headers from the MAPI message are
        // then copied onto it.
        MemoryStream ms = new MemoryStream(message.getAttachments().get_Item(0).getBinaryData());
        MailMessage msg = MailMessage.loadFromStreamInternal(ms);
        // keep the original header value across the property copy
        Object transferHeader = msg.getHeaders().getObject(HeaderNames.get(8));
        this.copyHeaders(msg, message);
        // Removing before adding leaves the header with exactly one value, the one read from the
        // loaded message, replacing anything copyHeaders wrote under that name.
        msg.getHeaders().remove(HeaderNames.get(8));
        msg.getHeaders().addObject(HeaderNames.get(8), transferHeader);
        return msg;
    }

    @Override
    MapiToMailMessageConverter newInstance() {
        return new TnefMessageConverter2();
    }
}
