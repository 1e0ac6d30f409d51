package com.aspose.email.internal.net;

import com.aspose.email.internal.security.SecurityPolicy;

/** Credentials given by host, port and authentication type; see SecurityPolicy. */
public interface ICredentialsByHost extends SecurityPolicy
{
}
