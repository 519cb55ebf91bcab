/*
 * Builds small PDFs with PDFBox and checks what Readsec extracts from them. Cells are drawn right
 * to left, so the expected strings match only if Readsec reads text in page position order.
 * getText should join neighbouring cells with "xx", and main should print one column of the table.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.Test;

public class ReadsecTest {
    // One page per entry; cells are drawn last to first, each in its own text object.
    static void write(File file, String[][][] pages) throws Exception {
	PDDocument document = new PDDocument();
	for(String[][] rows : pages){
	    PDPage page = new PDPage();
	    document.addPage(page);
	    PDPageContentStream stream = new PDPageContentStream(document, page);
	    stream.setFont(PDType1Font.HELVETICA, 12);
	    for(int r = rows.length - 1; r >= 0; r--){
		for(int c = rows[r].length - 1; c >= 0; c--){
		    stream.beginText();
		    // Columns sit 80 units apart and each row is 20 units lower, so row 0, cell 2 lands at
		    // (210, 700).
		    stream.newLineAtOffset(50 + 80 * c, 700 - 20 * r);
		    stream.showText(rows[r][c]);
		    stream.endText();
		}
	    }
	    stream.close();
	}
	document.save(file);
	document.close();
    }

    @Test
    public void getTextReadsEveryPageSortedWithSeparator() throws Exception {
	// Eleven pages let the test check both the first page and a two-digit page number.
	String[][][] pages = new String[11][][];
	for(int p = 0; p < 11; p++){
	    pages[p] = new String[][] {{"p" + (p + 1), "left", "right"}};
	}
	File file = File.createTempFile("readsec", ".pdf");
	write(file, pages);
	String text = Readsec.getText(file);
	file.delete();
	assertTrue(text, text.contains("p1xxleftxxright"));
	assertTrue(text, text.contains("p11xxleftxxright"));
    }

    @Test
    public void mainPrintsFourthCellOfDataRows() throws Exception {
	// main gets no arguments, so the PDF goes to test.pdf in the working directory.
	File file = new File("test.pdf");
	write(file, new String[][][] {{
	    {"Parts list"},
	    {"Items", "Name", "Code", "Size", "Unit", "Note"},
	    {"1", "bolt", "B10", "M8", "pcs", "steel"},
	    {"2", "nut", "N20", "M6", "bag", "brass"}}});
	PrintStream out = System.out;
	ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	// Standard output is swapped for a buffer that captures main's printing, and the finally block
	// restores it even if main throws.
	System.setOut(new PrintStream(buffer));
	try {
	    Readsec.main(new String[0]);
	} finally {
	    System.setOut(out);
	    file.delete();
	}
	// Only the Size values of the two numbered rows are expected, with nothing from the title or
	// header row.
	assertEquals("M8\nM6\n", buffer.toString());
    }
}
