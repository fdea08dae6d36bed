/*
 * Checks ReplaceWriter against a match split over two writes.
 */
package jp.co.eldeto.common.aid.jdk.java.io;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

public class ReplaceWriterTest {

	@Test
	public void replacesAcrossWritesAndHoldsBackPartialMatch() throws IOException {
		StringWriter result = new StringWriter();
		ReplaceWriter out = new ReplaceWriter(result, "aab", "X");
		out.write("aa");
		out.write("ab-a");
		// The first "a" goes out once "aaa" is no prefix of "aab"; the last "a" waits, as it could
		// still start one.
		assertEquals("aX-", result.toString());
		out.flush();
		assertEquals("aX-a", result.toString());
	}

}
