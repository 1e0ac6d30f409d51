/*
 * Contract for signing outgoing requests and computing signatures over raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface RequestSigner 
{
    void appendSignature(StringBuilder sb, Map<String, String> params);
    String computeSignature(byte[] data);
}
