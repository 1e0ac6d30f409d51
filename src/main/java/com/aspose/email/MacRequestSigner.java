/*
 * Signs request URLs or payloads with a keyed MAC over the secret key, Base64-encodes the digest
 * and rewrites it in a URL-safe form. appendSignature chooses a path by URL prefix. For matching
 * URLs it appends the access id, then a signature of the lower-cased full URL, to the builder. For
 * other URLs it leaves the builder as is and puts both values into the caller's map.
 * computeSignature applies the same MAC to raw bytes without lower-casing, for checking server
 * responses.
 */
package com.aspose.email;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

class MacRequestSigner implements RequestSigner {

    private static final String charsetName = ByteStrings.decode(new byte[]{});
    private static final String macAlgorithm = ByteStrings.decode(new byte[]{});
    private String accessId;
    private String secretKey;

    public MacRequestSigner(String accessId, String secretKey) {
        this.accessId = accessId;
        this.secretKey = secretKey;
    }

    @Override
    public void appendSignature(StringBuilder signBuilder, Map<String, String> signParams) {
        String url = signBuilder.toString();

        if (url.startsWith(ByteStrings.decode(new byte[]{}))) {
            try {
                // The URL is parsed first, so a malformed URL is caught below with nothing
                // appended; the separator is '&' when a query already exists, else '?'.
                URL httpUrl = new URL(url);
                String sep = "?";
                if (httpUrl.getQuery() != null) {
                    sep = "&";
                }
 
                // The access id is appended before signing so the signature covers it; the
                // signature is appended last and is not part of its own input.
                signBuilder.append(sep)
                        .append(ByteStrings.decode(new byte[]{}))
                        .append(accessId);

                String signature = computeSignatureOf(signBuilder.toString());
                signBuilder.append(ByteStrings.decode(new byte[]{}))
                        .append(signature);
            } catch (MalformedURLException e) {
            }
        } else {
            putSignedParams(url, signParams);
        }
    }

    private void putSignedParams(String URLString, Map<String, String> params) {
        String signature = computeSignatureOf(URLString);
        params.put(ByteStrings.decode(new byte[]{}), accessId);
        params.put(ByteStrings.decode(new byte[]{}), signature);
    }

    @Override
    public String computeSignature(byte[] data) {

        final Mac mac;
        try {
            mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(secretKey.getBytes(charsetName), macAlgorithm));

            return toUrlSafe(new String(java.util.Base64.getEncoder().encode(mac.doFinal(data)), charsetName));
        } catch (UnsupportedEncodingException ex) {
        } catch (NoSuchAlgorithmException ex) {
        } catch (InvalidKeyException ex) {
        }

        return null;
    }

    /**
     * Lower-cases the whole URL before signing, so the receiving side must do the same to get a
     * match; any encoding, algorithm or key failure returns null.
     */
    private String computeSignatureOf(String URLString) {

        final Mac mac;
        try {
            mac = Mac.getInstance(macAlgorithm);
            mac.init(new SecretKeySpec(secretKey.getBytes(charsetName), macAlgorithm));

            return toUrlSafe(new String(java.util.Base64.getEncoder().encode(mac.doFinal(URLString.toLowerCase().getBytes(charsetName))), charsetName));
        } catch (UnsupportedEncodingException ex) {
            return null;
        } catch (NoSuchAlgorithmException ex) {
            return null;
        } catch (InvalidKeyException ex) {
            return null;
        }
    }

    /**
     * Both replaceAll calls take regular expressions; the loop then drops one trailing '=' per
     * pass, so "ab==" becomes "ab=" and then "ab".
     */
    private static String toUrlSafe(String src) {
        String result = src.replaceAll(ByteStrings.decode(new byte[]{}), "-")
                .replaceAll(ByteStrings.decode(new byte[]{}), "_");
        // strip trailing padding characters
        while (result.endsWith("=")) {
            int startIndex = 0;
            int endIndex = result.length() - startIndex - 1;
            result = result.substring(startIndex, (startIndex + endIndex - (startIndex)));
        }
        return result;
    }
}
