package com.aspose.email.internal.net;

import com.aspose.email.internal.security.SecurityPolicy;

/** Credentials given by host, port and authentication type, as ICredentialsByHost; see SecurityPolicy. */
public interface CredentialsByHost extends SecurityPolicy
{
}
