/*
 * Static wrappers over SignedMessage and EnvelopedMessage. Each call builds its own message
 * object, so calls share no state. transform computes a signature with the given MessageSigner and
 * returns the encoded result. encode and decode parse signed bytes, run checkSignature(true), and
 * return either the content bytes or the signer infos. applyFilter decrypts enveloped bytes, and
 * applyReverseFilter encrypts the given bytes for one recipient certificate.
 */
package com.aspose.email;

import com.aspose.email.internal.aa.Certificate;
import com.aspose.email.internal.aa.CertificateCollection;
import com.aspose.email.internal.z.EnvelopedMessage;
import com.aspose.email.internal.z.MessageContent;
import com.aspose.email.internal.z.MessageRecipient;
import com.aspose.email.internal.z.MessageSigner;
import com.aspose.email.internal.z.SignedMessage;
import com.aspose.email.internal.z.SignerInfoList;

class MessageCryptoHelper {
    public static SignedMessage createDecoder(byte[] data, boolean readEncodedDataAsByteRange) {
        MessageContent stream = new MessageContent(data);
        SignedMessage decoder = new SignedMessage(stream, readEncodedDataAsByteRange);
        return decoder;
    }

    public static byte[] transform(byte[] data, MessageSigner dictionary, boolean readData) {
        SignedMessage decoder = createDecoder(data, readData);
        decoder.computeSignature(dictionary);
        return decoder.encode();
    }

    public static byte[] encode(byte[] bytes, MessageContent message) {
        // With no content given, the SignedMessage starts empty; otherwise it wraps the supplied
        // content.
        SignedMessage encoder = (message == null) ? new SignedMessage() : new SignedMessage(message, true);

        encoder.decode(bytes);
        // checkSignature runs after decode, on the data that decode has just loaded.
        encoder.checkSignature(true);

        return encoder.getContent().getBytes();
    }

    public static SignerInfoList decode(byte[] bytes, MessageContent message) {
        SignedMessage encoder = (message == null) ? new SignedMessage() : new SignedMessage(message, true);

        encoder.decode(bytes);
        encoder.checkSignature(true);

        return encoder.getSignerInfos();
    }

    public static byte[] applyFilter(byte[] bytes, Certificate filterType) {
        EnvelopedMessage decoder = new EnvelopedMessage();

        decoder.decode(bytes);

        // A null certificate calls decrypt() with no arguments; otherwise decrypt receives a
        // collection that holds only that certificate.
        if (filterType == null) {
            decoder.decrypt();
        } else {
            decoder.decrypt(new CertificateCollection(filterType));
        }


        return decoder.getContent().getBytes();
    }

    public static byte[] applyReverseFilter(byte[] bytes, Certificate filterType) {
        MessageContent source = new MessageContent(bytes);
        EnvelopedMessage decoder = new EnvelopedMessage(source);


        // The single recipient is built from filterType as given.
        decoder.encrypt(new MessageRecipient(filterType));

        return decoder.encode();
    }
}
