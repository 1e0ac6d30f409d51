/*
 * Exposes a message summary whose subject, Message-ID, recipients, sender, list-unsubscribe link,
 * size and dates are stored as MapiProperty entries in one MapiPropertyCollection. Each getter
 * looks up a fixed tag, and each setter updates the existing entry or adds a new one. Recipient
 * getters parse the stored display string into a MailAddressCollection and fall back to an empty
 * collection. The date getter prefers the client-submit time, then the delivery time, then a
 * header from the stored transport headers, which are parsed lazily and cached in parsedHeaders.
 * The From address is the one value kept in a plain field rather than in the collection.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Date;

/** 
 <p>The class to represent MessageInfo object</p>
*/
public abstract class MessageInfoBase implements IDisposable, Closeable 
{
    /** 
     <p>Returns the headers of the message</p>
    
     @return HeaderCollection
    */
    public final HeaderCollection getHeaders() 
    { 
        return headers; 
    }

    /**
     * Backing store for every message field except From. It is either created fresh or, through
     * the package constructor, the caller's collection taken by reference, so edits made here also
     * change that caller's collection.
     */
    private final MapiPropertyCollection properties;

    public MapiPropertyCollection getProperties() 
    { 
        return properties; 
    } 

    private final HeaderCollection headers = new HeaderCollection();
            
    private MailAddress from;

    /** 
     <p>Returns the value of "Subject" header of the message.</p>
    */
    public final String getSubject() 
    {             
        // A missing subject property reads as the empty string.
        MapiProperty property = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        return property != null ? property.getString() : "";
    }
    
    final void setSubject(String value) 
    { 
        // Update-or-add keeps a single property per tag. Every setter below repeats this pattern
        // for its own tag.
        MapiProperty property = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
        if (property != null)
        {
            property.updateValue(value);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.TAG_SUBJECT, value)); 
        }
    }

    /** 
     <p>Returns the value of "Message-ID" header of the message.</p>
    */
    public final String getMessageId() 
    {            
        MapiProperty property = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        return property != null ? property.getString() : "";
    }

    final void setMessageId(String value) 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
        if (property != null)
        {
            property.updateValue(value);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value)); 
        }
    }

    /** 
     <p>Returns MailAddressCollection, that represents message To recipients.</p>
    
     @return MailAddressCollection
    */
    public MailAddressCollection getTo() 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
        // A missing DISPLAY_TO property is treated like an empty display string.
        String toString = property != null ? property.getString() : "";

        MailAddressCollection to = new MailAddressCollection();
        try
        {
            // The string is parsed only when it has non-blank content. A blank or missing value
            // returns the empty collection created above.
            if (StringHelper.trim(toString != null?toString:"").length() != 0)
            {
                to = MailAddressCollection.to_MailAddressCollection(toString);
            }
        }
        catch(RuntimeException exc)
        {
        }
        return to;
    } 
    final void setTo(MailAddressCollection value) 
    { 
        // A null collection is stored as the empty string, which getTo later reads back as an
        // empty collection. Otherwise the collection's toString form is stored and parsed again on
        // every read.
        String str = StringHelper.EMPTY;
        if (value != null)
        {
            str = value.toString();
        }

        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
        if (property != null)
        {
            property.updateValue(str);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_TO, str)); 
        }
    } 

    /** 
     <p>Returns MailAddressCollection, that represents message CC recipients.</p>
    
     @return MailAddressCollection
    */
    public MailAddressCollection getCC() 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
        String ccString = property != null ? property.getString() : "";

        // Same parse-or-empty rule as getTo, applied to the DISPLAY_CC string. Parse failures are
        // swallowed.
        MailAddressCollection cc = new MailAddressCollection();
        try
        {
            if (StringHelper.trim(ccString != null?ccString:"").length() != 0)
            {
                cc = MailAddressCollection.to_MailAddressCollection(ccString);
            }
        }
        catch(RuntimeException e)
        {
        }
        return cc;
    }

    final void setCC(MailAddressCollection value) 
    { 
        // Null is stored as the empty string, as in setTo.
        String str = StringHelper.EMPTY;
        if (value != null)
        {
            str = value.toString();
        }
		
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
        if (property != null)
        {
            property.updateValue(str);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_CC, str)); 
        }
    }

    /** 
     <p>Returns MailAddressCollection, that represents message BCC recipients.</p>
    
     @return MailAddressCollection
    */
    public MailAddressCollection getBcc() 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
        String bccString = property != null ? property.getString() : "";

        // Same parse-or-empty rule as getTo, applied to the DISPLAY_BCC string.
        MailAddressCollection bcc = new MailAddressCollection();
        try
        {
            if (StringHelper.trim(bccString != null?bccString:"").length() != 0)
            {
                bcc = MailAddressCollection.to_MailAddressCollection(bccString);
            }
        }
        catch(RuntimeException e)
        {
        }
        return bcc;
    }

    final void setBcc(MailAddressCollection value) 
    { 
        String str = StringHelper.EMPTY;
        if (value != null)
        {
            str = value.toString();
        }
		
        MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
        if (property != null)
        {
            property.updateValue(str);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, str)); 
        }
    } 
    /** 
     <p>Returns MailAddressCollection, with addresses for this MessageInfo reply.</p>
    */
    public final MailAddressCollection getReplyTo() 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        String replyToString = property != null ? property.getString() : "";

        // Same parse-or-empty rule as getTo, applied to the REPLY_RECIPIENT_NAMES string.
        MailAddressCollection replyTo = new MailAddressCollection();
        try
        {
            if (StringHelper.trim(replyToString != null?replyToString:"").length() != 0)
            {
                replyTo = MailAddressCollection.to_MailAddressCollection(replyToString);
            }
        }
        catch(RuntimeException e)
        {
        }
        return replyTo;
    }

    final void setReplyTo(MailAddressCollection value) 
    { 
        // Null is stored as the empty string, so getReplyTo returns an empty collection
        // afterwards.
        String str = StringHelper.EMPTY;
        if (value != null)
        {
            str = value.toString();
        }
        MapiProperty property = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        if (property != null)
        {
            property.updateValue(str);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, str)); 
        }
    }

    /** 
     <p>Returns a MailAddress that represents the message from address.</p>
    */
    public final MailAddress getFrom() 
    { 
        // An explicitly set From wins. Otherwise the result falls back to the sender built from
        // the sender properties, and it is null when neither exists.
        MailAddress result = from; 
        if (result == null) 
        { 
            result = getSender(); 
        } 
        return result; 
    } 

    final void setFrom(MailAddress value) 
    { 
        // Also seeds the sender properties, but only when no sender exists yet, so an existing
        // sender is kept. With a null value and no sender, setSender writes empty strings for both
        // the address and the name.
        from = value; 
        if (getSender() == null) 			 
            setSender(from); 
    }

    /** 
     <p>Returns a MailAddress that represents the MessageInfo sender.</p>
    */
    public final MailAddress getSender() 
    {            
        MapiProperty senderEmailAddressProperty = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        MapiProperty senderNameProperty = getProperties().get_Item(KnownPropertyList.SENDER_NAME);

        // Null is returned only when both sender properties are absent. If just one exists, the
        // other part becomes the empty string; for example, a name-only sender yields an address
        // of "" with that name.
        if (senderEmailAddressProperty == null && senderNameProperty == null)
        {
            return null;
        }
        String senderEmailAddress = senderEmailAddressProperty != null ? senderEmailAddressProperty.getString() : "";
        String senderName = senderNameProperty != null ? senderNameProperty.getString() : "";
        return new MailAddress(senderEmailAddress, senderName, false);
    }

    final void setSender(MailAddress mailAddress) 
    {             
        // Both the address and the name properties are written on every call, so a null address
        // sets them to empty strings rather than removing them.
        String str = mailAddress != null ? mailAddress.getAddress() : "";
        MapiProperty senderEmailAddressProperty = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
        if (senderEmailAddressProperty != null)
        {
            senderEmailAddressProperty.updateValue(str);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, str)); 
        }

        String senderName = mailAddress != null ? mailAddress.getDisplayName() : "";
        MapiProperty senderNameProperty = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
        if (senderNameProperty != null)
        {
            senderNameProperty.updateValue(senderName);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.SENDER_NAME, senderName)); 
        }
    } 

    /** 
     <p>Returns a URI that can be used to unsubscribe from the list that sent form the message.</p>
    */
    public final String getListUnsubscribe() 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        return property != null ? property.getString() : "";
    }

    final void setListUnsubscribe(String value) 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
        if (property != null)
        {
            property.updateValue(value);
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value)); 
        }
    } 

    /** 
     <p>Returns the size is bytes of the MessageInfo object.</p>
    */
    public final long getSize() 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        // A missing size property reads as -1, which tells it apart from a real size of 0.
        return property != null ? property.getInt32() : -1;
    }

    final void setSize(long value) 
    { 
        MapiProperty property = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
        if (property != null)
        {
            property.updateValue(Long.valueOf(value));
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(value))); 
        }
    } 

    public Date getDate()
    {
        // Converts the internal DateTime chosen by getDateTime into a java.util.Date.
        return DateTime.toJava(getDateTime());
    }

    DateTime getDateTime() 
    {            
        // Source priority is client-submit time, then delivery time, then the header found in the
        // parsed transport headers. The first source that is present wins, even if a later one
        // holds a different time.
        MapiProperty clientSubmitTimeProperty = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        MapiProperty deliveryTimeProperty = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);
        if (clientSubmitTimeProperty != null)
        {
            DateTime time = clientSubmitTimeProperty.getDateTimeValue();
            // A DateTime whose kind value is 1 is converted with toLocalTime before it is
            // returned; other kinds pass through unchanged. The same rule is applied to all three
            // sources.
            if (time.getKind() == 1)
            {
                time = time.toLocalTime();
            }
            return time;
        }
        else if (deliveryTimeProperty != null)
        {
            DateTime time = deliveryTimeProperty.getDateTimeValue();
            if (time.getKind() == 1)
            {
                time = time.toLocalTime();
            }
            return time;
        }
        else
        {
            // getParsedHeaders may return null when the headers property exists but is blank, so
            // the null check is needed.
            HeaderCollection headerCol = getParsedHeaders();
            if (headerCol != null)
            {
                // tryCast gives null when the header is missing or is not a LazyDateValue, which
                // falls through to the MinValue result.
                LazyDateValue dateHeader = TypeCast.tryCast(headerCol.findHeader(HeaderNames.getName(9)), LazyDateValue.class);
                if (dateHeader != null && dateHeader.getDateTime() != null)
                {
                    DateTime time = dateHeader.getDateTime();
                    if (time.getKind() == 1) {
                        time = time.toLocalTime();
                    }
                    return time;
                }
            }
        }
        // When no source yields a time, a clone of DateTime.MinValue is returned instead of null.
        return DateTime.MinValue.Clone();
    }            
        
    /**
     * Cache for getParsedHeaders. It stays null until the transport-headers property is either
     * parsed or found absent.
     */
    private HeaderCollection parsedHeaders;            
    
    private HeaderCollection getParsedHeaders()
    {
        // Once a collection has been cached, later calls reuse it without touching the property
        // again.
        if (parsedHeaders != null)
        {
            return parsedHeaders;
        }
        MapiProperty property = getProperties().get_Item(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
        if (property != null)
        {
            String headers = property.getString();
            // When the property exists but is empty after trimChars, nothing is cached and null is
            // returned, so the next call checks the property again.
            if (headers != null && StringHelper.trimChars(headers, new char[] { }).length() != 0)
            {
                // Text that is not Latin-1 safe is encoded with the Unicode encoding, and other
                // text with the default encoding. MessageParser then reads the resulting bytes as
                // a message, and the parsed entity's properties become the cached headers.
                TextEncoding encoding = !UriParser.isLatin1Safe(headers, true) ? TextEncoding.getUnicodeEncoding() : TextEncoding.getDefaultEncoding();

                MemoryStream mstream = new MemoryStream(encoding.getBytes(headers));
                try
                {
                    MessageParser mailParser = new MessageParser(mstream);
                    MessageEntity mail = mailParser.parseMessage();
                    // A null parse result is cached as an empty collection so that parsing is not
                    // retried.
                    parsedHeaders = (mail != null) ? mail.getProperties() : new HeaderCollection();
                }
                finally
                {
                    // The memory stream is disposed in finally, so it is released even when
                    // parsing throws.
                    if (mstream != null) mstream.dispose();
                }
            }
        }
        else
        {
            // A missing headers property is cached as an empty collection, so later calls skip the
            // lookup.
            parsedHeaders = new HeaderCollection();
        }
        return parsedHeaders;
    }

    /**
     * Writes the same time, as separate clones, to both the client-submit and delivery properties.
     * getDateTime then returns this value from its first source, whatever was stored before.
     */
    final void setDate(DateTime value) 
    { 
        MapiProperty clientSubmitTimeProerty = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (clientSubmitTimeProerty != null)
        {
            clientSubmitTimeProerty.updateValue((Object) value.Clone());
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, value.Clone())); 
        }

        MapiProperty deliveryTimeProperty = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);
        if (deliveryTimeProperty != null)
        {
            deliveryTimeProperty.updateValue((Object) value.Clone());
        }
        else
        {
            getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, value.Clone())); 
        }
    } 

    public MessageInfoBase()
    {
        properties = new MapiPropertyCollection();
    }

    /**
     * Adopts the given collection by reference instead of creating a new one.
     */
    MessageInfoBase(MapiPropertyCollection properties)
    {
        this.properties = properties;
    }

    /**
     * Replaces the whole property set with that of a MapiMessage converted from mailMessage.
     * Regular and named properties are both copied by their long keys. Clearing first ensures no
     * property of the previous content remains in the collection.
     */
    final void loadFromMailMessage(MailMessage mailMessage)
    {
        MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage);
        properties.clear();
        for (KeyValuePair pair : mapiMessage.getProperties())
        {
            properties.add(((Long) pair.getKey()).longValue(), (MapiProperty) pair.getValue());
        }
        for (KeyValuePair pair : mapiMessage.getNamedProperties())
        {
            properties.add(((Long) pair.getKey()).longValue(), (MapiProperty) pair.getValue());
        }
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void close()
    {
        // close only forwards to dispose, so both paths behave identically.
        dispose();
    }

    @Override
    public String toString()
    {
        // The string form is the subject, which is empty when none is set.
        return getSubject();
    }
}
