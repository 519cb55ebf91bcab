/*
 * Reads every page of test.pdf with PDFBox into one string, with "xx" between words, then splits
 * it into lines and fields. Each row that is not a header and has at least four fields fills the
 * next row of box and prints its fourth field.
 */
import java.io.File;
import java.net.MalformedURLException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class Readsec {
    public static String getText(File file) throws Exception {
	boolean sort = false;
	int startPage = 1;
	int endPage = 10;
	PDDocument document = null;
	try {
	    try {
		document = PDDocument.load(file);
	    } catch (MalformedURLException e) {
	    } 
		// Replaces the initial 10, so extraction runs from page 1 to the last page.
		endPage = document.getNumberOfPages();
		PDFTextStripper stripper = new PDFTextStripper();
		// Marker that main uses to split each line into fields
		stripper.setWordSeparator("xx");
		stripper.setSortByPosition(true);
		stripper.setStartPage(startPage);
		stripper.setEndPage(endPage);
		return stripper.getText(document);
	    
	} finally {
 
	    if (document != null) {
		document.close();
	    }
	}
    }
    
    public static void main(String args[]){
	File file = new File("test.pdf");
	String cont = null;
	try {
	    cont = getText(file);
	} catch (Exception e) {
	    System.out.println("Strip failed.");
	    e.printStackTrace();
	    System.exit(1);
	}
	String token[] = cont.split("\n");
	int n=0;
	// One extra row because n is incremented before each store, so row 0 stays unused.
	String[][] box = new String[token.length + 1][];
	for(int i=0;i <= token.length;i++){
	    box[i] = new String[10];
	}
	for(String x:token){
	  String split[] = x.split("xx");
	  // Skip header rows
	  if(split[0].equals("Items") || split[0].equals("項次"))continue;
	  // Skip rows without a 4th field, such as a title or blank line
	  if(split.length < 4)continue;
	  n++;
	  box[n][1] = split[2];
	  box[n][2] = split[3];
	  // Takes the second-to-last field unless it has under 5 characters, then the third-to-last;
	  // with fields a,b,c,d,12,e, "12" is short, so split[3] is kept.
	  if(split[split.length - 2].length() < 5){
	      box[n][2] = split[split.length - 3];
	  }
	  else{
	      box[n][2] = split[split.length - 2];
	  }
	  System.out.println(split[3]);
	}
    }
}
