package jp.co.eldeto.tools.surveillance;

/**
 * This class is a class to view the JVM environment.
 */
public class ViewVMSystemPropertiesServlet extends AbstractViewServlet {
	
	/**
	 * A new component per request, so data is current.
	 */
	protected DataComponent getDataComponent() {
		return new SystemProperties4java();
	}

}
