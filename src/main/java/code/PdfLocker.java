package code;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

public class PdfLocker {

	private final int encryptType;

	// encryptType is the key length in bits: 40, 128 or 256
	public PdfLocker(int encryptType) {
		this.encryptType = encryptType;
	}

	// encrypts the PDF in place with the password of the security field
	public void protect(File file) {
		// An empty field gives an empty password, which is used as both the owner and the user
		// password.
		String password = new String(Main_Frame.passwordSecurity.getPassword());
		try {
			// The output is saved to memory because the source file is still open; the file is
			// overwritten only after doc is closed.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (PDDocument doc = PDDocument.load(file)) {
				StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, new AccessPermission());
				policy.setEncryptionKeyLength(encryptType);
				doc.protect(policy);
				doc.save(out);
			}
			Files.write(file.toPath(), out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
