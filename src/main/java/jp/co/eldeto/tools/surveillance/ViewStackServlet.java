package jp.co.eldeto.tools.surveillance;

/**
 * This class is a class to view the stack information.
 */
public class ViewStackServlet extends AbstractViewServlet {
	
	/**
	 * A new component per request, so data is current.
	 */
	protected DataComponent getDataComponent() {
		return new DumpStack4threads();
	}

}
