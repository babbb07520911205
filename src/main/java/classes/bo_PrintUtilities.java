/*
 * Prints an algorithm view, a text area and a table as one landscape print job. makeBook builds a
 * Book that puts the view page first and then, when the text area and table are present, adds
 * pages for them. print runs the printer dialog and the job on a new thread.
 */
package classes;

import java.awt.Component;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class bo_PrintUtilities {

    protected Component[] poComponentToBePrinted = new Component[3];
    protected Book loBook;
 
    public bo_PrintUtilities(Component[] toComponentToBePrinted) {
    	poComponentToBePrinted = toComponentToBePrinted;
    }
    
 
    public Book makeBook(PageFormat toPageFormat, Component[] toComponents) {
        if (toPageFormat == null) {
            PrinterJob toPrintJob = PrinterJob.getPrinterJob();
            toPageFormat = toPrintJob.defaultPage();
        }
        
        loBook = new Book();
        
        // The array must have at least four entries: index 0 and index 3 are panels for the view
        // printer, index 1 is the text area and index 2 is the table.
        bo_ViewPrinter boViewPrint = new bo_ViewPrinter((JPanel)toComponents[0], toPageFormat, (JPanel)toComponents[3]);
        bo_TextPrinter boTextPrint = new bo_TextPrinter((JTextArea)toComponents[1], toPageFormat);
        bo_TablePrinter boTablePrint = new bo_TablePrinter((JTable)toComponents[2], toPageFormat);
        
        loBook.append(boViewPrint, toPageFormat);
        if (toComponents[1] != null) loBook.append(boTextPrint, toPageFormat);
        // The table may span several pages, so it is appended with the page count its printer
        // reports.
        if (toComponents[2] != null) loBook.append(boTablePrint, toPageFormat, boTablePrint.getNumberOfPages());
        
        return loBook;
    }
    
    
	public void print() {
	    // Running the job on its own thread lets print return at once; if the dialog is cancelled,
	    // nothing is printed and any PrinterException only has its stack trace printed.
	    Thread loT = new Thread(new Runnable() {
	    	@Override
	    	public void run() {
			    PrinterJob printJob = PrinterJob.getPrinterJob();
			    PageFormat loPageFormat = new PageFormat();
			    loPageFormat.setOrientation(PageFormat.LANDSCAPE);
			    Book loBook = makeBook(loPageFormat, poComponentToBePrinted);

			    //the document is added to the pageable object
			    printJob.setPageable(loBook);
		
			        if (printJob.printDialog()) {
			            try {printJob.print();}
			            catch (PrinterException pe) {pe.printStackTrace();}
			        }
	    	} 
	    });
	    loT.start();
	}   

}
