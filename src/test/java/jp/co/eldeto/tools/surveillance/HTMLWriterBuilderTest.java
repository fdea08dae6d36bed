/*
 * Checks the writer from HTMLWriterBuilder.createWriter: markup characters and quotes become
 * entities, spaces become &nbsp;, and a "\r\n" split over two writes yields one <br>.
 */
package jp.co.eldeto.tools.surveillance;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.junit.Test;

public class HTMLWriterBuilderTest {

	@Test
	public void escapesSpecialCharactersAndLineBreaks() throws IOException {
		StringWriter result = new StringWriter();
		Writer out = HTMLWriterBuilder.createWriter(result);
		out.write("<a href=\"x\">&'\r");
		out.write("\n");
		out.flush();
		assertEquals("&lt;a&nbsp;href=&quot;x&quot;&gt;&amp;&#39;<br>", result.toString());
	}

}
