/*
 * Encrypts a byte payload into CMS enveloped data for one certificate holder, and reads such data
 * back by decrypting it with a matching private key. Two fields hold the state: content has the
 * plain bytes, and envelopedData has the parsed or newly built structure. To send, call encrypt
 * and then encode. To receive, call decode and then a decrypt overload; getContent then returns
 * the recovered bytes. Each decrypt overload leads to the private decrypt, which adds the keys
 * from personalKeys and tries them against the message's key-transport recipients.
 */
package com.aspose.email.internal.z;

import com.aspose.email.internal.aa.Certificate;
import com.aspose.email.internal.aa.CertificateCollection;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.KeyTransRecipientInformation;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;

/**
 * A CMS (PKCS #7) enveloped message: content encrypted for the holders of given certificates,
 * as .NET's EnvelopedCms.
 */
public class EnvelopedMessage
{
	private MessageContent content;
	/**
	 * Null until decode or encrypt runs. Both encode and decrypt dereference it, so one of those
	 * two must come first.
	 */
	private CMSEnvelopedData envelopedData;

	public EnvelopedMessage()
	{
		this(new MessageContent(new byte[0]));
	}

	public EnvelopedMessage(MessageContent content)
	{
		this.content = content;
	}

	/** The content: the one given, or the one decrypted. */
	public MessageContent getContent()
	{
		return content;
	}

	/**
	 * Only parses the message; content keeps its old value until a decrypt call succeeds. An
	 * IllegalArgumentException from parsing is also wrapped as a CryptographicException.
	 */
	public void decode(byte[] encodedMessage)
	{
		try
		{
			envelopedData = new CMSEnvelopedData(encodedMessage);
		}
		catch (CMSException | IllegalArgumentException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	/** Decrypts with a key of the user's personal certificate store, where the platform has one. */
	public void decrypt()
	{
		decrypt(new LinkedHashMap<X509Certificate, PrivateKey>());
	}

	/** Decrypts with a key of the certificates given, or else of the user's personal store. */
	public void decrypt(CertificateCollection extraStore)
	{
		Map<X509Certificate, PrivateKey> keys = new LinkedHashMap<X509Certificate, PrivateKey>();
		// Certificates without a private key are skipped, because they cannot unwrap a content
		// key.
		for (Certificate certificate : extraStore)
		{
			if (certificate.getPrivateKey() != null)
			{
				keys.put(certificate.getCertificate(), certificate.getPrivateKey());
			}
		}
		decrypt(keys);
	}

	/** Encrypts the content (AES-256) for the recipient's certificate. */
	public void encrypt(MessageRecipient recipient)
	{
		try
		{
			CMSEnvelopedDataGenerator generator = new CMSEnvelopedDataGenerator();
			// A fresh generator is built on each call, so a second encrypt replaces the earlier
			// envelope rather than adding a recipient.
			generator.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(recipient.getCertificate().getCertificate()));
			envelopedData = generator.generate(new CMSProcessableByteArray(content.getBytes()),
					new JceCMSContentEncryptorBuilder(CMSAlgorithm.AES256_CBC).build());
		}
		catch (CMSException | GeneralSecurityException | IllegalArgumentException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	public byte[] encode()
	{
		try
		{
			return envelopedData.getEncoded();
		}
		catch (IOException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	private void decrypt(Map<X509Certificate, PrivateKey> keys)
	{
		// Personal-store keys are added after the given ones, so given certificates are tried
		// first. A certificate that is in both keeps its place in the order but takes the store's
		// private key.
		keys.putAll(personalKeys());
		try
		{
			// Recipients are scanned in message order and keys in insertion order. The first
			// recipient whose identifier matches a certificate is decrypted and the search stops.
			// Recipients that are not key-transport are skipped.
			for (RecipientInformation recipient : envelopedData.getRecipientInfos().getRecipients())
			{
				if (recipient instanceof KeyTransRecipientInformation)
				{
					for (Map.Entry<X509Certificate, PrivateKey> key : keys.entrySet())
					{
						if (recipient.getRID().match(new JcaX509CertificateHolder(key.getKey())))
						{
							content = new MessageContent(recipient.getContent(new JceKeyTransEnvelopedRecipient(key.getValue())));
							return;
						}
					}
				}
			}
		}
		catch (CMSException | GeneralSecurityException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
		// Reached when no key matched any key-transport recipient, which includes the case of an
		// empty key map.
		throw new CryptographicException("The enveloped-data message does not contain the specified recipient.");
	}

	/** The certificates with private keys of the user's personal store (Windows only). */
	private static Map<X509Certificate, PrivateKey> personalKeys()
	{
		Map<X509Certificate, PrivateKey> keys = new LinkedHashMap<X509Certificate, PrivateKey>();
		try
		{
			// Where this keystore type does not exist, getInstance throws and the catch below
			// returns an empty map.
			KeyStore store = KeyStore.getInstance("Windows-MY");
			store.load(null, null);
			for (Enumeration<String> aliases = store.aliases(); aliases.hasMoreElements(); )
			{
				String alias = aliases.nextElement();
				// Entries are read with no password. A failure on any entry ends the whole scan,
				// but the entries found before it are kept.
				Key key = store.isKeyEntry(alias) ? store.getKey(alias, null) : null;
				if (key instanceof PrivateKey && store.getCertificate(alias) instanceof X509Certificate)
				{
					keys.put((X509Certificate) store.getCertificate(alias), (PrivateKey) key);
				}
			}
		}
		catch (GeneralSecurityException | IOException e)
		{
			// no personal store on this platform
		}
		return keys;
	}
}
