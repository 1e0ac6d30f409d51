/*
 * Exception for DNS failures. DnsVerifier throws it when no name servers exist and wraps each
 * failed server query in it.
 */
package com.aspose.email;

class DnsException extends AsposeException
{
    public DnsException()
    {
    }

    public DnsException(String message)
    {
        super(message);
    }

    public DnsException(String message, RuntimeException inner)
    {
        super(message, inner);
    }
}
