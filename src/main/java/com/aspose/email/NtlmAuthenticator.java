/*
 * Answers IMAP authentication challenges with security contexts, keeping one context per callback
 * state in a table guarded by synchronization. processChallenge decodes the server's base64 token
 * and feeds it to that context. It returns the context's output token re-encoded as base64.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.security.SecurityContext;
import com.aspose.email.internal.security.SecurityContextBuilder;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.Hashtable;

class NtlmAuthenticator extends AuthenticatorBase {

    protected String getServiceName() {
        return this.serviceName;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    private String serviceName;

    /**
     * Keyed by callbackState. An entry is added the first time a challenge arrives with that
     * state.
     */
    protected Hashtable connections = new Hashtable();

    @Override
    public boolean acceptsCredential(NetworkCredential credential) {
        return true;
    }

    @Override
    public ImapFlag getAuthMethod() {
        return ImapFlag.FLAG_4;
    }

    @Override
    public ImapCommandResult processChallenge(String serverToken, NetworkCredential credential, Object callbackState) {
        // drop the leading continuation marker
        if (serverToken != null && StringHelper.startsWith(serverToken, "+"))
            serverToken = StringHelper.trim(StringHelper.remove(serverToken, 0, 1));

        // A null or empty token, including a bare "+" after stripping, is fed to the context as
        // null input.
        byte[] data = StringHelper.isNullOrEmpty(serverToken) ? null : Booleans.fromBase64(serverToken);
        synchronized (this.connections) {
            // one security context is kept per callback state
            if (!this.connections.containsKey(callbackState)) {
                // The credential is read only when the context is created. Later challenges with
                // the same state reuse that context even if a different credential is passed.
                SecurityContext ntlmcontext2 = new SecurityContextBuilder(SecurityContextBuilder.ContextFlags.CONNECTION_ORIENTED, this.getServiceName(), credential.getDomain(), credential.getUserName(), credential.getPassword()).build();
                this.connections.addItem(callbackState, ntlmcontext2);
            }

            SecurityContext ntlmcontext1 = TypeCast.tryCast(this.connections.get_Item(callbackState), SecurityContext.class);
            ntlmcontext1.reset();
            ntlmcontext1.setInputToken(data);
            byte[] ar = ntlmcontext1.getOutputToken();
            // A null output token is passed on as a null response string.
            return new ImapCommandResult(ar == null ? null : Booleans.toBase64(ar), true, Formatter.DEFAULT);
        }
    }
}
