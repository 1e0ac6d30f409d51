package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Predefined authentication types.
/// </summary>
public final class ImapKnownAuthenticationType extends Enum {
    /// <summary>
    /// No authentication types.
    /// </summary>
    public static final long None = 0x000000000000;
    /// <summary>
    /// Login (network command) authentication type.
    /// </summary>
    public static final long Login = 0x000000000001;
    /// <summary>
    /// OAuth 2.0 authentication type.
    /// </summary>
    public static final long OAUTH2 = 0x000000000002;
    /// <summary>
    /// NTLM v1 or v2
    /// </summary>
    public static final long NTLM = 0x000000000004;
    /// <summary>
    /// Plain authentication types.
    /// </summary>
    public static final long Plain = 0x000000000008;
    /// <summary>
    /// GSSAPI authentication types.
    /// </summary>
    public static final long GSSAPI = 0x000000000010;
    /// <summary>
    /// Cram-MD5 authentication types.
    /// </summary>
    public static final long CramMD5 = 0x000000000020;
    /// <summary>
    /// External authentication types.
    /// </summary>
    public static final long External = 0x000000000040;
    /// <summary>
    /// Kerberos authentication types.
    /// </summary>
    public static final long KerberosV4 = 0x000000000080;
    /// <summary>
    /// Anonymous users authentication types (does not typically require a password or passphrase).
    /// </summary>
    public static final long Anonymous = 0x000000000100;
    /// <summary>
    /// Digest-MD5 authentication types.
    /// </summary>
    public static final long DigestMD5 = 0x000000000200;
    public static final long GSSSPNEGO = 0x000000000400;
    /// <summary>
    /// OTP-MD4 authentication types.
    /// </summary>
    public static final long OtpMd4 = 0x000000000800;
    /// <summary>
    /// OTP-MD5 authentication types.
    /// </summary>
    public static final long OtpMd5 = 0x000000001000;
    /// <summary>
    /// OTP-SHA-1 authentication types.
    /// </summary>
    public static final long OtpSha1 = 0x000000002000;
    /// <summary>
    /// SKEY authentication types.
    /// </summary>
    public static final long SKEY = 0x000000004000;
    /// <summary>
    /// DSS-3Des authentication types.
    /// </summary>
    public static final long PassDssSha3Des1 = 0x000000008000;
    /// <summary>
    /// SCRAM-SHA-1 authentication type.
    /// </summary>
    public static final long ScramSha1 = 0x000000010000;
    /// <summary>
    /// SCRAM-SHA-1-PLUS authentication type.
    /// </summary>
    public static final long ScramSha1Plus = 0x000000020000;
    /// <summary>
    /// SCRAM-SHA-224 authentication type.
    /// </summary>
    public static final long ScramSha224 = 0x000000040000;
    /// <summary>
    /// SCRAM-SHA-224-PLUS authentication type.
    /// </summary>
    public static final long ScramSha224Plus = 0x000000080000;
    /// <summary>
    /// SCRAM-SHA-256 authentication type.
    /// </summary>
    public static final long ScramSha256 = 0x000000100000;
    /// <summary>
    /// SCRAM-SHA-256-PLUS authentication type.
    /// </summary>
    public static final long ScramSha256Plus = 0x000000200000;
    /// <summary>
    /// SCRAM-SHA-384 authentication type.
    /// </summary>
    public static final long ScramSha384 = 0x000000400000;
    /// <summary>
    /// SCRAM-SHA-384-PLUS authentication type.
    /// </summary>
    public static final long ScramSha384Plus = 0x000000800000;
    /// <summary>
    /// SCRAM-SHA-512 authentication type.
    /// </summary>
    public static final long ScramSha512 = 0x000001000000;
    /// <summary>
    /// SCRAM-SHA-512-PLUS authentication type.
    /// </summary>
    public static final long ScramSha512Plus = 0x000002000000;
    /// <summary>
    /// Login (IMAP command) authentication type.
    /// </summary>
    public static final long ImapLogin = 0x000010000000;

    static {
        register(new FlaggedEnum(ImapKnownAuthenticationType.class, Long.class) {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x4L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x8L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x10L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x20L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x40L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x80L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x100L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x200L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x400L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x800L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x1000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x4000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x8000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x10000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x20000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x40000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x80000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x100000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x200000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x400000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x800000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x1000000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2000000L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x10000000L);
            }
        });
    }

    private ImapKnownAuthenticationType() {
    }
}
