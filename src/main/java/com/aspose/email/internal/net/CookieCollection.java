/*
 * Holds HttpCookie objects in the order they were added, duplicates included, and gives them by
 * index, by count and by iteration; HttpResponse fills one from Set-Cookie headers.
 */
package com.aspose.email.internal.net;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The cookies a response set. */
public class CookieCollection implements Iterable<HttpCookie>
{
	private final List<HttpCookie> cookies = new ArrayList<HttpCookie>();

	public void add(HttpCookie cookie)
	{
		cookies.add(cookie);
	}

	public int size()
	{
		return cookies.size();
	}

	public HttpCookie get(int index)
	{
		return cookies.get(index);
	}

	@Override
	public Iterator<HttpCookie> iterator()
	{
		return cookies.iterator();
	}
}
