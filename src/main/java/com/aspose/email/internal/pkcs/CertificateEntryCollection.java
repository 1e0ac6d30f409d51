/*
 * An ordered, growable list of certificate entries; add appends, keeping duplicates and nulls, and
 * iteration follows insertion order.
 */
package com.aspose.email.internal.pkcs;

import java.util.ArrayList;
import java.util.Iterator;

/** The entries of a certificate store. */
public class CertificateEntryCollection implements Iterable<CertificateEntry>
{
	private final ArrayList<CertificateEntry> entries = new ArrayList<CertificateEntry>();

	public void add(CertificateEntry entry)
	{
		entries.add(entry);
	}

	public int size()
	{
		return entries.size();
	}

	@Override
	public Iterator<CertificateEntry> iterator()
	{
		// The list's own iterator, so its remove alters the collection.
		return entries.iterator();
	}
}
