/*
 * Defines a closed set of mail header kinds as shared singleton instances, each identified by a
 * Guid and compared by that Guid rather than by reference. Each instance is built through a
 * private constructor from a seed Guid. A static dictionary maps all but two of them to a display
 * name, which toString returns. Because Java runs static initializers in source order, every
 * instance field is created before the static block fills displayNames, and callers reach the
 * instances only through the static getters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;

public final class HeaderType {
    
    /**
     * The instance's own guid field is already initialized when this body runs, and it is handed
     * to the seed's register call; the seed itself is not stored.
     */
    private HeaderType(Guid seed)
    {
        seed.register(guid);
    }
    
    @Override
    public boolean equals(Object obj)
    {
        // A null result from the cast makes the objects unequal; otherwise equality depends only
        // on the two guid fields, not on object identity.
        HeaderType hType = TypeCast.cast(obj, HeaderType.class);
        if(hType == null) return false;
        return Guid.areEqual(guid, hType.guid);
    }
    
    @Override
    public int hashCode()
    {
        // Hashes the same guid field that equals compares, which is what lets HeaderType serve as
        // a key in displayNames.
        return guid.hashCode();
    }
    
    // display names for instances of HeaderType.
    private static final Dictionary<HeaderType, String> displayNames;
    
    /**
     * Each instance gets its own Guid here, before the constructor body runs, and this is the
     * value that equals, hashCode and toString all use.
     */
    private final Guid guid = new Guid();
    
    // registered HeaderType objects.
    private static final HeaderType inReplyTo = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType xMailer = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType xConfirmReadingTo = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType references = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType to = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType subject = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType replyTo = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType sender = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType returnPath = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType received = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType newsgroups = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType mimeVersion = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType messageId = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType followupTo = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType from = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType date = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType contentTransferEncoding = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType contentType = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType comments = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType cc = new HeaderType((new Guid(ResourceStringDecoder.decode(new byte[]{}))));

    private static final HeaderType bcc = new HeaderType((new Guid(ResourceStringDecoder.decode(new byte[]{}))));

    private static final HeaderType approvedBy = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType apparentlyTo = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));
    
    private static final HeaderType importance = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));
    
    private static final HeaderType sensitivity = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    /**
     * dispositionNotificationTo and returnReceiptTo get no entry in the static block below, so
     * their toString always takes the guid-based fallback.
     */
    private static final HeaderType dispositionNotificationTo = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));

    private static final HeaderType returnReceiptTo = new HeaderType(new Guid(ResourceStringDecoder.decode(new byte[]{})));
    
    /**
     * Runs after every instance field above has been initialized, since static initializers
     * execute in source order; placed above those fields, this block would see them still null and
     * add null keys.
     */
    static
    {
        displayNames = new Dictionary<HeaderType, String>();
        displayNames.addItem(xMailer, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(apparentlyTo, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(approvedBy, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(bcc, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(cc, "CC");
        displayNames.addItem(comments, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(contentTransferEncoding, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(contentType, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(date, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(followupTo, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(from, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(inReplyTo, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(messageId, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(mimeVersion, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(newsgroups, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(received, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(references, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(replyTo, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(returnPath, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(sender, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(subject, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(to, "");
        displayNames.addItem(xConfirmReadingTo, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(importance, ResourceStringDecoder.decode(new byte[]{}));
        displayNames.addItem(sensitivity, ResourceStringDecoder.decode(new byte[]{}));
    }

    /// <summary>
    /// Returns a string representation of the specified <c>HeaderType</c> object.
    /// </summary>
    /// <returns>
    /// The registered display name, or a text built from the guid when none is registered.
    /// </returns>
    @Override
    public String toString()
    {
        // tryGetValue uses the one-element array as an out parameter: it reports whether this
        // instance is registered and, if so, stores the name in slot 0.
        String[] outname = new String[1];
        boolean tryGetValue = displayNames.tryGetValue(this, outname);
        String name = outname[0];
        // For an unregistered instance such as returnReceiptTo, the result is a decoded prefix,
        // followed by the guid's text and a closing bracket.
        return tryGetValue ? name : StringHelper.concat(new Object[]{ResourceStringDecoder.decode(new byte[]{}), guid, "]"});
    }

    /**
     * Each getter returns the same shared singleton on every call, so callers can compare results
     * with equals or with ==.
     */
    public static HeaderType getApparentlyTo() { return apparentlyTo; }

    public static HeaderType getApprovedBy() { return approvedBy; }

    public static HeaderType getBcc() { return bcc; }

    public static HeaderType getCC() { return cc; }

    public static HeaderType getDispositionNotificationTo() { return dispositionNotificationTo; }

    public static HeaderType getReturnReceiptTo() { return returnReceiptTo; }

    public static HeaderType getComments() { return comments; }

    public static HeaderType getContentType() { return contentType; }

    public static HeaderType getContentTransferEncoding() { return contentTransferEncoding; }

    public static HeaderType getDate() { return date; }

    public static HeaderType getFrom() { return from; }

    public static HeaderType getFollowupTo() { return followupTo; }

    public static HeaderType getInReplyTo() { return inReplyTo; }

    public static HeaderType getMessageID() { return messageId; }

    public static HeaderType getMIMEVersion() { return mimeVersion; }

    public static HeaderType getNewsgroups() { return newsgroups; }

    public static HeaderType getReceived() { return received; }

    public static HeaderType getReturnPath() { return returnPath; }

    public static HeaderType getSender() { return sender; }

    public static HeaderType getReplyTo() { return replyTo; }

    public static HeaderType getSubject() { return subject; }

    public static HeaderType getTo() { return to; }

    public static HeaderType getReferences() { return references; }

    public static HeaderType getXMailer() { return xMailer; }

    public static HeaderType getXConfirmReadingTo() { return xConfirmReadingTo; }
    
    public static HeaderType getImportance() { return importance; }
    
    public static HeaderType getSensitivity() { return sensitivity; }
    
    /**
     * Delegates to the instance method, so a null argument throws NullPointerException.
     */
    public static String toString(HeaderType inst)
    {
        return inst.toString();
    }
}
