package com.aspose.email;

/**
 * <p>Represents the information that is used to sign a message with a DKIM signature.</p>
 */
public class DKIMSignatureInfo {
    private final String selector;
    private final String domain;
    /**
     * The list is final and is filled in place through getHeaders; callers add the names of the
     * headers to sign to it.
     */
    private final HeaderList headers = new HeaderList();
    /**
     * Until a setter changes them, the hash is RSA-SHA256 and both the headers and the body use
     * simple canonicalization.
     */
    private int hashAlgorithm = DKIMHashAlgorithm.RSASha256;
    private int headerCanonicalization = CanonicalizationType.Simple;
    private int bodyCanonicalization = CanonicalizationType.Simple;

    /**
     * <p>Initializes a new instance of the DKIMSignatureInfo class.</p>
     *
     * @param selector The selector that names the public key in the domain's records (the s= tag).
     * @param domain The signing domain (the d= tag).
     */
    public DKIMSignatureInfo(String selector, String domain) {
        this.selector = selector;
        this.domain = domain;
    }

    /**
     * <p>Gets the version of the signature (the v= tag).</p>
     */
    public final String getVersionString() {
        // Always "1"; the version does not depend on any other setting.
        return "1";
    }

    /**
     * <p>Gets the selector (the s= tag).</p>
     */
    public final String getSelector() {
        return selector;
    }

    /**
     * <p>Gets the signing domain (the d= tag).</p>
     */
    public final String getDomain() {
        return domain;
    }

    /**
     * <p>Gets the names of the headers that are signed (the h= tag).</p>
     */
    public final HeaderList getHeaders() {
        return headers;
    }

    /**
     * <p>Gets or sets the hash algorithm, one of the {@link DKIMHashAlgorithm} values.</p>
     */
    public final int getHashAlgorithm() {
        return hashAlgorithm;
    }

    /**
     * The value is stored as given and is not checked against the DKIMHashAlgorithm values.
     */
    public final void setHashAlgorithm(int value) {
        hashAlgorithm = value;
    }

    /**
     * <p>Gets or sets the canonicalization of the headers, one of the {@link CanonicalizationType} values.</p>
     */
    public final int getHeaderCanonicalization() {
        return headerCanonicalization;
    }

    public final void setHeaderCanonicalization(int value) {
        headerCanonicalization = value;
    }

    /**
     * <p>Gets or sets the canonicalization of the body, one of the {@link CanonicalizationType} values.</p>
     */
    public final int getBodyCanonicalization() {
        return bodyCanonicalization;
    }

    public final void setBodyCanonicalization(int value) {
        bodyCanonicalization = value;
    }
}
