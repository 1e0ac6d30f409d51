/*
 * Answers server prompts during authentication with Base64 replies built from a NetworkCredential.
 * A prompt is decoded from Base64 and matched against a six-entry table. When there is no prompt
 * text, credentialCache, keyed by owner, carries the credential from the user-name step to the
 * password step. All cache access runs under a lock on the cache.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class SaslCredentialProvider extends SaslMechanism
{
    private final Dictionary<Object, NetworkCredential> credentialCache = new Dictionary<Object, NetworkCredential>();
    
    @Override
    public ImapCommandResult resolveCredential(String commandResult, NetworkCredential credential, Object owner)
    {
        String chal = null;
        // A leading + continuation marker is stripped before Base64 decoding. A null or empty
        // commandResult leaves chal null.
        if (!StringHelper.isNullOrEmpty(commandResult))
        {
            if (commandResult.charAt(0) == '+')
            {
                commandResult = StringHelper.trim(StringHelper.remove(commandResult, 0, 1));
            }
            
            byte[] buf = Booleans.fromBase64String(commandResult);
            chal = TextEncoding.getEncoding().getString(buf);
        }

        synchronized(this.credentialCache)
        {
            // With an empty prompt, the first call for an owner caches the credential and sends
            // the user name. The next call finds it, removes it and sends the password, which
            // leaves the cache empty for that owner again. User-name replies pass false and
            // password replies pass true.
            if (StringHelper.isNullOrEmpty(chal))
            {
                NetworkCredential tempAuthCred = null;
                NetworkCredential [] tempArgsAuthCred = {tempAuthCred};
                
                credentialCache.tryGetValue(owner, tempArgsAuthCred);
                tempAuthCred = tempArgsAuthCred[0];
                if (tempAuthCred != null)
                {
                    credentialCache.removeItemByKey(owner);
                    String buf = Booleans.toBase64String(TextEncoding.getEncoding().getBytes(tempAuthCred.getPassword()));
                    return new ImapCommandResult(buf, true);
                }
                else if (credential != null)
                {
                    credentialCache.addItem(owner, credential);
                    String userName = credential.getUserName();
                    String domain = credential.getDomain();
                    if (!StringHelper.isNullOrEmpty(domain))
                    {
                        userName = StringHelper.concat(new String[] { domain, "\\", userName });
                    }

                    String buf = Booleans.toBase64String(TextEncoding.getEncoding().getBytes(userName));
                    return new ImapCommandResult(buf, false, buf);
                }
                
            }
            else 
            {
                ImapCommandResult result;
                // After removing double quotes, the prompt is trimmed and lowercased, then looked
                // up by position in mechanismMap.
                int i = mechanismMap.indexOf(StringHelper.toLower(StringHelper.trim(StringHelper.replace(StringHelper.replace(chal, "\"", ""), "", ""))));
    
                switch (i) {
                    // Entries 0 to 3 get the user-name reply and entries 4 and 5 the password
                    // reply; any other prompt raises ImapException. This branch uses the
                    // credential argument directly, not the cache.
                    case 0:
                    case 1:
                    case 2:
                    case 3: {
                        String userName = credential.getUserName();
                        String domain = credential.getDomain();
                        if (!StringHelper.isNullOrEmpty(domain)) {
                            userName = StringHelper.concat(new String[] { domain, "\\", userName });
                        }
                        String buf = Booleans.toBase64String(TextEncoding.getEncoding().getBytes(userName));
                        result = new ImapCommandResult(buf, false, buf);
    
                        break;
                    }
                    case 4:
                    case 5: {
                        result = new ImapCommandResult(
                                Booleans.toBase64String(TextEncoding.getEncoding().getBytes(credential.getPassword())),
                                true,
                                Booleans.toBase64String(TextEncoding.getEncoding().getBytes(Formatter.emptyText)));
                        break;
                    }
                    default:
                        throw new ImapException("Unknown value: {0}", chal);
                } 
                return result;
            }
        }

        // Reached only for an empty prompt with neither a cached nor a supplied credential.
        return null;
    }
    
    @Override
    public ImapFlag getAuthMethod()
    {
        return ImapFlag.FLAG_1; // the Login mechanism (ImapKnownAuthenticationType.Login = 1)
    }
    
    private static final ExtensionTable mechanismMap = new ExtensionTable(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}) );
    
}
