/*
 * Shows a subclass's DataComponent output as an HTML page. The page tags go straight to the
 * response writer, while the component writes through an escaping wrapper so its text appears
 * literally with its line breaks kept.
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
 * Abstract implementation class that browses the monitoring data.
 */
public abstract class AbstractViewServlet extends HttpServlet {
	
	protected abstract DataComponent getDataComponent();

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// The charset only takes effect when set before the writer is obtained
		response.setContentType("text/html; charset=\"UTF-8\"");
		Writer writer = response.getWriter();
		PrintWriter out = new PrintWriter(HTMLWriterBuilder.createWriter(writer));
		
		try {
			writer.write("<html><head></head><body>");
			writer.flush();
			
			DataComponent dataComponent = getDataComponent();
			dataComponent.write(out);
			// Flushed so the escaped data reaches the response before the raw closing tags.
			out.flush();
			
			writer.write("</body></html>");
		} finally {
			out.close();
		}
	}

}
