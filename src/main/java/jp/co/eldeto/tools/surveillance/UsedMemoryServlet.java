/*
 * Returns the JVM heap currently in use, total minus free, in bytes, as a bare number with no
 * content type set.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a servlet to get the used memory of the server.
 */
public class UsedMemoryServlet extends HttpServlet {

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Runtime runtime = Runtime.getRuntime();
		Writer writer = response.getWriter();
		PrintWriter out = new PrintWriter(writer);
		// With total 4000 and free 1000, the body is 3000. Closing then also closes the response
		// writer.
		out.print(runtime.totalMemory() - runtime.freeMemory());
		out.close();
	}

}
