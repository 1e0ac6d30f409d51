package com.aspose.email.internal.pkcs;

import com.aspose.email.internal.aa.Certificate;

/** One entry of a certificate store: the certificate it holds. */
public class CertificateEntry
{
	private final Certificate certificate;

	public CertificateEntry(Certificate certificate)
	{
		// The certificate is kept as given; a null one is not rejected.
		this.certificate = certificate;
	}

	public Certificate getCertificate()
	{
		return certificate;
	}
}
