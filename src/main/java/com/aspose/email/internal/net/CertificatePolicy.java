package com.aspose.email.internal.net;

import com.aspose.email.internal.security.CertificateValidationCallback;

/** Sets the process-wide check of server certificates; see ServicePointManager. */
public final class CertificatePolicy
{
	private CertificatePolicy()
	{
	}

	public static void setValidationCallback(CertificateValidationCallback value)
	{
		// Passes the callback on; this class keeps nothing itself.
		ServicePointManager.setCertificateValidationCallback(value);
	}
}
