package com.aspose.email.internal.aa;

import com.aspose.email.system.exceptions.CryptographicException;

import java.io.ByteArrayInputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * An X.509 certificate, with its private key when it came from a PKCS #12 file, as .NET's
 * X509Certificate2.
 */
public class Certificate
{
	private final X509Certificate certificate;
	private final PrivateKey privateKey;

	public Certificate(X509Certificate certificate)
	{
		this.certificate = certificate;
		this.privateKey = null;
	}

	/**
	 * Reads a PKCS #12 file (with the password) and takes its first entry that has a key, or
	 * reads a DER or PEM certificate.
	 */
	public Certificate(byte[] rawData, String password)
	{
		X509Certificate cert = null;
		PrivateKey key = null;
		try
		{
			KeyStore store = KeyStore.getInstance("PKCS12");
			// A null password is treated as an empty one.
			char[] secret = password == null ? new char[0] : password.toCharArray();
			store.load(new ByteArrayInputStream(rawData), secret);
			for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements(); )
			{
				String alias = aliases.nextElement();
				if (store.getCertificate(alias) instanceof X509Certificate)
				{
					// The key is read with the same password as the file.
					Key k = store.isKeyEntry(alias) ? store.getKey(alias, secret) : null;
					// The first certificate is taken unless a later one brings a private key while
					// the chosen one has none, so an entry with a key wins.
					if (cert == null || (key == null && k instanceof PrivateKey))
					{
						cert = (X509Certificate) store.getCertificate(alias);
						key = k instanceof PrivateKey ? (PrivateKey) k : null;
					}
				}
			}
		}
		catch (Exception notPkcs12)
		{
			// Any failure to read the data as PKCS #12, including a wrong password, falls back to
			// a single DER or PEM certificate, which carries no key.
			try
			{
				cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(rawData));
			}
			catch (Exception e)
			{
				throw new CryptographicException("Cannot find the requested object.", e);
			}
		}
		// A PKCS #12 file with no X.509 certificate entry ends here.
		if (cert == null)
		{
			throw new CryptographicException("Cannot find the requested object.");
		}
		this.certificate = cert;
		this.privateKey = key;
	}

	public X509Certificate getCertificate()
	{
		return certificate;
	}

	/** The private key; null when the certificate came without one. */
	public PrivateKey getPrivateKey()
	{
		return privateKey;
	}

	/**
	 * The subject: with simpleName its common name (the whole name when it has none), else its
	 * distinguished name.
	 */
	public String getSubjectName(boolean simpleName)
	{
		String dn = certificate.getSubjectX500Principal().getName();
		if (!simpleName)
		{
			return dn;
		}
		try
		{
			// The first CN wins when there are several; a name that LdapName can't parse is
			// returned whole.
			for (Rdn rdn : new LdapName(dn).getRdns())
			{
				if ("CN".equalsIgnoreCase(rdn.getType()))
				{
					return String.valueOf(rdn.getValue());
				}
			}
		}
		catch (InvalidNameException e)
		{
			// the whole name is given
		}
		return dn;
	}
}
