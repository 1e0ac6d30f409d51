/*
 * Holds one process-wide certificate validation callback that any thread can set or read; the
 * private constructor blocks instances.
 */
package com.aspose.email.internal.net;

import com.aspose.email.internal.security.CertificateValidationCallback;

/** The process-wide check of server certificates, as .NET's ServicePointManager. */
public final class ServicePointManager
{
	/**
	 * Volatile, so a callback set on one thread is seen by others; null until set.
	 */
	private static volatile CertificateValidationCallback certificateValidationCallback;

	private ServicePointManager()
	{
	}

	public static CertificateValidationCallback getCertificateValidationCallback()
	{
		return certificateValidationCallback;
	}

	public static void setCertificateValidationCallback(CertificateValidationCallback value)
	{
		certificateValidationCallback = value;
	}
}
