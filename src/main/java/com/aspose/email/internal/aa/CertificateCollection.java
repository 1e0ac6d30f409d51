/*
 * Holds only the single certificate passed to the constructor, which may be null because nothing
 * checks it, and iterates over it through the backing list's iterator.
 */
package com.aspose.email.internal.aa;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set of certificates, as .NET's X509Certificate2Collection.
 */
public class CertificateCollection implements Iterable<Certificate>
{
	private final ArrayList<Certificate> certificates = new ArrayList<Certificate>();

	public CertificateCollection(Certificate certificate)
	{
		certificates.add(certificate);
	}

	@Override
	public Iterator<Certificate> iterator()
	{
		return certificates.iterator();
	}
}
