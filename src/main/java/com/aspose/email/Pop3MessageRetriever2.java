/*
 * Retrieves one message into a stream supplied by the caller, chosen either by sequence number or
 * by unique id. A non-blank unique id is first resolved to a sequence number through
 * Pop3FindMessageCommand. ChunkedStreamTask then fills the stream, and that stream becomes the
 * result.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.io.Stream;

class Pop3MessageRetriever2 extends Pop3Operation
{
    private int sequenceNumber;
    private final Stream stream;
    private final boolean disposeStream;
    /**
     * Null unless a unique-id constructor is used; when set and not blank it overrides
     * sequenceNumber.
     */
    private String uniqueId;
    
    public Pop3MessageRetriever2(
        IConnection connection,
        int sequenceNumber,
        Stream stream,
        boolean disposeStream)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
        this.sequenceNumber = sequenceNumber;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }
    
    public Pop3MessageRetriever2(EmailClient client, int sequenceNumber, Stream stream, boolean disposeStream)
    {
        super(ByteStrings.decode(new byte[] {}), client);
        this.sequenceNumber = sequenceNumber;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }
    
    public Pop3MessageRetriever2(
        IConnection connection,
        String uniqueId,
        Stream stream,
        boolean disposeStream)
    {
        super(ByteStrings.decode(new byte[] {}), connection);
        this.uniqueId = uniqueId;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }
    
    public Pop3MessageRetriever2(EmailClient client, String uniqueId, Stream stream, boolean disposeStream)
    {
        super(ByteStrings.decode(new byte[] {}), client);
        this.uniqueId = uniqueId;
        this.stream = stream;
        this.disposeStream = disposeStream;
    }
    
    @Override
    void executeCore()
    {
        try
        {
            String id = uniqueId;
            if (id == null)
            {
                id = "";
            }

            // Trimming means an id made only of spaces counts as absent; the unique-id
            // constructors then leave sequenceNumber at its default of 0.
            if (!"".equals(StringHelper.trim(id)))
            {
                final Pop3FindMessageCommand findCommand = new Pop3FindMessageCommand(this, uniqueId);
                findCommand.execute();
                
                // The found result is unboxed to int and replaces the sequence number used for the
                // retrieval below.
                sequenceNumber = TypeCast.unbox(findCommand.getResultValue(), int.class).intValue();
            }
            
            final ChunkedStreamTask retrieveCommand = new ChunkedStreamTask(this, sequenceNumber, stream);
            retrieveCommand.execute();
            
            setResult(stream);
        }
        finally
        {
            // Runs on failure too, so a stream passed in with disposeStream set is always
            // disposed; the result set above is that same stream.
            if (disposeStream && stream != null)
            {
                stream.dispose();
            }
        }
    }
}
