/*
 * Returns the server's current time as plain text, in milliseconds since the Unix epoch, for any
 * request method.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a servlet to get the time of the server.
 */
public class ServerTimeServlet extends HttpServlet {

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		response.setContentType("text/plain; charset=\"UTF-8\"");
		Date now = new Date();
		Writer out = response.getWriter();
		// Written as the bare number, e.g. 1000 for one second past the epoch, with no formatting
		// or time zone.
		out.write(String.valueOf(now.getTime()));
	}

}
