package jp.co.eldeto.common.aid.jdk.java.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Writer that replaces each occurrence of a search string with a replacement string.<br>
 * An occurrence may be split across several write calls: the part that matches so far is held back
 * until it is decided, and is written out as it is on {@link #flush()} and {@link #close()}.
 */
public class ReplaceWriter extends Writer {
	/** Destination writer */
	private Writer out;
	/** String to search for */
	private String search;
	/** String that replaces each occurrence */
	private String replacement;
	/** Characters held back: a prefix of the search string */
	private StringBuilder pending = new StringBuilder();

	/**
	 * Constructor.
	 * @param out - destination writer
	 * @param search - string to search for
	 * @param replacement - string that replaces each occurrence
	 */
	public ReplaceWriter(Writer out, String search, String replacement) {
		// The destination writer also serves as this writer's lock object.
		super(out);
		this.out = out;
		this.search = search;
		this.replacement = replacement;
	}

	@Override
	public void write(char[] cbuf, int off, int len) throws IOException {
		// All output of one call is gathered so the destination receives a single write.
		StringBuilder result = new StringBuilder(len);
		for (int idx = off; idx < off + len; idx++) {
			pending.append(cbuf[idx]);
			// Pass on the characters that can no longer start an occurrence
			while (pending.length() > 0 && !search.startsWith(pending.toString())) {
				result.append(pending.charAt(0));
				pending.deleteCharAt(0);
			}
			// Pending is always a prefix of search here, so equal length means a whole match. With
			// an empty search string, the replacement follows every character.
			if (pending.length() == search.length()) {
				result.append(replacement);
				pending.setLength(0);
			}
		}
		out.write(result.toString());
	}

	@Override
	public void flush() throws IOException {
		// A partial match is written unchanged, so a match split by a flush is not replaced.
		out.write(pending.toString());
		pending.setLength(0);
		out.flush();
	}

	@Override
	public void close() throws IOException {
		// The destination is closed even if the flush fails.
		try {
			flush();
		} finally {
			out.close();
		}
	}

}
