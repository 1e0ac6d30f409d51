/*
 * Reads a PDF and draws the brand text in translucent grey along each page's diagonal. It saves
 * the document into memory and closes it before Files.write replaces the bytes of the same file.
 */
package code;

import Activation.All_Data;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;

public class pdfWatermark {

	// stamps the trial watermark (the brand) across every page of the PDF at path, in place
	public static void addWatermark(String path) throws Exception {
		File file = new File(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (PDDocument doc = PDDocument.load(file)) {
			PDFont font = PDType1Font.HELVETICA_BOLD;
			String text = All_Data.Brand;
			for (PDPage page : doc.getPages()) {
				PDRectangle box = page.getMediaBox();
				float diagonal = (float) Math.hypot(box.getWidth(), box.getHeight());
				// getStringWidth is in thousandths of the font size, so this size makes the text
				// half the diagonal long; an A4 box of 595 by 842 points has a diagonal of about
				// 1031, giving text about 515 points long.
				float fontSize = diagonal / 2 / (font.getStringWidth(text) / 1000);
				float textWidth = font.getStringWidth(text) / 1000 * fontSize;
				// atan2(height, width) aligns the text with the lower-left to upper-right
				// diagonal, about 54.8 degrees on A4.
				double angle = Math.atan2(box.getHeight(), box.getWidth());
				PDExtendedGraphicsState state = new PDExtendedGraphicsState();
				state.setNonStrokingAlphaConstant(0.3f);
				// APPEND draws over the existing content, and the final true resets the graphics
				// state so earlier page operators do not move or scale the stamp.
				try (PDPageContentStream cs = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
					cs.setGraphicsStateParameters(state);
					cs.setNonStrokingColor(Color.GRAY);
					cs.beginText();
					cs.setFont(font, fontSize);
					float cx = box.getLowerLeftX() + box.getWidth() / 2, cy = box.getLowerLeftY() + box.getHeight() / 2;
					Matrix matrix = Matrix.getRotateInstance(angle, cx, cy);
					// After the rotation about the box centre, moving back half the text width
					// centres the text along the diagonal, and a third of the font size lowers the
					// baseline so the glyphs sit near the centre.
					matrix.translate(-textWidth / 2, -fontSize / 3);
					cs.setTextMatrix(matrix);
					cs.showText(text);
					cs.endText();
				}
			}
			doc.save(out);
		}
		Files.write(file.toPath(), out.toByteArray());
	}
}
