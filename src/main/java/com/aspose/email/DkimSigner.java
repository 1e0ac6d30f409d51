/*
 * Adds a DKIM signature header to a copy of a message. sign deep-clones the message, removes any
 * existing signature header and calls setSignatureHeader. setSignatureHeader builds the tag text
 * through buildSignatureHeader, which hashes the canonical body. It then serializes or
 * canonicalizes the listed headers with DkimCanonicalizer, signs them with the RSA provider and
 * stores the header value followed by the Base64 signature. The signed clone is repackaged as a
 * ReadOnlyMailMessage. The hash setting (0 or 1) is read separately by getHashAlgorithmName,
 * createHashAlgorithm and signHash, so those three must stay in step.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.crypto.HashAlgorithm;
import com.aspose.email.internal.crypto.Sha1Hash;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.security.RSACryptoServiceProvider;

class DkimSigner
{
    /**
     * Header name under which the signature is removed, inserted and finally set on the cloned
     * message.
     */
    public static final String headerName = zblb.a(new byte[]{});
    private RSACryptoServiceProvider rsaProvider;
    private DKIMSignatureInfo signatureInfo;

    private DkimSigner() { }

    /**
     * The provider is used only by signHash. signatureInfo is read on each signing call, so its
     * settings at the time of sign decide the output.
     */
    public DkimSigner(RSACryptoServiceProvider privateKey, DKIMSignatureInfo signatureInfo)
    {
        this.rsaProvider = privateKey;
        this.signatureInfo = signatureInfo;
    }

    /**
     * All edits happen on the result of deepClone rather than on the passed message. The returned
     * ReadOnlyMailMessage takes the clone's boundaries, mail data, alternate views, attachments
     * and linked resources.
     */
    public final MailMessage sign(MailMessage message)
    {
        MailMessage tmp = message.deepClone();
        // An earlier signature header is removed so that the later insert and set act only on the
        // new one.
        tmp.getHeaders().remove(headerName);

        setSignatureHeader(tmp);

        ReadOnlyMailMessage m = new ReadOnlyMailMessage();
        // Boundaries are copied after signing because buildSignatureHeader may replace them while
        // encoding the body for its hash. The body the hash covers then uses the same boundaries
        // as the returned message.
        m.boundaries = tmp.boundaries;
        m.setMailData(tmp.getMailData());

        for (AlternateView view : tmp.getAlternateViews())
        {
            m.getAlternateViews().addItem(view);
        }

        for (Attachment attachment : tmp.getAttachments())
        {
            m.getAttachments().addItem(attachment);
        }

        for (LinkedResource res : tmp.getLinkedResources())
        {
            m.getLinkedResources().addItem(res);
        }

        return m;
    }

    /**
     * Mode 0 inserts the header with 78 placeholder characters and serializes the headers to raw
     * bytes. It signs everything but the final 80 bytes, then swaps the placeholder for the Base64
     * signature. Other modes insert the header without a signature, canonicalize the headers to
     * text and encode it with the message's default encoding. They sign those bytes and append the
     * Base64 result. Either way, the final set replaces the inserted value.
     */
    private void setSignatureHeader(MailMessage message)
    {
        String headerValue = buildSignatureHeader(message);

        String s;

        if (signatureInfo.getHeaderCanonicalization() == 0)
        {
            // 78 placeholder characters stand in for the signature while the headers are serialized
            headerValue = StringHelper.concat(headerValue, StringHelper.repeat('0', 78));
            message.getHeaders().insert(headerName, headerValue);
            
            // The 78 placeholder characters plus two more bytes are dropped from the end of the
            // serialized data. For example, a 500-byte serialization has its first 420 bytes
            // signed.
            int signLength = 78+2;
            byte[] data = DkimCanonicalizer.serializeHeaders(message.getHeaders(), signatureInfo.getHeaders());
            byte[] dataWithoutSign = new byte[data.length - signLength];
            Array.copy(Array.boxing(data), Array.boxing(dataWithoutSign), dataWithoutSign.length);
            byte[] sign = signHash(dataWithoutSign);
            // The placeholder is cut from the header text by character count, so the stored value
            // is the tag text followed directly by the signature.
            s = StringHelper.concatAll(new String[]{StringHelper.substring(headerValue, 0, headerValue.length() - 78),
                    Booleans.toBase64String(sign)});
        }
        else
        {
            message.getHeaders().insert(headerName, headerValue);
            String canonicalHeaders = DkimCanonicalizer.canonicalizeHeaders(message.getHeaders(), signatureInfo.getHeaders());
            s = StringHelper.concat(headerValue, Booleans.toBase64String(signHash(message.getDefaultEncoding().getBytes(canonicalHeaders))));
        }

        message.getHeaders().set(headerName, s);
    }

    /**
     * Builds the tag list, each entry followed by "; ". The entries are version, algorithm name,
     * the lowercase header and body canonicalization names joined by '/', domain and the
     * colon-joined header names. Then come a fixed item, selector, a seconds-based timestamp, a
     * fixed item and the Base64 body hash. The empty appends add nothing. The trailing separator
     * means the signature is appended after "; ".
     */
    private String buildSignatureHeader(MailMessage message)
    {
        // The elapsed time from a fixed parsed date to the current UTC time. Its total seconds
        // become the timestamp entry.
        TimeSpan timeDiff = DateTime.op_Subtraction(DateTime.getNow().toUniversalTime(),
                DateTime.specifyKind(DateTime.parse(zblb.a(new byte[]{})).Clone(), 1L)).Clone();

        String valueSeparator = "; ";
        com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder();
        sb.append("");
        sb.append(signatureInfo.getVersionString());
        sb.append(valueSeparator);
        sb.append("");
        sb.append(getHashAlgorithmName());
        sb.append(valueSeparator);
        sb.append("");
        sb.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getHeaderCanonicalization())));
        sb.append('/');
        sb.append(StringHelper.toLower(EnumExtensions.toString(CanonicalizationType.class, signatureInfo.getBodyCanonicalization())));
        sb.append(valueSeparator);
        sb.append("");
        sb.append(signatureInfo.getDomain());
        sb.append(valueSeparator);
        sb.append("");
        for (String name : signatureInfo.getHeaders())
        {
            // Mode 1 trims and lowercases each name, other modes only trim it, and every name is
            // followed by ':'.
            if (signatureInfo.getHeaderCanonicalization() == 1)
            {
                sb.append(StringHelper.toLower(StringHelper.trim(name)));
            }
            else
            {
                sb.append(StringHelper.trim(name));
            }
            sb.append(':');
        }
        // With no configured names, one of two fixed names is written instead, so the name list is
        // never empty.
        if(signatureInfo.getHeaders().size() == 0)
        {
           String name = (signatureInfo.getHeaderCanonicalization() == 1) ? zblb.a(new byte[]{}) :
                    zblb.a(new byte[]{});
            sb.append(name);
            sb.append(':');
        }
        // Drops the last ':'. There is always one to remove because of the fallback above.
        sb.setLength(sb.length() - 1);
        sb.append(valueSeparator);
        sb.append(zblb.a(new byte[]{}));
        sb.append(valueSeparator);
        sb.append("");
        sb.append(signatureInfo.getSelector());
        sb.append(valueSeparator);
        sb.append("");
        sb.appendValue(com.aspose.email.internal.hu.TypeCast.convert(Double.valueOf(timeDiff.getTotalSeconds()), 14));
        sb.append(valueSeparator);
        sb.append(zblb.a(new byte[]{}));

        // The boundaries list is passed by reference and may be replaced
        Object[] boundariesHolder = new Object[] {message.boundaries};
        byte[] rawBody = message.getEncodedMimeContent(boundariesHolder);
        // The possibly replaced boundaries are stored back on the message, and sign later copies
        // them to the returned message.
        message.boundaries = (List) boundariesHolder[0];
        // The encoded MIME content is decoded with the default encoding, trimmed, canonicalized by
        // body mode and re-encoded with the same encoding before hashing.
        String body = DkimCanonicalizer.canonicalizeBody(StringHelper.trim(message.getDefaultEncoding().getString(rawBody)),
                signatureInfo.getBodyCanonicalization());

        String bodyHash = Booleans.toBase64String(hashData(message.getDefaultEncoding().getBytes(body)));
        sb.append(bodyHash);
        sb.append(valueSeparator);
        sb.append("");
        return sb.toString();
    }

    /**
     * Signs through the RSA provider, passing one of two fixed algorithm names. Setting 0 picks
     * the first name and any other value picks the second, unlike the two switch methods, which
     * throw on unknown values. Null data throws ArgumentNullException.
     */
    private byte[] signHash(byte[] data)
    {
        if (data == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zblb.a(new byte[]{}));

        String algoName = (signatureInfo.getHashAlgorithm() == 0) ? zblb.a(new byte[]{}) : zblb.a(new byte[]{});

        return rsaProvider.signData(data, algoName);
    }

    /**
     * Uses a new hash object per call, chosen by createHashAlgorithm, and disposes it once the
     * digest is computed.
     */
    private byte[] hashData(byte[] data)
    {
        if (data == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zblb.a(new byte[]{}));

        HashAlgorithm hash = createHashAlgorithm();
        try
        {
            return hash.computeHash(data);
        }
        finally
        {
            if (hash != null) hash.dispose();
        }
    }

    /**
     * Setting 0 and setting 1 each map to a fixed algorithm name for the tag list, and any other
     * value throws ArgumentException.
     */
    private String getHashAlgorithmName()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
                return zblb.a(new byte[]{});
            case 1:
                return zblb.a(new byte[]{});
            default:
                throw new com.aspose.email.system.exceptions.ArgumentException(zblb.a(new byte[]{}));
        }
    }

    /**
     * Setting 0 gives Sha1Hash and 1 gives Sha256Hash, and any other value throws
     * ArgumentException.
     */
    private HashAlgorithm createHashAlgorithm()
    {
        switch (signatureInfo.getHashAlgorithm())
        {
            case 0:
                return new Sha1Hash();
            case 1:
                return new com.aspose.email.internal.crypto.Sha256Hash();
            default:
                throw new com.aspose.email.system.exceptions.ArgumentException(zblb.a(new byte[]{}));
        }
    }
}
