/*
 * Offers the text SystemProperties4java writes as a download, with a new instance per request.
 */
package jp.co.eldeto.tools.surveillance;

/**
 * JVM information download servlet
 */
public class DownloadVMSystemPropertiesServlet extends AbstractDownloadServlet {
	
	protected DataComponent getDataComponent() {
		return new SystemProperties4java();
	}

}
