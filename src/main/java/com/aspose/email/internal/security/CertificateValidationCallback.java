package com.aspose.email.internal.security;

import com.aspose.email.internal.aa.CertificateChain;
import com.aspose.email.internal.certificates.ServerCertificate;
import com.aspose.email.internal.x509.X509Certificate;
import com.aspose.email.internal.x509.X509Chain;

/**
 * Decides whether the certificate a server showed is accepted, as .NET's
 * RemoteCertificateValidationCallback. The callers name the certificate and chain types in three
 * ways, so there is a validate for each; a callback overrides the one its caller uses. By default a
 * certificate is accepted when its check reported no SSL policy errors.
 */
public abstract class CertificateValidationCallback
{
	/**
	 * Each overload answers on its own; overriding one leaves the others on the default.
	 */
	public boolean validate(Object sender, X509Certificate certificate, X509Chain chain, int sslPolicyErrors)
	{
		// Zero means no policy errors; any set bit rejects the certificate.
		return sslPolicyErrors == 0;
	}

	public boolean validate(Object sender, ClientCertificate certificate, CertificateChain chain, int sslPolicyErrors)
	{
		return sslPolicyErrors == 0;
	}

	public boolean validate(Object sender, ServerCertificate certificate, CertificateChain chain, int sslPolicyErrors)
	{
		return sslPolicyErrors == 0;
	}
}
