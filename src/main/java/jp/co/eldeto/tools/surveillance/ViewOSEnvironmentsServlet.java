package jp.co.eldeto.tools.surveillance;

/**
 * This class is a class to view the OS environment.
 */
public class ViewOSEnvironmentsServlet extends AbstractViewServlet {

	/**
	 * A new component per request, so data is current.
	 */
	protected DataComponent getDataComponent() {
		return new Environment4OS();
	}

}
