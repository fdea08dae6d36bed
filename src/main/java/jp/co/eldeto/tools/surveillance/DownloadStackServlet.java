/*
 * Offers a dump of every thread's stack, from DumpStack4threads, as a download.
 */
package jp.co.eldeto.tools.surveillance;

/**
 * Stack download servlet
 */
public class DownloadStackServlet extends AbstractDownloadServlet {
	
	protected DataComponent getDataComponent() {
		return new DumpStack4threads();
	}

}
