/*
 * Downloads a contact photo from a given URL and keeps the raw response bytes as a ContactPhoto.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;

class ContactPhotoLoader extends GmailRequest {
    protected ContactPhoto photo;
     ContactPhotoLoader(IBaseGmailClient client, String photoUrl) {
        super(client);

        // The endpoint is photoUrl after one string replacement.
        this.endpoint = StringHelper.replace(photoUrl, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        this.httpMethod = ResourceStringDecoder.decode(new byte[]{});
    }
    @Override
    protected void parseResponse(String response, byte responseBytes[], TextBuilder text) {

        // Only responseBytes is used; the response string and text builder are ignored.
        final ContactPhoto imagePhoto = new ContactPhoto(responseBytes,-1);
        this.photo=  imagePhoto;
    }
    public final ContactPhoto executeHttp() {
        return photo;
    }
}
