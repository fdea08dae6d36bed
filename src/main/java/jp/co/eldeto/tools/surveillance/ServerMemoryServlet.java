/*
 * Reports the JVM's free and total heap in bytes as a small XML document, for any request method.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is a servlet to get the memory information of the server.
 */
public class ServerMemoryServlet extends HttpServlet {
	
	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		Runtime runtime = Runtime.getRuntime();
		// Both values are read before any output, so they form one snapshot. With free 1000 and
		// total 4000, the body is the XML declaration followed by
		// <memory><free>1000</free><total>4000</total></memory>, with no whitespace.
		long memoryFree = runtime.freeMemory();
		long memoryTotal = runtime.totalMemory();
		
		response.setContentType("text/xml; charset=\"UTF-8\"");
		Writer out = response.getWriter();
		
		out.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.write("<memory>");
			out.write("<free>");
			out.write(String.valueOf(memoryFree));
			out.write("</free>");
			out.write("<total>");
			out.write(String.valueOf(memoryTotal));
			out.write("</total>");
		out.write("</memory>");
		
	}

}
