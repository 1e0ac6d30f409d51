/*
 * Wraps a message's header collection and its body part, giving typed getters and setters for
 * priority, sensitivity, addresses, dates, message id, subject and keywords, each read from or
 * written to the shared HeaderCollection under a name from HeaderNames. The to, cc, bcc and
 * replyTo lists fall back to lazily created local collections when no header holds them.
 * getHeaders copies any non-empty local collection back into the headers, so header-producing
 * paths go through it rather than the field. getTransportHeaders and getRenderedHeaders build
 * pruned copies of the headers. writeTo writes the rendered headers, then the body, or closes the
 * output stream when there is no body.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.DefaultTextEncoding;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/// <summary>
/// The class provides all the mail headers.
/// </summary>
class MailMessageHeaders
{
	/// <summary>
	/// Text encoding options
	/// </summary>
	private IPreferredTextEncodingProvider options;
	
    /// <summary>
    /// Stores the message body.
    /// </summary>
    private UriParser body;

    /// <summary>
    /// Stores the header collection.
    /// </summary>
    private HeaderCollection headers = new HeaderCollection();

    /// <summary>
    /// Indicates Draft mode
    /// </summary>
    private boolean isDraft;

    /// <summary>
    /// Stores the ReplyTo mail addresses.
    /// </summary>
    private MailAddressCollection replyTo;

    /// <summary>
    /// Stores the To mail addresses.
    /// </summary>
    private MailAddressCollection to;

    /// <summary>
    /// Stores the Bcc mail addresses.
    /// </summary>
    private MailAddressCollection bcc;

    /// <summary>
    /// Stores the Cc mail addresses.
    /// </summary>
    private MailAddressCollection cc;

	/// <summary>
	/// Initializes a new instance of the <see cref="MailMessageHeaders"/> class.
	/// </summary>
	/// <param name="headers">The headers.</param>
	MailMessageHeaders(HeaderCollection headers)
	{
		// Keeps the given collection; options stays null, so setMessageId uses
		// HeaderEncodings.defaultEncoding for ids that are not ASCII-safe.
		this.headers = headers;
	}

	/**
	 * headers keeps its field initializer, a new empty collection; options is consulted only by
	 * setMessageId.
	 */
	MailMessageHeaders(IPreferredTextEncodingProvider options)
	{
		this.options = options;
	}

    /// <summary>
    /// Initializes a new instance of the <see cref="MailMessageHeaders"/> class.
    /// </summary>
    MailMessageHeaders()
    {
    	// The shared TextEncodingSettings instance supplies the preferred encoding for non-ASCII
    	// message ids.
    	options = TextEncodingSettings.INSTANCE;
    }

    /// <summary>
    /// Gets and sets priority of the <see cref="MailMessage"/>.
    /// </summary>
    public final MailPriority getPriority()
    {
        // The first of three headers (indices 17, 33, 11) that is present with a non-null value
        // wins; a present header with a null value lets the next one be tried.
        Object priority = null;

        if (headers.contains(HeaderNames.getName(17)))
        	priority = headers.getHeaderValue(HeaderNames.getName(17));
        if (priority == null && headers.contains(HeaderNames.getName(33)))
        	priority = headers.getHeaderValue(HeaderNames.getName(33));
        if (priority == null && headers.contains(HeaderNames.getName(11)))
        	priority = headers.getHeaderValue(HeaderNames.getName(11));

		// Only a string value takes the numeric path; a MailPriority stored by setPriority gives
		// null here and falls through to the final return.
		String s = TypeCast.tryCast(priority, String.class);
		if (!StringHelper.isNullOrEmpty(s))
		{
			// Positions follow the table's order "1" to "5", so "2" gives index 1 and High, and
			// "4" gives index 3 and Low.
			switch (priorityKeys.indexOf(s))
			{
				case 0: // "1"
				case 1: // "2"
					return (MailPriority.High);
				case 2: // "3"
					return (MailPriority.Normal);
				case 3: // "4"
				case 4: // "5"
					return (MailPriority.Low);
				default:
					// Reached for any other string; an unmatched value such as "urgent" ends as
					// Normal.
					if (!(StringHelper.isEqual(s.toString(), "1") || StringHelper.isEqual(s.toString(), "2"))) // High priority
					{
						if (StringHelper.isEqual(s.toString(), "3")) // Normal
							return (MailPriority.Normal);
						else if (StringHelper.isEqual(s.toString(), "4") || StringHelper.isEqual(s.toString(), "5")) // Low priority
							return (MailPriority.Low);
						return (MailPriority.Normal);
					}
					return (MailPriority.High);
			}
		}

		// A non-string value, such as the MailPriority written by setPriority, is cast and
		// returned; a missing value or an empty string gives Normal.
		return priority != null && (!(priority instanceof String) || !StringHelper.areEqual((String) priority, StringHelper.EMPTY))
				? (MailPriority) priority
				: MailPriority.Normal;
    }

    /**
     * Writes the same value to all three headers, so whichever one getPriority finds first agrees;
     * getTransportHeaders drops all three when the priority's value is -1.
     */
    public final void setPriority(MailPriority value)
    {
        headers.setHeaderValue(HeaderNames.getName(17), value);
        headers.setHeaderValue(HeaderNames.getName(33), value);
        headers.setHeaderValue(HeaderNames.getName(11), value);
    }
    
    public final MailSensitivity getSensitivity()
    {
    	// Only a value that is already a MailSensitivity counts; a missing header or a value of
    	// any other type yields None.
    	Object senstivity = null;
    	
    	if (headers.contains(HeaderNames.getName(29)))
    		senstivity = headers.getHeaderValue(HeaderNames.getName(29));

    	if (senstivity instanceof MailSensitivity)
    		return (MailSensitivity) senstivity;
    	else
    		return (MailSensitivity.None);
    }
    
    public final void setSensitivity(MailSensitivity value)
    {
    	// getRenderedHeaders omits this header when the value is None.
    	headers.setHeaderValue(HeaderNames.getName(29), value);
    }

    /// <summary>
    /// Gets a list containing delivery <see cref="MailAddressCollection"/>es of <b>MailMessage</b>.
    /// </summary>
    final MailAddressCollection getDeliveryAddresses()
    {
        // Reads through getHeaders, which also writes back pending address lists; when no
        // collection is stored, a new empty one is returned without being stored, so additions to
        // it are lost unless passed to setDeliveryAddresses.
        MailAddressCollection collection = TypeCast.tryCast(getHeaders().getHeaderValue(ResourceStringDecoder.decode(new byte[]{})), MailAddressCollection.class);
        if (collection == null)
            collection = new MailAddressCollection();
        return collection;
    }

    final void setDeliveryAddresses(MailAddressCollection value)
    {
        // Null removes the HeaderNames entry at index 35, while a non-null value is stored under
        // the key from ResourceStringDecoder.
        if (value == null)
            headers.remove(HeaderNames.getName(35));
        else
            getHeaders().putHeaderValue(ResourceStringDecoder.decode(new byte[]{}), value);
    }

    final MailAddress getSender()
    {
        // tryCast gives null when the header is missing or holds something other than a
        // MailAddress.
        return TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(28)), MailAddress.class);
    }

    final void setSender(MailAddress value)
    {
        headers.setHeaderValue(HeaderNames.getName(28), value);
    }

    final MailAddressCollection getTo()
    {
        // All values stored under this name are folded into the first by mergeAddressCollections;
        // null means there is no usable header.
        MailAddressCollection collection = mergeAddressCollections(headers.getHeaderValues(HeaderNames.getName(19)));

        if (collection == null)
        {
            // Local fallback: callers may add to it, and getHeaders copies it into the headers
            // once it is non-empty.
            if (to == null)
                to = new MailAddressCollection();
            return to;
        }
        return collection;
    }

    final void setTo(MailAddressCollection value)
    {
        // Null is ignored and the header stays; clearing the local list stops getHeaders from
        // overwriting the new value with a stale one.
        if (value != null)
        {
            headers.setHeaderValue(HeaderNames.getName(19), value);
            to = null;
        }
    }

    final MailAddressCollection getReplyTo()
    {
        // Same merge-or-fallback scheme as getTo, over the header at index 31.
        MailAddressCollection collection = mergeAddressCollections(headers.getHeaderValues(HeaderNames.getName(31)));
        if (collection == null)
        {
            if (replyTo == null)
                replyTo = new MailAddressCollection();
            return replyTo;
        }
        return collection;
    }

    final void setReplyTo(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.setHeaderValue(HeaderNames.getName(31), value);
            // Cleared for the same reason as in setTo.
            replyTo = null;
        }
    }

    final void setDraft(boolean value)
    {
        isDraft = value;
    }

    final MailAddressCollection getBcc()
    {
        // Same merge-or-fallback scheme as getTo, over the header at index 0.
        MailAddressCollection collection = mergeAddressCollections(headers.getHeaderValues(HeaderNames.getName(0)));

        if (collection == null)
        {
            if (bcc == null)
                bcc = new MailAddressCollection();
            return bcc;
        }
        return collection;
    }

    final void setBcc(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.setHeaderValue(HeaderNames.getName(0), value);
            bcc = null;
        }
    }

    final MailAddressCollection getCc()
    {
        // Same merge-or-fallback scheme as getTo, over the header at index 1.
        MailAddressCollection collection = mergeAddressCollections(headers.getHeaderValues(HeaderNames.getName(1)));

        if (collection == null)
        {
            if (cc == null)
                cc = new MailAddressCollection();
            return cc;
        }
        return collection;
    }

    final void setCc(MailAddressCollection value)
    {
        if (value != null)
        {
            headers.setHeaderValue(HeaderNames.getName(1), value);
            cc = null;
        }
    }

    final String getMessageId()
    {
        MessageIdValue value = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(30)), MessageIdValue.class);

        if (value == null)
            return null;

        return value.getValue();
    }

    final void setMessageId(String value)
    {
        // Null removes the header outright rather than storing an empty id.
        if (value == null)
        {
            headers.remove(HeaderNames.getName(30));
            return;
        }

        MessageIdValue messageIdValue = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(30)), MessageIdValue.class);

        // An existing MessageIdValue is reused, so an encoding set earlier through
        // setMessageIdEncoding survives.
        if (messageIdValue == null)
        {
            messageIdValue = new MessageIdValue();
            headers.setHeaderValue(HeaderNames.getName(30), messageIdValue);
        }

        // An encoding is chosen only when none is set and the id is not ASCII-safe: the preferred
        // charset from options if there is one, else HeaderEncodings.defaultEncoding; if
        // converting the charset throws, DefaultTextEncoding is used.
        if (messageIdValue.getEncoding() == null && !UriParser.isAsciiSafe(value, false))
        {
            // Set Default Encoding
            try
            {
                messageIdValue.setEncoding(options != null && options.getPreferredTextEncoding() != null ? TextEncoding.fromCharset(options.getPreferredTextEncoding()) : HeaderEncodings.defaultEncoding);
            }
            catch (RuntimeException ex)
            {
                messageIdValue.setEncoding(new DefaultTextEncoding());
            }
        }
        messageIdValue.setValue(value);
    }

    final String getSubject()
    {
        return headers.get_Item(HeaderNames.getName(15));
    }

    final void setSubject(String value)
    {
        headers.set_Item(HeaderNames.getName(15), value);
    }

    final String getKeywords()
    {
        return headers.get_Item(HeaderNames.getName(32));
    }

    final void setKeywords(String value)
    {
        // Null skips validation and is passed to set_Item; any other value rejected by
        // HeaderValueChecker raises ArgumentException.
        if(value != null && HeaderValueChecker.isInvalid(value))
        {
            throw new ArgumentException();
        }
        headers.set_Item(HeaderNames.getName(32), value);
    }

    final TimeSpan getDelay()
    {
        // Delay and Date share one LazyDateValue under the header at index 9; when it is missing
        // the delay reads as zero.
        LazyDateValue value = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(9)), LazyDateValue.class);

        return value == null ? TimeSpan.Zero.Clone() : value.getTimeSpan();
    }

    final void setDelay(TimeSpan value)
    {
        LazyDateValue value2 = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(9)), LazyDateValue.class);

        if (value2 == null)
        {
            // Created on first write; setDate then reuses this same object for its date.
            value2 = new LazyDateValue();
            headers.setHeaderValue(HeaderNames.getName(9), value2);
        }
        value2.setTimeSpan(value.Clone());
    }

    final DateTime getDate()
    {
        LazyDateValue value = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(9)), LazyDateValue.class);

        // DateTime.MinValue marks an unset date, which getRenderedHeaders replaces with the
        // current time.
        return value == null ? DateTime.MinValue.Clone() : value.getDateTime();
    }

    final void setDate(DateTime value)
    {
        LazyDateValue deliveryValue = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(9)), LazyDateValue.class);
        if (deliveryValue == null)
        {
            deliveryValue = new LazyDateValue();
            headers.setHeaderValue(HeaderNames.getName(9), deliveryValue);
        }
        deliveryValue.setDateTime(value.Clone());
    }
    final TextEncoding getMessageIdEncoding()
    {
        MessageIdValue value = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(30)), MessageIdValue.class);

        if (value == null)
            return null;

        return value.getEncoding();
    }

    final void setMessageIdEncoding(TextEncoding value)
    {
        // Creates an id value holding only an encoding when none exists; a later setMessageId
        // keeps it, and both output copies drop the header while the id is empty.
        MessageIdValue messageIdValue = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(30)), MessageIdValue.class);

        if (messageIdValue == null)
        {
            messageIdValue = new MessageIdValue();
            headers.setHeaderValue(HeaderNames.getName(30), messageIdValue);
        }
        messageIdValue.setEncoding(value);
    }


    final HeaderCollection getHeaders()
    {
        // Recreates the collection if the constructor was given null.
        if (headers == null)
            headers = new HeaderCollection();

        // pending address collections are written back into the headers
        if(replyTo != null && (replyTo.size() > 0))
        {
        	headers.setHeaderValue(HeaderNames.getName(31), replyTo);
        }
        if(cc != null && (cc.size() > 0))
        {
        	headers.setHeaderValue(HeaderNames.getName(1), cc);
        }
        if(bcc != null && (bcc.size() > 0))
        {
        	headers.setHeaderValue(HeaderNames.getName(0), bcc);
        }
        if(to != null && (to.size() > 0))
        {
        	headers.setHeaderValue(HeaderNames.getName(19), to);
        }
        return headers;
    }

    // the header fields of the message, as they stand at its head
    final HeaderCollection getHeaderPart()
    {
        return getHeaders();
    }

    final HeaderCollection getHeaderCollection()
    {
        return getHeaders();
    }

    // the message body is the root MIME part
    final UriParser getRootPart()
    {
        return getBody();
    }

    final void setRootPart(UriParser value)
    {
        setBody(value);
    }

    /**
     * Dropping the local lists keeps them from overwriting the addresses of the new collection on
     * the next getHeaders call.
     */
    final void setHeaders(HeaderCollection value)
    {
        if (value == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        headers = value;
        replyTo = null;
        cc = null;
        bcc = null;
        to = null;
    }

    UriParser getBody()
    {
    	return body;
    }

    void setBody(UriParser value)
    {
        // Null is rejected, so body is null only until the first call; writeTo handles that case.
        if (value == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        body = value;
    }

    final MailAddress getFrom()
    {
        return TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(10)), MailAddress.class);
    }

    final void setFrom(MailAddress value)
    {
        // Unlike setSender, null is rejected rather than stored.
        if (value == null)
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        headers.setHeaderValue(HeaderNames.getName(10), value);
    }

    final void copyFrom(MailMessageHeaders value)
    {
        ArgumentChecks.notNull(value, ResourceStringDecoder.decode(new byte[]{}));
        // getTransportHeaders copies the source's headers with its pending address lists written
        // back, the index 16 header forced, and priority and message-id headers dropped when
        // unset.
        setHeaders(value.getTransportHeaders());
    }

    void writeTo(MimeWriterBase writer, ProgressEventHandlerInfo progress, ConversionProgressEventHandler h)
    {
        // getRenderedHeaders may also store the current date in this object's headers.
        writer.writeHeaders(getRenderedHeaders());

        if (getBody() != null)
        {
            // A wrapper is needed when the body has no content type or its media type does not
            // start, ignoring case under the invariant culture, with the decoded prefix.
            boolean wrapperNeeded =
                getBody().getContentType() == null ||
                !StringHelper.startsWith(getBody().getContentType().getMediaType(),
                ResourceStringDecoder.decode(new byte[]{}), true,
            CodePageFactory.getInvariantCulture());

            boolean enclosed = getHeaders().contains(ResourceStringDecoder.decode(new byte[]{}));

            getBody().writeTo(writer, wrapperNeeded, enclosed, progress, h);
        }
        else
        {
            // With no body, the stream is closed right after the headers.
            writer.getOutputStream().close();
        }
    }

    final HeaderCollection getTransportHeaders()
    {
    	// Built from getHeaders, so pending address lists are included.
    	HeaderCollection result = new HeaderCollection(getHeaders());
        result.set_Item(HeaderNames.getName(16), ResourceStringDecoder.decode(new byte[]{}));
        if (getPriority().getValue() == -1)
        {
            result.remove(HeaderNames.getName(33));
            result.remove(HeaderNames.getName(17));
            result.remove(HeaderNames.getName(11));
        }
        if (StringHelper.isNullOrEmpty(getMessageId()))
        {
            result.remove(HeaderNames.getName(30));
        }

        return result;
    }

    final HeaderCollection getRenderedHeaders()
    {
        // Writes to this object's own headers, not just the copy, so later renders reuse the same
        // date.
        if (DateTime.op_Equality(getDate(), DateTime.MinValue))
            setDate(DateTime.getNow().Clone());

        HeaderCollection result = new HeaderCollection(getHeaders());

        if (body != null)
        {
            ContentType header = (ContentType) body.getHeaders().getHeaderValue(ResourceStringDecoder.decode(new byte[]{}));
            ContentType localHeader = (ContentType) result.getHeaderValue(ResourceStringDecoder.decode(new byte[]{}));

            // When body and message content types share a media type and the message one has the
            // decoded parameter, that parameter is copied into the body's own content type header,
            // which changes the body, not the copy.
            if (header != null &&
                localHeader != null &&
                header.getMediaType() != null &&
                StringHelper.areEqual(header.getMediaType(), localHeader.getMediaType()) &&
                localHeader.getParameters().containsKey(ResourceStringDecoder.decode(new byte[]{})))
            {
                header.getParameters().set_Item(ResourceStringDecoder.decode(new byte[]{}), localHeader.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{})));
            }

            // Both headers are dropped from the copy whenever a body exists.
            result.remove(HeaderNames.getName(8));
            result.remove(HeaderNames.getName(7));

            // Same test as wrapperNeeded in writeTo; when it holds, each body header replaces the
            // message header of the same name, removed first so the add leaves no duplicate.
            if (getBody().getContentType() == null ||
                !StringHelper.startsWith(getBody().getContentType().getMediaType(),
                ResourceStringDecoder.decode(new byte[]{}), true,
                CodePageFactory.getInvariantCulture()))
            {
                Iterator iterator = getBody().getHeaders().getKeys().iterator();
                while (iterator.hasNext())
                {
                    result.remove((String) iterator.next());
                }
                result.add(getBody().getHeaders());
            }
        }

        // Forced to the same decoded value as in getTransportHeaders.
        result.set_Item(HeaderNames.getName(16), ResourceStringDecoder.decode(new byte[]{}));

        // Headers at default or empty values are pruned from the copy only; this object's headers
        // keep them.
        if (getSensitivity() == MailSensitivity.None)
            result.remove(HeaderNames.getName(29));

        if (StringHelper.isNullOrEmpty(getMessageId()))
            result.remove(HeaderNames.getName(30));

        if (StringHelper.isNullOrEmpty(getSubject()))
            result.remove(HeaderNames.getName(15));

        if (StringHelper.isNullOrEmpty(getKeywords()))
            result.remove(HeaderNames.getName(32));

        // A From with neither address nor display name counts as absent.
        if (getFrom() == null ||
            (StringHelper.isNullOrEmpty(getFrom().getAddress())
            &&
            StringHelper.isNullOrEmpty(getFrom().getDisplayName())))
            result.remove(HeaderNames.getName(10));

        if (getDeliveryAddresses() == null)
            result.remove(HeaderNames.getName(35));

        // Reads the field directly: the header at index 36 survives only when its stored value is
        // a string.
        String delTo = TypeCast.tryCast(headers.getHeaderValue(HeaderNames.getName(36)), String.class);
        if (delTo == null)
        {
            result.remove(HeaderNames.getName(36));
        }
        return result;
    }

    /// <summary>
    /// Appends all following collections to the first one and empties them.
    /// </summary>
    private MailAddressCollection mergeAddressCollections(List<Object> collections)
    {
    	// Null or empty input gives null, which sends callers to their local fallback list.
    	if (collections == null || collections.size() < 1)
    		return null;
    	
        // If the first value is not a MailAddressCollection, null is returned even when later
        // values are.
        MailAddressCollection result = TypeCast.tryCast(collections.get_Item(0), MailAddressCollection.class);

        if (result == null)
            return null;

        for (int i = 1; i < collections.size(); i++)
        {
        	MailAddressCollection current = TypeCast.tryCast(collections.get_Item(i), MailAddressCollection.class);

            if (current != null)
            {
                // Later collections are moved into the first and then emptied, so repeated calls
                // add nothing twice; stored values [A,B] and [C] become [A,B,C] and [], and a
                // second call again returns [A,B,C].
                result.addRange(current);
                current.clear();
            }
        }

        return result;
    }
    
    /**
     * Table order sets the indices that getPriority's switch maps to High, Normal and Low.
     */
    private static final ExtensionTable priorityKeys = new ExtensionTable(
    		"1", "2", "3", "4", "5");
}
