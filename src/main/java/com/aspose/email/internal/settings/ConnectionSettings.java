/*
 * Keeps client certificates in a list in insertion order. add appends without checking for
 * duplicates or null, and get throws for an index outside 0 to size minus one.
 */
package com.aspose.email.internal.settings;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;

/** The client certificates a secure connection offers the server, as .NET's X509CertificateCollection. */
public class ConnectionSettings implements Iterable<Certificate>
{
	private final ArrayList<Certificate> certificates = new ArrayList<Certificate>();

	public void add(Certificate certificate)
	{
		certificates.add(certificate);
	}

	public int size()
	{
		return certificates.size();
	}

	public Certificate get(int index)
	{
		return certificates.get(index);
	}

	@Override
	public Iterator<Certificate> iterator()
	{
		return certificates.iterator();
	}
}
