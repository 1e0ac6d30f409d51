package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;

// SMTP EHLO response.
class SmtpEhloResponse extends SmtpReplyCommand
{
    
    /**
     Initializes a new instance of the <see cref="SmtpEhloResponse"/> class.
     
     param session The current SMTP session.
     param foqdn The foqdn.
    */
    public SmtpEhloResponse(ImapSession session, String foqdn)
    {
        this(ResourceStringDecoder.decode(new byte[]{}), session, foqdn);
    }
    
    
    /**
     Initializes a new instance of the <see cref="SmtpEhloResponse"/> class.
     
     param commandId The command id.
     param session The current SMTP session.
     param fqdn The command param.
    */
    public SmtpEhloResponse(String commandId, ImapSession session, String fqdn)
    {
        super(commandId, session, fqdn);
    }
    
    /**
     Processes command response
    */
    @Override
    public void processResponse() {
        super.processResponse();
        switch (getStatusCode())
        {
            case 250:
            {
                // Extract the extensions implemented by the server
                // from the response lines after the first one.
                this.extensions = new String[getResponseLines().length - 1];
                for (int i = 1; i < this.getResponseLines().length; i++)
                {
                    this.extensions[i - 1] = this.getResponseLines()[i].getText();
                }
                
                String[] extensions = this.extensions;
                if (extensions == null)
                {
                    extensions = new String[0];
                }
                
                this.getListener().extensionsReceived(extensions);
                this.applyExtensions();
                
                break;
            }
            default:
            {
                // Codes below 400 are unexpected here; the others are server errors
                if (getStatusCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                }
                else
                {
                    throw new SmtpException(getStatusCode(), getResponseText(), true);
                }
            }
        }
    }
    
    
    // All ESMTP extensions implemented by the server.
    private volatile String[] extensions;
    
    // Processes the handshake info to determine the server extensions.
    protected final void applyExtensions()
    {
        if (this.extensions == null)
        {
            return;
        }
        
        
        // Add explicit capabilities
        long flags = 0;
        this.getReplyState().setKeywordFound(false);
        
        
        for (String extension : this.extensions)
        {
            String s = (extension == null) ? "" : extension;
            
            switch (keywordTable.indexOf(StringHelper.toUpperInvariant(s)))
            {
                case 0:
                {
                    this.getReplyState().setKeywordFound(true);
                    break;
                }
                default:
                    break;
            }
            if (StringHelper.compare(s, 0, ResourceStringDecoder.decode(new byte[]{}), 0, 5, true) == 0)
            {
                // Each space-separated token may name a flag
                String[] tokens = StringHelper.split(s, ' ');
                for (String token : tokens)
                {
                    ImapFlag mode = ImapFlag.findByName(token);
                    if (mode != null)
                    {
                        flags |= (int) mode.getValue();
                    }
                }
            }
            else if (StringHelper.compare(s, 0, ResourceStringDecoder.decode(new byte[]{}), 0, 3, true) == 0)
            {
                getServerInfo().setShortFeatureSupported(true);
            }
            else if (StringHelper.compare(s, 0, ResourceStringDecoder.decode(new byte[]{}), 0, 8, true) == 0)
            {
                getServerInfo().setLongFeatureSupported(true);
            }
        }
        
        getServerInfo().setSupportedFlags(flags);
    }
    
    
    private static final ExtensionTable keywordTable = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}));
    
}
