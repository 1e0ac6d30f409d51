/*
 * Builds, parses and verifies CMS signed data over a byte payload, where the signature either
 * embeds the payload or is kept apart from it. Every method shares the fields content, detached
 * and signedData. decode or computeSignature fills signedData, and checkSignature and encode read
 * it, so one of the first two must run before either of the others. For a detached signature the
 * payload must be given to the constructor before decode, which pairs that payload with the
 * signature. findCertificate links each signer to a certificate carried in the message, and
 * checkChain extends that certificate to a root the runtime trusts.
 */
package com.aspose.email.internal.z;

import com.aspose.email.internal.aa.Certificate;
import com.aspose.email.internal.pkcs.CertificateEntry;
import com.aspose.email.system.exceptions.CryptographicException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertStore;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

/**
 * A CMS (PKCS #7) signed message, with the signature attached to its content or detached from
 * it, as .NET's SignedCms.
 */
public class SignedMessage
{
	private MessageContent content;
	/**
	 * True means the payload is left out of the encoding. decode resets it to match what it read.
	 */
	private boolean detached;
	private CMSSignedData signedData;

	public SignedMessage()
	{
		this(new MessageContent(new byte[0]), false);
	}

	public SignedMessage(MessageContent content, boolean detached)
	{
		this.content = content;
		this.detached = detached;
	}

	/** The signed content: the one given, or the one a decoded attached signature holds. */
	public MessageContent getContent()
	{
		return content;
	}

	/**
	 * Reads an encoded signed message. One that holds its content gives it; a detached one is
	 * taken as the signature of the content given.
	 */
	public void decode(byte[] encodedMessage)
	{
		try
		{
			CMSSignedData data = new CMSSignedData(encodedMessage);
			// Null when the encoding carries no payload, which is how a detached signature is
			// recognised.
			CMSTypedData signed = data.getSignedContent();
			if (signed == null)
			{
				// Re-parses the signature with the constructor's content as the signed bytes, so
				// later verification hashes that content. With the default constructor those bytes
				// are an empty array.
				data = new CMSSignedData(new CMSProcessableByteArray(content.getBytes()), encodedMessage);
				detached = true;
			}
			else
			{
				// The embedded payload is copied out, so getContent and any later computeSignature
				// use exactly the bytes that were signed.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				signed.write(bytes);
				content = new MessageContent(bytes.toByteArray());
				detached = false;
			}
			signedData = data;
		}
		catch (CMSException | IOException | IllegalArgumentException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	/**
	 * Verifies every signature with its signer's certificate; unless verifySignatureOnly, also
	 * the certificate's chain up to a root the runtime trusts. Throws when one fails.
	 */
	public void checkSignature(boolean verifySignatureOnly)
	{
		Collection<SignerInformation> signers = signedData.getSignerInfos().getSigners();
		// A message with no signer fails here instead of passing with nothing checked.
		if (signers.isEmpty())
		{
			throw new CryptographicException("The signed cryptographic message does not have a signer for the specified signer index.");
		}
		// Signers are checked in order and the first failure throws. A message passes only if
		// every signer has a carried certificate, a valid signature and, when asked, a trusted
		// chain.
		for (SignerInformation signer : signers)
		{
			X509Certificate certificate = findCertificate(signer);
			if (certificate == null)
			{
				throw new CryptographicException("Cannot find the original signer.");
			}
			try
			{
				// built from the key alone, so that the certificate's dates are not checked here
				if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(certificate.getPublicKey())))
				{
					throw new CryptographicException("Invalid signature.");
				}
				if (!verifySignatureOnly)
				{
					checkChain(certificate);
				}
			}
			catch (CMSException | OperatorCreationException e)
			{
				// Reached when verification itself fails with a CMS or operator error, not when a
				// signature simply does not match.
				throw new CryptographicException("The hash value is not correct.", e);
			}
			catch (GeneralSecurityException e)
			{
				// In this block only checkChain declares GeneralSecurityException, so this message
				// reports chain failures.
				throw new CryptographicException("A certificate chain could not be built to a trusted root authority.", e);
			}
		}
	}

	/** The signers, each with its certificate (null when the message does not carry it). */
	public SignerInfoList getSignerInfos()
	{
		SignerInfoList signerInfos = new SignerInfoList();
		if (signedData != null)
		{
			for (SignerInformation signer : signedData.getSignerInfos().getSigners())
			{
				X509Certificate certificate = findCertificate(signer);
				// A signer whose certificate is not carried still gets an entry, with a null
				// certificate, so the list has one entry per signer.
				signerInfos.add(new CertificateEntry(certificate == null ? null : new Certificate(certificate)));
			}
		}
		return signerInfos;
	}

	/**
	 * Signs the content with the signer's certificate and private key (SHA-256), adding the
	 * certificate to the message, and the signature to those already there.
	 */
	public void computeSignature(MessageSigner signer)
	{
		X509Certificate certificate = signer.getCertificate().getCertificate();
		PrivateKey key = signer.getCertificate().getPrivateKey();
		if (key == null)
		{
			throw new CryptographicException("A certificate with a private key is required.");
		}
		try
		{
			// The algorithm name is SHA256with followed by the key's algorithm, except that EC
			// maps to ECDSA. For example, an RSA key gives SHA256withRSA and an EC key gives
			// SHA256withECDSA.
			String algorithm = key.getAlgorithm();
			CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
			generator.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
					.build(new JcaContentSignerBuilder("SHA256with" + ("EC".equals(algorithm) ? "ECDSA" : algorithm)).build(key), certificate));
			// The signer's certificate is carried in the message so that checkSignature can find
			// it by signer identifier.
			generator.addCertificate(new JcaX509CertificateHolder(certificate));
			if (signedData != null)
			{
				// Earlier signers and certificates are copied in, so repeated calls add
				// co-signatures over the same content instead of replacing them.
				generator.addSigners(signedData.getSignerInfos());
				generator.addCertificates(signedData.getCertificates());
			}
			// The second argument embeds the payload only when the signature is attached.
			signedData = generator.generate(new CMSProcessableByteArray(content.getBytes()), !detached);
		}
		catch (CMSException | OperatorCreationException | GeneralSecurityException | IllegalArgumentException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	/** The message in DER. */
	public byte[] encode()
	{
		try
		{
			return signedData.getEncoded(ASN1Encoding.DER);
		}
		catch (IOException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	private X509Certificate findCertificate(SignerInformation signer)
	{
		// Only the first certificate that matches the signer identifier is used. A null result
		// means the message does not carry one.
		@SuppressWarnings("unchecked")
		Iterator<X509CertificateHolder> matches = signedData.getCertificates().getMatches(signer.getSID()).iterator();
		if (!matches.hasNext())
		{
			return null;
		}
		try
		{
			return new JcaX509CertificateConverter().getCertificate(matches.next());
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptographicException(e.getMessage(), e);
		}
	}

	private void checkChain(X509Certificate certificate) throws GeneralSecurityException
	{
		// Initialising the factory with a null KeyStore makes the default trust manager load the
		// runtime's default trusted roots, which become the anchors.
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init((KeyStore) null);
		Set<TrustAnchor> anchors = new HashSet<TrustAnchor>();
		for (TrustManager manager : factory.getTrustManagers())
		{
			if (manager instanceof X509TrustManager)
			{
				for (X509Certificate root : ((X509TrustManager) manager).getAcceptedIssuers())
				{
					anchors.add(new TrustAnchor(root, null));
				}
			}
		}
		List<X509Certificate> carried = new ArrayList<X509Certificate>();
		JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
		// A null selector matches every carried certificate, so all of them can serve as
		// intermediates.
		for (X509CertificateHolder holder : signedData.getCertificates().getMatches(null))
		{
			carried.add(converter.getCertificate(holder));
		}
		X509CertSelector target = new X509CertSelector();
		target.setCertificate(certificate);
		PKIXBuilderParameters parameters = new PKIXBuilderParameters(anchors, target);
		// Revocation is not checked, but each certificate in the chain must still be valid at the
		// current time.
		parameters.setRevocationEnabled(false);
		parameters.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(carried)));
		// Throws when no path from the signer's certificate to an anchor can be built. The built
		// path itself is not used.
		CertPathBuilder.getInstance("PKIX").build(parameters);
	}
}
