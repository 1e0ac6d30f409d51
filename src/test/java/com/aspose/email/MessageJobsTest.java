/*
 * Tests message helpers in memory: format detection from leading bytes, contact-id parsing,
 * address lists, repeated headers, transfer encoding, mail-merge templates and MIME header
 * writing. It ends with S/MIME signing and encryption using a self-signed certificate made on the
 * fly with Bouncy Castle. Results are compared as byte arrays or as US-ASCII text.
 */
package com.aspose.email;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.email.internal.aa.Certificate;
import com.aspose.email.internal.z.MessageContent;
import com.aspose.email.internal.z.MessageSigner;
import com.aspose.email.system.exceptions.CryptographicException;
import com.aspose.email.system.io.MemoryStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.Date;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;

// The message jobs that run without a hidden string on their path (see the README)
public class MessageJobsTest {


    @Test
    public void detectsFormatsBySignature() throws Exception {
        // An empty stream must give Unknown rather than an exception.
        assertEquals(FileFormatType.Unknown, FileFormatUtil.detectFileFormat(new ByteArrayInputStream(new byte[0])).getFileFormatType());
        byte[] tnef = { 0x78, (byte) 0x9f, 0x3e, 0x22, 1, 0, 0, 0 };
        assertEquals(FileFormatType.Tnef, FileFormatUtil.detectFileFormat(new ByteArrayInputStream(tnef)).getFileFormatType());
        byte[] pst = new byte[512];
        // The 14 signature bytes go at the start of a zero-filled 512-byte buffer; the rest of the
        // header stays zero.
        System.arraycopy(new byte[] { '!', 'B', 'D', 'N', 0, 0, 0, 0, 'S', 'M', 0x17, 0, 0x13, 0 }, 0, pst, 0, 14);
        assertEquals(FileFormatType.Pst, FileFormatUtil.detectFileFormat(new ByteArrayInputStream(pst)).getFileFormatType());
    }

    @Test
    public void detectsTextWhoseFirstLineIsEmpty() {
        // Has no assertion: it passes as long as detection does not throw on text whose first line
        // is empty.
        FileFormatUtil.detectFileFormat(new ByteArrayInputStream("\r\nhello\r\n".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void contactIdWithoutLengthPrefixIsKeptWhole() {
        // An id with no length prefix must become the primary part unchanged, with no secondary
        // part.
        IdGenerator id = IdGenerator.parseId("abc");
        assertEquals("abc", id.getPrimary());
        assertNull(id.getSecondary());
    }

    @Test
    public void addressListWithQuotedComma() {
        MailAddressCollection list = new MailAddressCollection();
        // The semicolon separates two addresses, but the comma inside the quoted display name does
        // not split it.
        list.add("a@b.com; \"Doe, John\" <j@d.com>");
        assertEquals(2, list.size());
        assertEquals("Doe, John", list.get_Item(1).getDisplayName());
        assertEquals("j@d.com", list.get_Item(1).getAddress());
    }

    @Test
    public void headerCollectionKeepsRepeatedHeaders() {
        HeaderCollection headers = new HeaderCollection();
        headers.add("Received", "a");
        headers.add("Received", "b");
        // Lookup by name ignores case and joins repeated values with a comma, while getValues
        // keeps them apart in the order added.
        assertEquals("a,b", headers.get_Item("received"));
        assertArrayEquals(new String[] { "a", "b" }, headers.getValues("Received"));
    }

    @Test
    public void base64TransferEncodingRoundTrip() {
        // Data is seeded per length so it is repeatable. Three bytes encode to exactly 4
        // characters. 58 bytes need 20 groups, 80 characters, which is past the MIME encoder's
        // 76-character line, so the second case also checks line breaking.
        for (int n : new int[] { 3, 58 }) {
            byte[] data = new byte[n];
            new java.util.Random(n).nextBytes(data);
            MemoryStream encoded = new MemoryStream();
            CodecFactory.createEncoder(null, 0).transform(new MemoryStream(data), encoded);
            // The expected text is Java's MIME Base64 output plus one final CRLF, and decoding
            // that text must restore the original bytes.
            assertEquals(java.util.Base64.getMimeEncoder().encodeToString(data) + "\r\n",
                    new String(encoded.toArray(), StandardCharsets.US_ASCII));
            MemoryStream decoded = new MemoryStream();
            CodecFactory.createDecoder(0).transform(new MemoryStream(encoded.toArray()), decoded);
            assertArrayEquals(data, decoded.toArray());
        }
    }

    @Test
    public void mailMergeTemplateRendersVariablesAndRoutines() {
        TemplateEvaluator evaluator = new TemplateEvaluator();
        evaluator.setVariable("Name", "Bob");
        evaluator.getRoutines().addItem("Upper", new TemplateRoutine() {
            public Object invoke(Object[] args) { return String.valueOf(args[0]).toUpperCase(); }
        });
        com.aspose.email.internal.ae.TextBuilder text = new com.aspose.email.internal.ae.TextBuilder(64);
        com.aspose.email.internal.io.StringWriter writer = new com.aspose.email.internal.io.StringWriter(text);
        // #Name# inserts the variable, ## gives a literal #, #Upper(Name)# calls the registered
        // routine, and #Name.toUpperCase()# calls a method on the value, giving "Dear Bob, # BOB
        // BOB".
        evaluator.renderAll(writer, TemplateNode.parse("Body", "Dear #Name#, ## #Upper(Name)# #Name.toUpperCase()#", false).getNodes());
        writer.dispose();
        // The writer is disposed before the builder is read, so the check sees everything the
        // evaluator wrote.
        assertEquals("Dear Bob, # BOB BOB", text.toString());
    }

    @Test
    public void mimeWriterFoldsLongHeaderValues() {
        String value = "word one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen";
        MemoryStream folded = new MemoryStream();
        MimeWriter mimeWriter = new MimeWriter(folded);
        mimeWriter.writeHeader("Subject", value, true);
        mimeWriter.flush();
        String text = new String(folded.toArray(), StandardCharsets.US_ASCII);
        // Unfolding by turning each CRLF-plus-space back into a space must restore the value, and
        // every physical line must keep within the 78-character limit recommended for mail header
        // lines.
        assertEquals("Subject: " + value + "\r\n", text.replace("\r\n ", " "));
        for (String line : text.split("\r\n")) {
            assertTrue(line, line.length() <= 78);
        }
    }

    @Test
    public void mimeStreamWriterWritesBufferedHeadersOnDispose() {
        MemoryStream disposed = new MemoryStream();
        MimeStreamWriter streamWriter = new MimeStreamWriter(disposed);
        streamWriter.writeHeader("X-Test", "value", false);
        streamWriter.dispose();
        // The buffered header must appear only on dispose, followed by the blank line that closes
        // the header block.
        assertEquals("X-Test: value\r\n\r\n", new String(disposed.toArray(), StandardCharsets.US_ASCII));
    }

    @Test
    public void smimeSignVerifyEncryptDecrypt() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=Test Signer");
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        // The certificate is self-signed (subject and issuer are the same name), has serial 1, and
        // is valid from 24 hours (86,400,000 ms) before now to 24 hours after. It is stored in an
        // in-memory PKCS12 store and reloaded from those bytes as the library's Certificate.
        store.setKeyEntry("k", pair.getPrivate(), "pw".toCharArray(), new java.security.cert.Certificate[] {
            new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L), name,
                pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate()))) });
        ByteArrayOutputStream p12 = new ByteArrayOutputStream();
        store.store(p12, "pw".toCharArray());
        Certificate certificate = new Certificate(p12.toByteArray(), "pw");
        byte[] data = "Content-Type: text/plain\r\n\r\nbody\r\n".getBytes(StandardCharsets.US_ASCII);

        byte[] attached = MessageCryptoHelper.transform(data, new MessageSigner(certificate), false);
        // With the attached form, passing the signed bytes to encode without separate content must
        // return the original data.
        assertArrayEquals(data, MessageCryptoHelper.encode(attached, null));
        // The signer found in the signed bytes must carry the certificate's subject name.
        assertEquals("Test Signer", MessageCryptoHelper.decode(attached, null).iterator().next().getCertificate().getSubjectName(true));
        byte[] detached = MessageCryptoHelper.transform(data, new MessageSigner(certificate), true);
        try {
            // The detached signature is checked against different content, so verification must
            // throw rather than return.
            MessageCryptoHelper.encode(detached, new MessageContent("other".getBytes(StandardCharsets.US_ASCII)));
            fail("a signature over other content was accepted");
        } catch (CryptographicException expected) {
            // the digest differs
        }
        byte[] encrypted = MessageCryptoHelper.applyReverseFilter(data, certificate);
        // Applying the reverse filter and then the filter with the same certificate must return
        // the original bytes unchanged.
        assertArrayEquals(data, MessageCryptoHelper.applyFilter(encrypted, certificate));
    }
}
