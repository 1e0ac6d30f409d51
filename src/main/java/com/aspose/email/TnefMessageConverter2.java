package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class TnefMessageConverter2 extends MapiMailConverter {
    @Override
    MailMessage convert(MapiMessage message) {
        if(message == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        } else if(!MapiMessageInspector.isWrappedMime(message)) {
            return super.convert(message);
        } else {
            return this.convertTnefMessage(message);
        }
    }

    final MailMessage convertTnefMessage(MapiMessage message) {
        MemoryStream ms = new MemoryStream(message.getAttachments().get_Item(0).getBinaryData());
        MailMessage msg = MailMessage.loadFromStream(ms);
        // keep the original header value across the property copy
        Object transferHeader = msg.getHeaders().getObject(KnownHeaderNames.get(8));
        this.copyProperties(msg, message);
        msg.getHeaders().remove(KnownHeaderNames.get(8));
        msg.getHeaders().addObject(KnownHeaderNames.get(8), transferHeader);
        return msg;
    }

    @Override
    MapiMailConverter createConverter() {
        return new TnefMessageConverter2();
    }
}
