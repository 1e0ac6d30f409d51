package com.aspose.email.internal.z;

import com.aspose.email.internal.pkcs.CertificateEntryCollection;

/**
 * The signers of a CMS signed message, each entry with the signer's certificate (null when the
 * message does not carry it), as .NET's SignerInfoCollection.
 */
public class SignerInfoList extends CertificateEntryCollection
{
}
