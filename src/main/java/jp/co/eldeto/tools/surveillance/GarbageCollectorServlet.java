/*
 * On any request, asks the JVM to run pending finalizers and then a garbage collection. Both are
 * hints the JVM may act on, and the response body stays empty.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet runs finalization and the garbage collection.
 */
public class GarbageCollectorServlet extends HttpServlet {

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Runtime runtime = Runtime.getRuntime();
		
		// Finalization
		runtime.runFinalization();
		// Garbage Collection
		runtime.gc();
	}

}
