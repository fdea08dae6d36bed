package jp.co.eldeto.tools.surveillance;

import java.io.PrintWriter;

/**
 * This class is interface of data access.
 */
public interface DataComponent {
	
	/**
	 * Writes this component's text to out; the caller closes out.
	 */
	void write(PrintWriter out);

}
