/*
 * Offers the OS environment variables, as Environment4OS prints them, as a download.
 */
package jp.co.eldeto.tools.surveillance;

/**
 * OS information download servlet
 */
public class DownloadOSEnvironmentsServlet extends AbstractDownloadServlet {
	
	protected DataComponent getDataComponent() {
		return new Environment4OS();
	}

}
