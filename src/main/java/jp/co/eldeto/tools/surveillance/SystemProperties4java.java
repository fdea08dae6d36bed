/*
 * Prints the JVM system properties whose keys and values are strings as name=value lines, sorted
 * by name through a TreeSet.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.TreeSet;

/**
 * Displays the JVM system properties.
 */
public class SystemProperties4java implements DataComponent {

	@Override
	public void write(PrintWriter out) {
		Properties properties = System.getProperties();
		for (String name : new TreeSet<String>(properties.stringPropertyNames())) {
			out.println(name + "=" + properties.getProperty(name));
		}
	}

}
