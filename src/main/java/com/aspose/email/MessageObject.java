/*
 * Holds an MSG message as three collections (properties, recipients and attachments). They are set
 * either directly by the package constructor or by reading a stream or file through
 * MessageObjectOleReader. Loading and saving each accept only format 0 and throw
 * ArgumentOutOfRangeException for any other code. Saving hands the whole object to MsgFileWriter.
 * getIdForNamedProperty scans the message, its recipients, its attachments and their embedded
 * messages to find the next free named-property id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

/** 
 <p>Represents Microsoft Outlook Message (MSG) object.</p>
*/
public final class MessageObject implements IMessageObjectPropertyContainer
{
    private MessageObjectPropertiesCollection properties = null;        
    @Override
    public final MessageObjectPropertiesCollection getProperties() 
    {             
        return properties;
    }


    /** 
     <p>Gets the "Message internet codepage" property of Microsoft Outlook message.</p>
    */
    public final int getCodepage() 
    {          
        // 0x3FDE0003: message internet codepage property tag
        MessageObjectProperty property = getProperties().tryGetValue(1073545219L);
        // Falls back to the codepage of the default encoding when the message has no codepage
        // property.
        if (property != null)
        {
            return property.toInt();
        }
        return EncodingHelper.getDefaultEncoding().getCodePage();
    }
    /**
     * Like properties, recipients and attachments stay null until a constructor sets them. The
     * loading constructors fill all three from the reader.
     */
    private MessageObjectRecipientsCollection recipients = null;
    public final MessageObjectRecipientsCollection getRecipients() 
    {            
        return recipients;
    }
    private MessageObjectAttachmentsCollection attachments = null;
    public final MessageObjectAttachmentsCollection getAttachments() 
    {             
        return attachments;
    }
    
    private MessageObject() {}

    /**
     * Takes the three collections by reference, for building a message from parts that were
     * already read.
     */
    MessageObject(MessageObjectPropertiesCollection properties,
                  MessageObjectRecipientsCollection recipients,
                  MessageObjectAttachmentsCollection attachments) 
    {
        this();

        this.properties = properties;
        this.recipients = recipients;
        this.attachments = attachments;
    }

    /** 
     <p>Initializes a new instance of the MessageObject class.</p>
    
     @param stream The stream that contains Microsoft Outlook MSG message.
     @param loadFormat The <see cref="MessageObjectLoadFormat"/> option.
    */
    public MessageObject(InputStream stream, int loadFormat) 
    {
        this(Stream.fromJava(stream), loadFormat);
    }
    
    MessageObject(Stream stream, int loadFormat) 
    {
        this();
        loadFromStream(stream, loadFormat);
    }

    /** 
     <p>Initializes a new instance of the MessageObject class.</p>
    
     @param fileName The path to the MSG file.
     @param loadFormat The <see cref="MessageObjectLoadFormat"/> option.
    */
    public MessageObject(String fileName, int loadFormat) 
    {                                
        // The file stream is disposed in finally, so it is released whether or not loading throws.
        // Metering counts the stream only after a successful load.
        FileStream stream = FileStreamFactory.open(fileName, 3, 1);
        try
        {
            loadFromStream(stream, loadFormat);
            if (MeteredState.isEnabled()) Metered.countStream(stream);
        }
        finally
        {
            if (stream != null) stream.dispose();
        }
    }        

    private void loadFromStream(Stream stream, int loadFormat)
    {
        if (stream == null)
        {       
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        switch (loadFormat)
        {
            case MessageObjectLoadFormat.Msg:
                {
                    // All three collections are taken from the loader before it is disposed in
                    // finally.
                    MessageObjectOleReader loader = new MessageObjectOleReader(stream);
                    try
                    {
                        properties = loader.getProperties();
                        recipients = loader.getRecipients();
                        attachments = loader.getAttachments();
                    }
                    finally
                    {
                        if (loader != null) loader.dispose();
                    }
                    if (MeteredState.isEnabled()) Metered.countOperation();
                }
                break;
            default:
                {
                    // Any format other than Msg fails here, before the stream is read.
                    throw new ArgumentOutOfRangeException(zblb.a(new byte[]{}));
                }
        }        
    }
    /** 
     <p>Saves Microsoft Outlook MSG object to the file in the specified format.</p>
    
     @param fileName The path to the output file.
     @param format The <see cref=SaveFormat"/> format option.
    */
    public final void save(String fileName, int format) 
    {                    
        // The created file stream is disposed in finally, even when writing throws.
        FileStream stream = FileStreamFactory.create(fileName);
        try
        {
            saveToStream(stream, format);
            if (MeteredState.isEnabled()) Metered.countStream(stream);
        }
        finally
        {
            if (stream != null) stream.dispose();
        }
    }

    public final void save(final OutputStream stream, final int format)
    {
        // saveToStream runs inside a StreamCallback built on the OutputStream, using the Stream
        // that the runner passes to process.
        StreamCallbackRunner.run(new StreamCallback(stream)
        {
            @Override
            public void process(Stream substream) { MessageObject.this.saveToStream(substream, format); }
        });
    }

    void saveToStream(Stream stream, int loadFormat)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        switch (loadFormat)
        {
            // Format 0 is the only one written; any other value throws below.
            case 0:
                {
                    writeStream(stream);
                }
                break;
            default:
                {
                    throw new ArgumentOutOfRangeException(zblb.a(new byte[]{}));
                }
        }
    }

    private void writeStream(Stream stream)
    {
        MsgFileWriter writer = new MsgFileWriter();
        //Creates an instance of MSG stream writer
        writer.write(stream, this);
    }

    public final int getIdForNamedProperty()
    {
        // Starts from the message's own highest named id and raises it with each recipient's, each
        // attachment's and each embedded message's maximum, then returns that maximum plus one.
        // With no named properties anywhere, every scan returns 32767, so the result is 32768. If
        // one attachment holds id 32800, the result is 32801.
        int maxNamedId = findMaxNamedId(this);

        Iterator iterator = getRecipients().iterator();
        while (iterator.hasNext())
        {
            int recipientId = findMaxNamedId((MessageObjectRecipientEntity) iterator.next());
            if (recipientId > maxNamedId)
            {
                maxNamedId = recipientId;
            }
        }

        for (MessageObjectAttachmentEntity attachment : getAttachments())
        {
            // An attachment without an embedded message contributes 0 for that side, which never
            // beats the 32767 floor of findMaxNamedId.
            int max = IntMath.max(findMaxNamedId(attachment), attachment.getEmbeddedMessage() != null ? findMaxNamedId(attachment.getEmbeddedMessage()) : 0);
            if (max > maxNamedId)
            {
                maxNamedId = max;
            }
        }

        return maxNamedId + 1;
    }

    private static int findMaxNamedId(IMessageObjectPropertyContainer container)
    {   
        // Starting at 32767 keeps the result from going below it, so the caller's plus one never
        // yields an id below 32768, the lowest id getNamed accepts.
        int maxNamedId = 32767;
        for (MessageObjectProperty property : container.getProperties())
        {
            // Only properties whose getNamed is true count, so non-named ids are ignored however
            // large they are.
            if (property.getNamed())
            {
                if (property.getId() > maxNamedId)
                {
                    maxNamedId = property.getId();
                }
            }
        }
        
        return maxNamedId;
    }
}
