package com.aspose.email.internal.z;

import com.aspose.email.internal.aa.Certificate;

/**
 * The signer of a CMS signed message: a certificate with its private key, as .NET's CmsSigner.
 */
public class MessageSigner
{
	private final Certificate certificate;

	public MessageSigner(Certificate certificate)
	{
		// The certificate must carry a private key, or computeSignature throws.
		this.certificate = certificate;
	}

	public Certificate getCertificate()
	{
		return certificate;
	}
}
