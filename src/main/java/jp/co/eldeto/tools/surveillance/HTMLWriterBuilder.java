package jp.co.eldeto.tools.surveillance;

import java.io.Writer;

import jp.co.eldeto.common.aid.jdk.java.io.ReplaceWriter;

/**
 * This class is a class that creates HTML writer.
 */
public class HTMLWriterBuilder {
	
	/**
	 * Creates a writer that escapes HTML special characters and turns line breaks into &lt;br&gt;.
	 * @param writer - destination writer
	 * @return - escaping writer
	 */
	public static Writer createWriter(Writer writer){
		// Each new wrapper sees written text before the writers it wraps.
		Writer out = new ReplaceWriter(writer, "\n", "<br>");
		
		out = new ReplaceWriter(out, "\r", "<br>");
		// Wraps the single-character rules, so a CRLF pair becomes one <br>.
		out = new ReplaceWriter(out, "\r\n", "<br>");
		
		out = new ReplaceWriter(out, " ", "&nbsp;");

		out = new ReplaceWriter(out, ">", "&gt;");
		out = new ReplaceWriter(out, "<", "&lt;");
		
		out = new ReplaceWriter(out, "\"", "&quot;");
		out = new ReplaceWriter(out, "'", "&#39;");
		
		// Outermost, so "&" is escaped first, before the inner writers add entities.
		out = new ReplaceWriter(out, "&", "&amp;");
		
		return out; 
	}
	
	private HTMLWriterBuilder() {
		super();
	}
	
}
