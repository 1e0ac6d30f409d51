/*
 * Builds the NTLM messages a client sends. getOutputToken gives a negotiate message until
 * setInputToken supplies the server's challenge, then an authenticate message. Authenticating
 * validates the challenge header and takes the server flags, server challenge and any target info.
 * It keys NTLMv2 with MD4 of the password, then HMAC-MD5 of the upper-cased user plus domain, and
 * packs the responses and names. reset makes the next output a negotiate message again.
 */
package com.aspose.email.internal.security;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.aspose.email.system.exceptions.AuthenticationException;

/**
 * The client side of an NTLM exchange: with no input token the output is the negotiate message;
 * with the server's challenge as input it is the authenticate message, answered with NTLMv2.
 */
public class SecurityContext
{
	private static final byte[] SIGNATURE = {'N', 'T', 'L', 'M', 'S', 'S', 'P', 0};
	// unicode, OEM, request target, NTLM, always sign, extended session security, 128 and 56 bit
	private static final int NEGOTIATE_FLAGS = 0x00000001 | 0x00000002 | 0x00000004 | 0x00000200 | 0x00008000 | 0x00080000 | 0x20000000 | 0x80000000;

	private final int flags;
	private final String serviceName;
	private final String domain;
	private final String userName;
	private final String password;
	private byte[] inputToken;

	SecurityContext(int flags, String serviceName, String domain, String userName, String password)
	{
		this.flags = flags;
		this.serviceName = serviceName;
		this.domain = domain == null ? "" : domain;
		this.userName = userName == null ? "" : userName;
		this.password = password == null ? "" : password;
	}

	/** Forgets the token of the last step. */
	public void reset()
	{
		inputToken = null;
	}

	/** The token the server sent; null before the first step. */
	public void setInputToken(byte[] token)
	{
		inputToken = token;
	}

	public byte[] getOutputToken()
	{
		// An empty token counts as none, so an empty reply also yields a fresh negotiate message.
		return inputToken == null || inputToken.length == 0 ? negotiate() : authenticate(inputToken);
	}

	private static byte[] negotiate()
	{
		// The 32 bytes hold the signature, type 1 and the flags, then empty domain and workstation
		// fields pointing at the message's end.
		byte[] m = new byte[32];
		System.arraycopy(SIGNATURE, 0, m, 0, 8);
		putInt(m, 8, 1);
		putInt(m, 12, NEGOTIATE_FLAGS);
		putBuffer(m, 16, 0, 32);
		putBuffer(m, 24, 0, 32);
		return m;
	}

	private byte[] authenticate(byte[] challenge)
	{
		// A challenge shorter than 32 bytes, not of type 2, or without the signature throws
		// AuthenticationException.
		if (challenge.length < 32 || getInt(challenge, 8) != 2)
		{
			throw new AuthenticationException("The server did not send an NTLM challenge.");
		}
		for (int i = 0; i < 8; i++)
		{
			if (challenge[i] != SIGNATURE[i])
			{
				throw new AuthenticationException("The server did not send an NTLM challenge.");
			}
		}
		int serverFlags = getInt(challenge, 20);
		byte[] serverChallenge = slice(challenge, 24, 8);
		byte[] targetInfo = new byte[0];
		// Target info is taken only when the challenge reaches its field and the stated length and
		// offset fit inside it; otherwise the blob carries none.
		if (challenge.length >= 48)
		{
			int length = getShort(challenge, 40);
			int offset = getInt(challenge, 44);
			if (length > 0 && offset + length <= challenge.length)
			{
				targetInfo = slice(challenge, offset, length);
			}
		}

		byte[] clientChallenge = new byte[8];
		new SecureRandom().nextBytes(clientChallenge);
		byte[] ntHash = Md4.digest(unicode(password));
		// Only the user name is upper-cased, and with the root locale, so the key never depends on
		// the default locale.
		byte[] v2Hash = hmac(ntHash, unicode(userName.toUpperCase(Locale.ROOT) + domain));

		// the NTLMv2 blob: version, reserved, time (100 ns since 1601), client challenge, reserved, target info, reserved
		byte[] blob = new byte[28 + targetInfo.length + 4];
		// Both version bytes are 1; bytes 2 to 7, 24 to 27 and the final four stay zero.
		blob[0] = 1;
		blob[1] = 1;
		// Shifts Unix milliseconds to the 1601 epoch, then scales them to 100 ns ticks.
		long time = (System.currentTimeMillis() + 11644473600000L) * 10000L;
		for (int i = 0; i < 8; i++)
		{
			blob[8 + i] = (byte) (time >>> (8 * i));
		}
		System.arraycopy(clientChallenge, 0, blob, 16, 8);
		System.arraycopy(targetInfo, 0, blob, 28, targetInfo.length);

		// The NT response is this proof followed by the blob; the LM response is HMAC over both
		// challenges followed by the client challenge.
		byte[] proof = hmac(v2Hash, concat(serverChallenge, blob));
		byte[] ntResponse = concat(proof, blob);
		byte[] lmResponse = concat(hmac(v2Hash, concat(serverChallenge, clientChallenge)), clientChallenge);

		byte[] domainBytes = unicode(domain);
		byte[] userBytes = unicode(userName);
		byte[] workstation = new byte[0];
		// Payloads follow a 64-byte header in the order domain, user, workstation, LM, NT; each
		// header field records its length and offset.
		int offset = 64;
		byte[] m = new byte[offset + domainBytes.length + userBytes.length + workstation.length + lmResponse.length + ntResponse.length];
		System.arraycopy(SIGNATURE, 0, m, 0, 8);
		putInt(m, 8, 3);
		int at = offset;
		at = place(m, 28, domainBytes, at);
		at = place(m, 36, userBytes, at);
		at = place(m, 44, workstation, at);
		at = place(m, 12, lmResponse, at);
		at = place(m, 20, ntResponse, at);
		putBuffer(m, 52, 0, at);
		// Keeps the flags both sides named and always sets bit 0x00000001.
		putInt(m, 60, (serverFlags & NEGOTIATE_FLAGS) | 0x00000001);
		return m;
	}

	/**
	 * Fills the descriptor with data's length and the offset at, copies data there, and returns
	 * the offset just past it.
	 */
	private static int place(byte[] m, int field, byte[] data, int at)
	{
		putBuffer(m, field, data.length, at);
		System.arraycopy(data, 0, m, at, data.length);
		return at + data.length;
	}

	private static byte[] hmac(byte[] key, byte[] data)
	{
		try
		{
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key, "HmacMD5"));
			return mac.doFinal(data);
		}
		catch (GeneralSecurityException e)
		{
			throw new AuthenticationException("NTLM authentication is not available: " + e.getMessage(), e);
		}
	}

	private static byte[] unicode(String s)
	{
		return s.getBytes(StandardCharsets.UTF_16LE);
	}

	private static byte[] concat(byte[] a, byte[] b)
	{
		byte[] r = new byte[a.length + b.length];
		System.arraycopy(a, 0, r, 0, a.length);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	private static byte[] slice(byte[] a, int offset, int length)
	{
		byte[] r = new byte[length];
		System.arraycopy(a, offset, r, 0, length);
		return r;
	}

	private static void putBuffer(byte[] m, int field, int length, int offset)
	{
		// The 8-byte descriptor holds the 16-bit length twice, as length and maximum, then a
		// 32-bit offset; only the length's low 16 bits are kept.
		m[field] = (byte) length;
		m[field + 1] = (byte) (length >>> 8);
		m[field + 2] = (byte) length;
		m[field + 3] = (byte) (length >>> 8);
		putInt(m, field + 4, offset);
	}

	private static void putInt(byte[] m, int at, int value)
	{
		for (int i = 0; i < 4; i++)
		{
			m[at + i] = (byte) (value >>> (8 * i));
		}
	}

	private static int getInt(byte[] m, int at)
	{
		return (m[at] & 0xFF) | (m[at + 1] & 0xFF) << 8 | (m[at + 2] & 0xFF) << 16 | (m[at + 3] & 0xFF) << 24;
	}

	private static int getShort(byte[] m, int at)
	{
		return (m[at] & 0xFF) | (m[at + 1] & 0xFF) << 8;
	}
}
