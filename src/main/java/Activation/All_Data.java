package Activation;

/**
 * Holds the brand text used in the frame title and in the trial watermark.
 */
public class All_Data {

	// the brand written into the document properties and the trial watermark
	public static String Brand = "PDF Splitter";
}
