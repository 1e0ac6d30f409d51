package com.aspose.email.internal.z;

import com.aspose.email.internal.aa.Certificate;

/**
 * A recipient of a CMS enveloped message, named by its certificate, as .NET's CmsRecipient.
 */
public class MessageRecipient
{
	private final Certificate certificate;

	public MessageRecipient(Certificate certificate)
	{
		// Encryption uses only the certificate's public part; no private key is needed.
		this.certificate = certificate;
	}

	public Certificate getCertificate()
	{
		return certificate;
	}
}
