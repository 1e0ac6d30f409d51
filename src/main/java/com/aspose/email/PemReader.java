/*
 * Loads an RSA private key from PEM text holding a DER-encoded RSA key. Both public entry points,
 * an InputStream or a file path, feed loadPrivateKey. It strips two marker strings, base64-decodes
 * the rest and checks the sequence and version header. It then reads eight integers in order with
 * readAsn1Length and imports them into an RSACryptoServiceProvider. Unexpected header bytes make
 * it return null rather than throw.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.n.FileStreamFactory;
import com.aspose.email.internal.y.RsaKeyParameters;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.InputStream;

public class PemReader
{
	public static RSACryptoServiceProvider getPrivateKey(InputStream pem)
	{
	    return loadPrivateKey(Stream.fromJava(pem));
	}

	/**
	 * A null or zero-length stream is rejected before any reading; after that all parsing runs on
	 * the decoded bytes in memory.
	 */
	static RSACryptoServiceProvider loadPrivateKey(Stream pem)
	{
	    byte[] privkey;
	    if (pem == null)
	        throw new ArgumentNullException(zblb.a(new byte[]{}));
	    if (pem.getLength() == 0)
			throw new ArgumentException(zblb.a(new byte[]{}));
	
	    String str = new StreamReader(pem).readToEnd();
	
	    final String firstToRemove = zblb.a(new byte[]{});
	    final String secondToRemove = zblb.a(new byte[]{});
	
		// Both marker strings are removed wherever they occur, not only at the ends, before the
		// rest is treated as base64.
		str = StringHelper.replace(StringHelper.replace(str, firstToRemove, ""), secondToRemove, "");
	
	    privkey = Booleans.fromBase64String(StringHelper.trim(str, new char[] {}));
	
		BinaryReader reader = new BinaryReader(new MemoryStream(privkey));
		try
		{
	        // read leading sequence
	        int twobytes = reader.readUInt16();
	        // The sequence tag and its length prefix are read as one little-endian value. 0x8130
	        // means bytes 30 81 with one length byte, and 0x8230 means 30 82 with two; the length
	        // is skipped.
	        if ((twobytes & 0xffff) == 0x8130)
	        {
	            reader.readByte();
	        }
	        else if ((twobytes & 0xffff) == 0x8230)
	        {
	            reader.readInt16();
	        }
	        else
	        {
				return null;
	        }
	        // version number
	        twobytes = reader.readUInt16();
	        // The version must be bytes 02 01, an integer of length one, followed by a 00 value
	        // byte; anything else yields null.
	        if ((twobytes & 0xffff) != 0x0102)
	        {
				return null;
	        }
			byte byt = reader.readByte();
	        if ((byt & 0xff) != 0x00)
	        {
				return null;
	        }
	        // all private key components are Integer sequences
	        int elems = readAsn1Length(reader);
			// The fields are read in the fixed order modulus, public exponent, private exponent,
			// p, q, dp, dq and inverse q.
			byte[] Modulus = reader.readBytes(elems);
			elems = readAsn1Length(reader);
			byte[] E = reader.readBytes(elems);
			elems = readAsn1Length(reader);
			byte[] D = reader.readBytes(elems);
			elems = readAsn1Length(reader);
			byte[] P = reader.readBytes(elems);
			elems = readAsn1Length(reader);
			byte[] Q = reader.readBytes(elems);
			elems = readAsn1Length(reader);
			byte[] DP = reader.readBytes(elems);
			elems = readAsn1Length(reader);
			byte[] DQ = reader.readBytes(elems);
			elems = readAsn1Length(reader);
			byte[] IQ = reader.readBytes(elems);
	
			RSACryptoServiceProvider rsa = new RSACryptoServiceProvider();
	        RsaKeyParameters RSAparams = new RsaKeyParameters();
	        RSAparams.modulus = Modulus;
	        RSAparams.exponent = E;
	        RSAparams.privateExponent = D;
	        RSAparams.p = P;
	        RSAparams.q = Q;
	        RSAparams.dp = DP;
	        RSAparams.dq = DQ;
	        RSAparams.inverseQ = IQ;
			rsa.importParameters(RSAparams.toRsaParameters());
			return rsa;
	    }
	    finally
	    {
	        // The reader is disposed whether parsing succeeds, returns null or throws.
	        if (reader != null)
	            reader.dispose();
	    }
	}

	/**
	 * A null path or missing file raises an exception before any stream is opened. The stream is
	 * disposed after loading in all cases.
	 */
	public static RSACryptoServiceProvider getPrivateKey(String path)
	{
	    if (path == null)
			throw new ArgumentNullException(zblb.a(new byte[]{}));
	    if (!FileStreamFactory.exists(path))
			throw new FileNotFoundException(zblb.a(new byte[]{}));
	
	    FileStream fs = new FileStream(path, 3);
	    try
		{
			return loadPrivateKey(fs);
	    }
	    finally
		{
			if (fs != null)
			{
				fs.dispose();
			}
		}
	}

	/**
	 * Returns the count of value bytes left after leading zeros and leaves the stream on the first
	 * nonzero byte. A tag other than 0x02 returns 0 after consuming only the tag.
	 */
	private static int readAsn1Length(BinaryReader reader)
	{
	    int count = 0;
	    byte byt = reader.readByte();

	    if ((byt & 0xff) != 0x02) // Integer type
	        return count;
	    byt = reader.readByte(); // data size in next byte

	    // 0x81 means one length byte follows and 0x82 means two, high byte first. Any other byte
	    // is itself the length.
	    if ((byt & 0xff) == 0x81)
	    {
	        count = reader.readByte() & 0xff;
	    }
	    else if ((byt & 0xff) == 0x82)
	    {
			byte hi = reader.readByte();
			byte lo = reader.readByte();
			// The bytes are placed low then high for little-endian toInt32, so hi 0x01 and lo 0x00
			// give 256.
			count = BitConverter.toInt32(new byte[] { lo, hi, 0, 0 }, 0);
	    }
	    else
	    {
	        count = byt & 0xff;
	    }

	    // skip leading zero bytes of the value
	    while ((reader.readByte() & 0xff) == 0x00)
	    {
	        count -= 1;
	    }
	    // The loop also consumed the first nonzero byte, so seeking back one byte restores it. For
	    // example, 02 81 81 00 C3 gives 129, minus one zero, so 128, with C3 next.
	    reader.getBaseStream().seek(-1L, 1);
	    return count;
	}
}
