/*
 * Returns the servlet container's name and version, from ServletContext.getServerInfo, as a single
 * plain-text line for any request method.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a servlet to get the information of the server.
 */
public class ServerInformationServlet extends HttpServlet {

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		ServletContext servletContext = getServletContext();
		// The content type and charset are set before getWriter so that the writer encodes as
		// UTF-8.
		response.setContentType("text/plain; charset=\"UTF-8\"");
		Writer out = response.getWriter();
		out.write(servletContext.getServerInfo());
	}

}
