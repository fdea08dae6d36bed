/*
 * Serves the text a subclass's DataComponent writes as a file download named from a prefix, a
 * timestamp and a suffix. init reads the optional prefix and suffix init parameters once. Each
 * request then builds the name, sets the headers, and hands a PrintWriter over the response writer
 * to the component.
 */
package jp.co.eldeto.tools.surveillance;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.common.aid.jdk.util.MultipurposeInternetMailExtensions;

/**
 * Monitor data download servlet
 */
public abstract class AbstractDownloadServlet extends HttpServlet {
	/** File Name Prefix String */
	private String fileNamePrefix = "download_";
	/** File Name Suffix String */
	private String fileNameSuffix = ".txt";

	@Override
	public void init() throws ServletException {
		ServletConfig config = getServletConfig();

		// <init-param> element in web.xml
		String namePrefix = config.getInitParameter("file-name-prefix");
		// A missing or empty parameter keeps the default, so the name falls back to download_ …
		// .txt.
		if (namePrefix != null
				&& namePrefix.length() > 0)
			fileNamePrefix = namePrefix;

		String nameSuffix = config.getInitParameter("file-name-suffix");
		if (nameSuffix != null
				&& nameSuffix.length() > 0)
			fileNameSuffix = nameSuffix;
	}

	protected abstract DataComponent getDataComponent();

	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		Date now = new Date();
		// Date format string
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");
		// A new formatter is made for each request because one servlet instance serves concurrent
		// requests. With the defaults, the name is download_ plus yyyyMMdd-HHmmss plus .txt.
		String name = fileNamePrefix + formatter.format(now) + fileNameSuffix;

		MultipurposeInternetMailExtensions mimeType = new MultipurposeInternetMailExtensions("application", "octet-stream");
		response.setContentType(mimeType.getType());
		// Content-Disposition
		response.setHeader("Content-Disposition", "attachment; filename=" + name);

		Writer writer = response.getWriter();
		PrintWriter out = new PrintWriter(writer);

		try {
			DataComponent dataComponent = getDataComponent();
			dataComponent.write(out);
		} finally {
			// Closing the PrintWriter also closes the response writer, even when the component
			// throws.
			out.close();
		}
	}

}
