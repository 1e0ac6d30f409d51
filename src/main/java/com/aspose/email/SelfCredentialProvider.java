/*
 * Credential that also acts as its own per-host provider: getCredential returns this same object
 * for every host, port and authentication type.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.net.CredentialsByHost;
import com.aspose.email.system.NetworkCredential;

class SelfCredentialProvider extends NetworkCredential implements CredentialsByHost {
    public SelfCredentialProvider() {
    }

    public SelfCredentialProvider(String userName, String password) {
        // The domain is set to empty.
        super(userName, password, StringHelper.EMPTY);
    }

    @Override
    public final NetworkCredential getCredential(String host, int port, String authenticationType) {
        return this;
    }
}
