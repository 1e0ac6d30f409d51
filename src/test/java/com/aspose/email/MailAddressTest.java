/*
 * JUnit tests of the library's address parsing, syntax-only validation and the modified UTF-7
 * coding of IMAP folder names, each checking results or the exact exception type raised.
 */
package com.aspose.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FormatException;
import org.junit.Test;

// The email library's address and IMAP folder-name rules, through its own classes
public class MailAddressTest {

    @Test
    public void parsesDisplayNameUserAndHost() {
        // The display name is split off from the angle-bracketed part, which is then split at @
        // into user and host.
        MailAddress address = new MailAddress("John Doe <john.doe@example.com>");
        assertEquals("john.doe@example.com", address.getAddress());
        assertEquals("John Doe", address.getDisplayName());
        assertEquals("john.doe", address.getUser());
        assertEquals("example.com", address.getHost());
    }

    @Test
    public void refusesTextThatIsNoAddress() {
        try {
            // Text with no @ must raise FormatException; reaching fail means it was accepted.
            new MailAddress("not an address");
            fail("an address without @ was accepted");
        } catch (FormatException expected) {
            // the address is checked
        }
    }

    @Test
    public void refusesAnEmptyAddress() {
        try {
            new MailAddress("");
            fail("an empty address was accepted");
        } catch (ArgumentException expected) {
            // The class is compared exactly, so a subclass of ArgumentException would fail the
            // test.
            assertEquals(ArgumentException.class, expected.getClass());
        }
    }

    @Test
    public void validatorChecksTheSyntaxOnly() {
        EmailValidator validator = new EmailValidator();
        // One-element array that validate fills as an out value; the second call overwrites the
        // first result.
        ValidationResult[] result = new ValidationResult[1];
        validator.validate("john.doe@example.com", ValidationPolicy.SyntaxOnly, result);
        assertEquals(ValidationResponseCode.ValidationSuccess, result[0].getReturnCode());
        validator.validate("not an address", ValidationPolicy.SyntaxOnly, result);
        assertEquals(ValidationResponseCode.SyntaxValidationFailed, result[0].getReturnCode());
    }

    @Test
    public void folderNamesInModifiedUtf7() {
        // In modified UTF-7, "&APw-" is the base64 of the UTF-16 unit 00 FC, that is ü, and "&-"
        // stands for a literal ampersand, as the encode check below shows in reverse.
        assertEquals("Entw\u00fcrfe", ModifiedUtf7.decode("Entw&APw-rfe"));
        assertEquals("a&b", ModifiedUtf7.decode("a&-b"));
        assertEquals("a&-b", ModifiedUtf7.encode("a&b"));
    }
}
