package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 <p>Defines the type of authentication used.</p>
*/
public final class SmtpKnownAuthenticationType extends Enum
{   static
    {
        register(new FlaggedEnum(SmtpKnownAuthenticationType.class, Long.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.None);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.Login);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.OAUTH2);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.NTLM);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.Plain);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.GSSAPI);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.CramMD5);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.External);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.KerberosV4);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.Anonymous);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.DigestMD5);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.GSSSPNEGO);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.OtpMd4);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.OtpMd5);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.OtpSha1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.SKEY);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.PassDssSha3Des1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha1Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha224);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha224Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha256);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha256Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha384);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha384Plus);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha512);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), SmtpKnownAuthenticationType.ScramSha512Plus);
            }
        });
    }

    private SmtpKnownAuthenticationType()
    {
    }
	/** 
	 No known type found.
	*/
	
	public static final long None = 0L;
    /** 
	 Plain text authentication.
	*/
	
	
	public static final long Login = 1L;
    /** 
	 Simple Authentication and Security Layer (SASL) mechanism using OAuth 2.0 token
	*/
	
	public static final long OAUTH2 = 2L;
    /** 
	 NTLM authentication.
	*/
	
	public static final long NTLM = 4L;
    /** 
	 Protocol for transmitting authentication information for internal use over insecure connections.
	*/
	
	public static final long Plain = 8L;
    /** 
	 Provides a security framework for client/server applications.
	*/
	
	public static final long GSSAPI = 16L;
    /** 
	 Authentication through a Message Digest challenge/response.
	*/
	
	public static final long CramMD5 = 32L;
    /** 
	 Authentication performed by lower level protocols.
	*/
	
	public static final long External = 64L;
    /** 
	 Authentication through a kerberos 4 server.
	*/
	
	public static final long KerberosV4 = 128L;
    /** 
	 Anonymous authentication.
	*/
	
	public static final long Anonymous = 256L;
    /** 
	 Authentication through a Message Digest challenge/response.
	*/
	
	public static final long DigestMD5 = 512L;
    /** 
	 GSS Simple and Protected Negotiation mechanism.
	*/
	
	public static final long GSSSPNEGO = 1024L;
    /** 
	 One Time Password using MD4.
	*/
	
	public static final long OtpMd4 = 2048L;
    /** 
	 One Time Password using MD5.
	*/
	
	public static final long OtpMd5 = 4096L;
    /** 
	 One Time Password using SHA1.
	*/
	
	public static final long OtpSha1 = 8192L;
    /** 
	 S/Key Authentication.
	*/
	
	public static final long SKEY = 16384L;
    /** 
	 PASS Authentication using DSS with SHA3 - DES - 1 message digest.
	*/
	
	public static final long PassDssSha3Des1 = 32768L;
    /** 
	 Salted Challenge Response Authentication Mechanism using SHA-1
	*/
	
	public static final long ScramSha1 = 65536L;
    /** 
	 Salted Challenge Response Authentication Mechanism Plus using SHA-1
	*/
	
	public static final long ScramSha1Plus = 131072L;
    /** 
	 Salted Challenge Response Authentication Mechanism using SHA-224
	*/
	
	public static final long ScramSha224 = 262144L;
    /** 
	 Salted Challenge Response Authentication Mechanism Plus using SHA-224
	*/
	
	public static final long ScramSha224Plus = 524288L;
    /** 
	 Salted Challenge Response Authentication Mechanism using SHA-256
	*/
	
	public static final long ScramSha256 = 1048576L;
    /** 
	 Salted Challenge Response Authentication Mechanism Plus using SHA-256
	*/
	
	public static final long ScramSha256Plus = 2097152L;
    /** 
	 Salted Challenge Response Authentication Mechanism using SHA-384
	*/
	
	public static final long ScramSha384 = 4194304L;
    /** 
	 Salted Challenge Response Authentication Mechanism Plus using SHA-384
	*/
	
	public static final long ScramSha384Plus = 8388608L;
    /** 
	 Salted Challenge Response Authentication Mechanism using SHA-512
	*/
	
	public static final long ScramSha512 = 16777216L;
    /** 
	 Salted Challenge Response Authentication Mechanism Plus using SHA-512
	*/
	
	public static final long ScramSha512Plus = 33554432L;
	
}
