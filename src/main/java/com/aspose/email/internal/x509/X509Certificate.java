package com.aspose.email.internal.x509;

/** A certificate a server showed, as .NET's X509Certificate: it wraps the JDK's certificate. */
public class X509Certificate
{
	private final java.security.cert.X509Certificate certificate;

	public X509Certificate(java.security.cert.X509Certificate certificate)
	{
		this.certificate = certificate;
	}

	/** The certificate itself, as .NET's Handle is the native one. */
	public Object getHandle()
	{
		// Returns the JDK certificate passed to the constructor: the same object, not a copy.
		return certificate;
	}
}
