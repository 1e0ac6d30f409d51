/*
 * Builds a java.net.URI from lenient text. parse first rewrites drive-letter and UNC paths to file
 * URIs, then escapes and retries if the plain parse fails, and the constructor checks the
 * requested kind. Every part accessor goes through absolute, which throws for a relative URI.
 * getAbsoluteUri gives the escaped form, toString decodes its percent runs as UTF-8, and
 * getLocalPath turns file URIs back into Windows paths. Equality and hashing follow the parsed
 * URI, while the untouched text is kept for getOriginalString.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.UriFormatException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

/**
 * A URI as .NET's Uri: absolute or relative (the kind is 0 either, 1 absolute, 2 relative),
 * read leniently (characters a URI may not hold are escaped, Windows and UNC paths become
 * file URIs), with the parts .NET gives.
 */
public class InternalUri
{
	public static final String SCHEME_HTTP = "http";
	public static final String SCHEME_HTTPS = "https";

	private final String original;
	private final URI uri;

	public InternalUri(String uriString)
	{
		// Kind 1 requires an absolute URI, so relative text throws here.
		this(uriString, 1);
	}

	public InternalUri(String uriString, int kind)
	{
		if (uriString == null)
		{
			throw new ArgumentNullException("uriString");
		}
		URI u = parse(uriString);
		// Kind 1 demands an absolute URI and kind 2 a relative one; 0, or any other kind, accepts
		// either.
		if (u == null || (kind == 1 && !u.isAbsolute()) || (kind == 2 && u.isAbsolute()))
		{
			throw new UriFormatException("Invalid URI: The format of the URI could not be determined.");
		}
		this.original = uriString;
		this.uri = u;
	}

	private static URI parse(String s)
	{
		// Only this trimmed copy is parsed; the original field keeps the text as it was given.
		String t = s.trim();
		if (t.length() == 0)
		{
			return null;
		}
		if (t.matches("[A-Za-z]:[\\\\/].*"))
		{
			t = "file:///" + t.replace('\\', '/');
		}
		else if (t.startsWith("\\\\"))
		{
			t = "file:" + t.replace('\\', '/');
		}
		try
		{
			return new URI(t);
		}
		catch (URISyntaxException e)
		{
			// The escaped retry runs only when the plain parse fails. If the retry fails too, null
			// makes the constructor throw UriFormatException.
			try
			{
				return new URI(escape(t));
			}
			catch (URISyntaxException e2)
			{
				return null;
			}
		}
	}

	/** Percent-escapes (as UTF-8) every character that a URI may not hold as it is. */
	private static String escape(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// A '%' with two hex digits after it is kept as it is, so escapes already present are
			// not turned into %25.
			boolean hexEscape = c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0;
			if (hexEscape || (c < 128 && (Character.isLetterOrDigit(c) || "-._~:/?#[]@!$&'()*+,;=".indexOf(c) >= 0)))
			{
				sb.append(c);
				continue;
			}
			// A surrogate pair is encoded together so that UTF-8 gives its single four-byte form;
			// for example, "é" becomes %C3%A9 and a space becomes %20.
			int end = Character.isHighSurrogate(c) && i + 1 < s.length() ? i + 2 : i + 1;
			for (byte b : s.substring(i, end).getBytes(StandardCharsets.UTF_8))
			{
				// Masking with 0xF after the shift drops the sign bits of bytes above 127.
				sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16))).append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
			}
			// Skips the low surrogate that was already encoded with its pair.
			i = end - 1;
		}
		return sb.toString();
	}

	public static boolean tryCreate(String uriString, int kind, InternalUri[] result)
	{
		try
		{
			// Null text gives false without an exception; any RuntimeException from construction
			// also gives false. result needs at least one slot.
			result[0] = uriString == null ? null : new InternalUri(uriString, kind);
		}
		catch (RuntimeException e)
		{
			result[0] = null;
		}
		return result[0] != null;
	}

	/** Whether the text is a URI of that kind as it stands, with no character to escape. */
	public static boolean isWellFormedUriString(String uriString, int kind)
	{
		if (uriString == null || uriString.length() == 0 || !uriString.trim().equals(uriString))
		{
			return false;
		}
		try
		{
			URI u = new URI(uriString);
			// Kind 1 needs an absolute URI; any kind other than 0 or 1 needs a relative one.
			return kind == 0 || (kind == 1) == u.isAbsolute();
		}
		catch (URISyntaxException e)
		{
			return false;
		}
	}

	public static boolean isValidUri(String uriString, int kind)
	{
		return isWellFormedUriString(uriString, kind);
	}

	public static boolean isValid(String uriString, int kind)
	{
		return isWellFormedUriString(uriString, kind);
	}

	public static InternalUri fromUri(URI value)
	{
		// Kind 0, so both absolute and relative Java URIs convert.
		return value == null ? null : new InternalUri(value.toString(), 0);
	}

	public static InternalUri fromJava(URI value)
	{
		return fromUri(value);
	}

	public static URI toUri(InternalUri value)
	{
		return value == null ? null : value.uri;
	}

	public static URI toJava(InternalUri value)
	{
		return toUri(value);
	}

	/**
	 * The guard for every part accessor: a relative URI throws InvalidOperationException.
	 */
	private URI absolute()
	{
		if (!uri.isAbsolute())
		{
			throw new InvalidOperationException("This operation is not supported for a relative URI.");
		}
		return uri;
	}

	public boolean isAbsoluteUri()
	{
		return uri.isAbsolute();
	}

	public boolean isAbsolute()
	{
		return uri.isAbsolute();
	}

	public String getScheme()
	{
		return absolute().getScheme().toLowerCase(java.util.Locale.ROOT);
	}

	public boolean isFile()
	{
		return "file".equals(getScheme());
	}

	public String getHost()
	{
		String host = absolute().getHost();
		// A URI with no server host, such as mailto, gives "" rather than null.
		return host == null ? "" : host;
	}

	public int getPort()
	{
		int port = absolute().getPort();
		return port != -1 ? port : defaultPort(getScheme());
	}

	public boolean isDefaultPort()
	{
		int port = absolute().getPort();
		return port == -1 || port == defaultPort(getScheme());
	}

	private static int defaultPort(String scheme)
	{
		switch (scheme)
		{
			case "http":
			case "ws":
				return 80;
			case "https":
			case "wss":
				return 443;
			case "ftp":
				return 21;
			case "mailto":
				return 25;
			case "news":
			case "nntp":
				return 119;
			case "gopher":
				return 70;
			case "ldap":
				return 389;
			default:
				return -1;
		}
	}

	/** The escaped absolute URI; a server URI with no path gets "/". */
	public String getAbsoluteUri()
	{
		URI u = absolute();
		if (!u.isOpaque() && u.getRawAuthority() != null && (u.getRawPath() == null || u.getRawPath().length() == 0))
		{
			return u.getScheme() + "://" + u.getRawAuthority() + "/"
				+ (u.getRawQuery() != null ? "?" + u.getRawQuery() : "")
				+ (u.getRawFragment() != null ? "#" + u.getRawFragment() : "");
		}
		// toASCIIString escapes any non-ASCII characters as UTF-8.
		return u.toASCIIString();
	}

	/** The query with its leading '?', or "" when there is none. */
	public String getQuery()
	{
		String q = absolute().getRawQuery();
		return q == null ? "" : "?" + q;
	}

	/** The escaped path; "/" when the URI has none. */
	public String getAbsolutePath()
	{
		String path = absolute().getRawPath();
		return path == null || path.length() == 0 ? "/" : path;
	}

	/** The path cut after each '/': "/a/b/c" gives "/", "a/", "b/", "c". */
	public String[] getSegments()
	{
		String path = absolute().getRawPath();
		if (path == null || path.length() == 0)
		{
			path = "/";
		}
		java.util.ArrayList<String> segments = new java.util.ArrayList<String>();
		int start = 0;
		for (int i = 0; i < path.length(); i++)
		{
			if (path.charAt(i) == '/')
			{
				// Each segment keeps its trailing slash, so "/a/" gives "/" and "a/".
				segments.add(path.substring(start, i + 1));
				start = i + 1;
			}
		}
		// Adds the final part only when the path does not end in '/'.
		if (start < path.length())
		{
			segments.add(path.substring(start));
		}
		return segments.toArray(new String[0]);
	}

	/** The unescaped path; for a file URI the path of the file system (C:\dir\file, \\host\share\file). */
	public String getLocalPath()
	{
		URI u = absolute();
		// getPath is the decoded path, so %20 comes back as a space.
		String path = u.getPath() == null ? "" : u.getPath();
		if ("file".equalsIgnoreCase(u.getScheme()))
		{
			if (u.getHost() != null && u.getHost().length() > 0)
			{
				return "\\\\" + u.getHost() + path.replace('/', '\\');
			}
			if (path.matches("/[A-Za-z]:.*"))
			{
				// "/C:/dir/f" loses its leading slash and becomes "C:\dir\f".
				return path.substring(1).replace('/', '\\');
			}
		}
		return path;
	}

	public String getOriginalString()
	{
		return original;
	}

	/** The text the URI was made from, as it was given. */
	public String toRawString()
	{
		return original;
	}

	public String getInlineReference()
	{
		return original;
	}

	/** The URI unescaped, as .NET's Uri.ToString gives it. */
	@Override
	public String toString()
	{
		// A relative URI gives back its text exactly as it was passed in.
		if (!uri.isAbsolute())
		{
			return original;
		}
		StringBuilder sb = new StringBuilder();
		String abs = getAbsoluteUri();
		for (int i = 0; i < abs.length(); i++)
		{
			char c = abs.charAt(i);
			if (c == '%' && i + 2 < abs.length())
			{
				int j = i;
				java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
				// Gathers a whole run of consecutive escapes so that multi-byte UTF-8 decodes as
				// one character: "%C3%A9" gives "é".
				while (j + 2 < abs.length() && abs.charAt(j) == '%' && Character.digit(abs.charAt(j + 1), 16) >= 0 && Character.digit(abs.charAt(j + 2), 16) >= 0)
				{
					bytes.write(Integer.parseInt(abs.substring(j + 1, j + 3), 16));
					j += 3;
				}
				// A '%' that is not followed by two hex digits is copied as a plain character.
				if (j > i)
				{
					sb.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
					i = j - 1;
					continue;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Compares the parsed URIs with java.net.URI equality, not the original text.
		return obj instanceof InternalUri && ((InternalUri) obj).uri.equals(uri);
	}

	@Override
	public int hashCode()
	{
		return uri.hashCode();
	}
}
