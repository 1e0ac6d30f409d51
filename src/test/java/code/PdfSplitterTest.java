/*
 * Runs PdfSplitter's three split modes (page ranges every N pages, odd/even, and by size) on PDFs
 * built with PDFBox in a JUnit temporary folder. Each test then reopens every written part and
 * reads back which "Page k" texts it holds. It also checks that every page carries the brand text
 * and what the document information fields hold. The splitter's metadata and security settings
 * live in static Main_Frame fields, so reset puts them into a known state before each test, and
 * tests that change them rely on it.
 */
package code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Activation.All_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfSplitterTest {

	/**
	 * TemporaryFolder makes a fresh root before each test and deletes it afterwards, so source
	 * files and parts never carry over from one test to the next.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Recreated by reset for every test, so counting the files in it counts only the parts written
	 * by the current test.
	 */
	private File out;

	@Before
	public void reset() throws Exception {
		// The Main_Frame fields are static and shared by all tests. pagesOf still expects title
		// and subject to equal All_Data.Brand even though they are blank or null here, while the
		// author is expected to come through unchanged.
		Main_Frame.Author = "Ann Author";
		Main_Frame.Title = "";
		Main_Frame.Subject = null;
		Main_Frame.Keywords = "";
		// Security is off with an empty password unless a test turns it on. Because reset runs
		// before every test, the setting made in securityProtectsEveryPart never reaches a later
		// test.
		Main_Frame.chckbxSecurity.setSelected(false);
		Main_Frame.passwordSecurity.setText("");
		out = tmp.newFolder("out");
	}

	// a PDF of n pages, each saying "Page k"; with noise, each page carries an incompressible image
	private File makePdf(String name, int n, boolean noise, String password) throws Exception {
		File file = new File(tmp.getRoot(), name);
		// Seeding with the page count makes the noise, and so the file size, identical on every
		// run for a given n.
		Random random = new Random(n);
		try (PDDocument doc = new PDDocument()) {
			for (int k = 1; k <= n; k++) {
				PDPage page = new PDPage();
				doc.addPage(page);
				try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
					cs.beginText();
					cs.setFont(PDType1Font.HELVETICA, 12);
					cs.newLineAtOffset(50, 700);
					cs.showText("Page " + k);
					cs.endText();
					if (noise) {
						java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(100, 100, java.awt.image.BufferedImage.TYPE_INT_RGB);
						// A random colour per pixel leaves a lossless encoder almost nothing to
						// compress. Each page then holds about 100 x 100 pixels of 3 bytes each,
						// roughly 30,000 bytes, so six pages far exceed the 50 KB limit used in
						// splitsBySize.
						for (int x = 0; x < 100; x++) for (int y = 0; y < 100; y++) image.setRGB(x, y, random.nextInt());
						cs.drawImage(LosslessFactory.createFromImage(doc, image), 50, 50);
					}
				}
			}
			// The same string is used as user and owner password, so opening the saved file needs
			// it; with null the file is saved unencrypted.
			if (password != null) doc.protect(new StandardProtectionPolicy(password, password, new AccessPermission()));
			doc.save(file);
		}
		return file;
	}

	private List<String> parts() {
		// The order of File.list is unspecified, so the names are sorted before comparing. For
		// example, "book.pdf" sorts before "book_Even.pdf" because '.' comes before '_'.
		String[] names = out.list();
		Arrays.sort(names);
		return Arrays.asList(names);
	}

	private List<String> pageTexts(PDDocument doc) throws Exception {
		List<String> texts = new ArrayList<String>();
		PDFTextStripper stripper = new PDFTextStripper();
		// Stripper page numbers are 1-based and inclusive, so setting start and end to the same k
		// extracts exactly one page per list entry.
		for (int k = 1; k <= doc.getNumberOfPages(); k++) {
			stripper.setStartPage(k);
			stripper.setEndPage(k);
			texts.add(stripper.getText(doc));
		}
		return texts;
	}

	// the pages a part holds, by their "Page k" numbers; every page must carry the trial watermark
	private List<Integer> pagesOf(String part, String password) throws Exception {
		List<Integer> pages = new ArrayList<Integer>();
		// Unprotected parts are opened with an empty password; parts written with security on need
		// the security password passed in.
		try (PDDocument doc = PDDocument.load(new File(out, part), password == null ? "" : password)) {
			for (String text : pageTexts(doc)) {
				// Whitespace is removed from both sides so the check does not depend on how text
				// extraction spaces or breaks the brand text.
				assertTrue(text, text.replaceAll("\\s", "").contains(All_Data.Brand.replaceAll("\\s", "")));
				java.util.regex.Matcher m = java.util.regex.Pattern.compile("Page (\\d+)").matcher(text);
				assertTrue(text, m.find());
				pages.add(Integer.parseInt(m.group(1)));
			}
			PDDocumentInformation info = doc.getDocumentInformation();
			assertEquals("Ann Author", info.getAuthor());
			assertEquals(All_Data.Brand, info.getTitle());
			assertEquals(All_Data.Brand, info.getSubject());
		}
		return pages;
	}

	@Test
	public void splitsARangeEveryNPages() throws Exception {
		File src = makePdf("book.pdf", 7, false, null);
		// Pages 2 to 6 in groups of 2 give [2,3], [4,5] and [6]: three parts, numbered from 1
		// after the source name.
		assertEquals(3, new PdfSplitter().Split(src.getPath(), out.getPath(), null, 2, 6, 2, 128));
		assertEquals(Arrays.asList("book_1.pdf", "book_2.pdf", "book_3.pdf"), parts());
		assertEquals(Arrays.asList(2, 3), pagesOf("book_1.pdf", null));
		assertEquals(Arrays.asList(4, 5), pagesOf("book_2.pdf", null));
		assertEquals(Arrays.asList(6), pagesOf("book_3.pdf", null));
	}

	@Test
	public void splitsToTheLastPageWhenTheEndIsZero() throws Exception {
		File src = makePdf("book.pdf", 5, false, null);
		// An end page of 0 runs to the last page: pages 1 to 5 in twos give [1,2], [3,4] and [5],
		// so the third part holds only page 5.
		assertEquals(3, new PdfSplitter().Split(src.getPath(), out.getPath(), null, 1, 0, 2, 128));
		assertEquals(Arrays.asList(5), pagesOf("book_3.pdf", null));
	}

	@Test
	public void splitsOddAndEvenPages() throws Exception {
		File src = makePdf("book.pdf", 5, false, null);
		// Mode 0 writes the odd pages to a part named like the source, and mode 1 writes the even
		// pages to a part with "_Even" added. Each call reports one part.
		assertEquals(1, new PdfSplitter().splitEvenOdd(src.getPath(), out.getPath(), null, 0, 128));
		assertEquals(1, new PdfSplitter().splitEvenOdd(src.getPath(), out.getPath(), null, 1, 128));
		assertEquals(Arrays.asList("book.pdf", "book_Even.pdf"), parts());
		assertEquals(Arrays.asList(1, 3, 5), pagesOf("book.pdf", null));
		assertEquals(Arrays.asList(2, 4), pagesOf("book_Even.pdf", null));
	}

	@Test
	public void splitsBySize() throws Exception {
		File src = makePdf("scan.pdf", 6, true, null);
		int written = new PdfSplitter().splitBySize(src.getPath(), out.getPath(), null, 50, 128);
		assertTrue("parts: " + written, written > 1);
		assertEquals(written, parts().size());
		List<Integer> all = new ArrayList<Integer>();
		for (int k = 1; k <= written; k++) {
			File part = new File(out, "scan_" + k + ".pdf");
			// Every part except the last must reach the limit in whole kilobytes (bytes / 1024 >=
			// 50), so a part is expected to close only once it is large enough; the last part
			// takes whatever remains.
			if (k < written) assertTrue(part.length() / 1024 >= 50);
			all.addAll(pagesOf(part.getName(), null));
		}
		// Joining the pages of all parts in part order must give 1 to 6 exactly, so no page may be
		// lost, repeated or moved.
		assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), all);
	}

	@Test
	public void opensAProtectedSourceOnlyWithItsPassword() throws Exception {
		File src = makePdf("locked.pdf", 2, false, "open-sesame");
		// A wrong password must yield 0 and leave the output folder empty, not a partial set of
		// parts.
		assertEquals(0, new PdfSplitter().Split(src.getPath(), out.getPath(), "wrong", 1, 0, 1, 128));
		assertEquals(0, parts().size());
		assertEquals(2, new PdfSplitter().Split(src.getPath(), out.getPath(), "open-sesame", 1, 0, 1, 128));
		// With security off, the parts of a protected source are expected to open without any
		// password.
		assertEquals(Arrays.asList(1), pagesOf("locked_1.pdf", null));
	}

	@Test
	public void readsADashPasswordAsNone() throws Exception {
		// The file gets only an owner password with an empty user password, so it opens without a
		// password while still being encrypted.
		File src = new File(tmp.getRoot(), "owner.pdf");
		try (PDDocument doc = new PDDocument()) {
			doc.addPage(new PDPage());
			doc.protect(new StandardProtectionPolicy("owner", "", new AccessPermission()));
			doc.save(src);
		}
		// new String builds an object distinct from the literal, so these calls pass only if the
		// dash is recognised by its content, not by identity. A one-page source gives one part in
		// every mode.
		assertEquals(1, new PdfSplitter().Split(src.getPath(), out.getPath(), new String("-"), 1, 0, 1, 128));
		assertEquals(1, new PdfSplitter().splitEvenOdd(src.getPath(), out.getPath(), new String("-"), 0, 128));
		assertEquals(1, new PdfSplitter().splitBySize(src.getPath(), out.getPath(), new String("-"), 50, 128));
	}

	@Test
	public void securityProtectsEveryPart() throws Exception {
		Main_Frame.chckbxSecurity.setSelected(true);
		Main_Frame.passwordSecurity.setText("s3cret");
		File src = makePdf("book.pdf", 4, false, null);
		// Four pages in twos give two parts, and the even split adds book_Even.pdf to the same
		// folder, so parts() then lists three files.
		assertEquals(2, new PdfSplitter().Split(src.getPath(), out.getPath(), null, 1, 0, 2, 256));
		assertEquals(1, new PdfSplitter().splitEvenOdd(src.getPath(), out.getPath(), null, 1, 40));
		for (String part : parts()) {
			try {
				// The fail call throws an AssertionError, which the InvalidPasswordException catch
				// does not swallow, so a part that opens without a password fails the test.
				PDDocument.load(new File(out, part)).close();
				fail(part + " opened without the password");
			} catch (InvalidPasswordException expected) {
			}
		}
		// Opened with the security password, the parts must still hold the expected pages and pass
		// the brand and metadata checks in pagesOf.
		assertEquals(Arrays.asList(3, 4), pagesOf("book_2.pdf", "s3cret"));
		assertEquals(Arrays.asList(2, 4), pagesOf("book_Even.pdf", "s3cret"));
	}
}
