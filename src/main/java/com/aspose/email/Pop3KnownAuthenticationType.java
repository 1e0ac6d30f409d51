package com.aspose.email;

/// This enumeration has a FlagsAttribute attribute that allows a bitwise combination of its member values.
public final class Pop3KnownAuthenticationType extends com.aspose.email.system.Enum {
	/// No authentication.
	public static final long None = 0L;
	/// The server uses `LOGIN' SASL mechanism.
	public static final long Login = 0x1L;
	/// The server recognizes OAuth2 authentication.
	public static final long OAUTH2 = 0x2L;
	/// The server recognizes NTLM ("NT Lan Manager") authentication.
	public static final long NTLM = 0x4L;
	/// The server uses the 'PLAIN' SASL mechanism.
	public static final long Plain = 0x8L;
	/// The server uses GSSAPI.
	public static final long GSSAPI = 0x10L;
	/// The server uses 'CRAM-MD5' SASL mechanism.
	public static final long CramMD5 = 0x20L;
	/// The server uses 'EXTERNAL' SASL mechanism.
	public static final long External = 0x40L;
	/// The server uses 'KERBEROS_V4' SASL mechanism.
	public static final long KerberosV4 = 0x80L;
	/// The server uses 'ANONYMOUS' SASL mechanism.
	public static final long Anonymous = 0x100L;
	/// The server uses 'DIGEST-MD5' SASL mechanism.
	public static final long DigestMD5 = 0x200L;
	// The server uses 'GSSSPNEGO' SASL mechanism.
	public static final long GSSSPNEGO = 0x400L;
	// The server uses 'OTP-MD4' SASL mechanism.
	public static final long OtpMd4 = 0x800L;
	// The server uses 'OTP-MD5' SASL mechanism.
	public static final long OtpMd5 = 0x1000L;
	// The server uses 'OTP-SHA1' SASL mechanism.
	public static final long OtpSha1 = 0x2000L;
	// The server uses 'SKEY' SASL mechanism.
	public static final long SKEY = 0x4000L;
	// The server uses 'PASS-DSS-SHA3DES1' SASL mechanism.
	public static final long PassDssSha3Des1 = 0x8000L;
	// The server uses 'SCRAM-SHA1' SASL mechanism.
	public static final long ScramSha1 = 0x10000L;
	// The server uses 'SCRAM-SHA1-PLUS' SASL mechanism.
	public static final long ScramSha1Plus = 0x20000L;
	// The server uses 'SCRAM-SHA-224' SASL mechanism.
	public static final long ScramSha224 = 0x40000L;
	// The server uses 'SCRAM-SHA-224-PLUS' SASL mechanism.
	public static final long ScramSha224Plus = 0x80000L;
	// The server uses 'SCRAM-SHA-256' SASL mechanism.
	public static final long ScramSha256 = 0x100000L;
	// The server uses 'SCRAM-SHA-256-PLUS' SASL mechanism.
	public static final long ScramSha256Plus = 0x200000L;
	// The server uses 'SCRAM-SHA-384' SASL mechanism.
	public static final long ScramSha384 = 0x400000L;
	// The server uses 'SCRAM-SHA-384-PLUS' SASL mechanism.
	public static final long ScramSha384Plus = 0x800000L;
	// The server uses 'SCRAM-SHA-512' SASL mechanism.
	public static final long ScramSha512 = 0x1000000L;
	// The server uses 'SCRAM-SHA-512-PLUS' SASL mechanism.
	public static final long ScramSha512Plus = 0x2000000L;
	// The server uses USER authentication.
	public static final long User = 0x10000000L;
	// The server uses APOP authentication.
	public static final long APOP = 0x20000000L;

	private Pop3KnownAuthenticationType() {
	}

	static {
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(Pop3KnownAuthenticationType.class, Long.class) {
			{
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x10L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x20L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x40L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x80L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x100L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x200L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x400L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x800L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x1000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x2000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x4000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x8000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x10000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x20000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x40000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x80000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x100000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x200000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x400000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x800000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x1000000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x2000000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x10000000L);
				addConstant(ResourceStringDecoder.decode(new byte[] {}), 0x20000000L);
			}
		});
	}
}
