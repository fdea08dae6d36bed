package jp.co.eldeto.tools.surveillance;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Thread that reads an {@link InputStream} into a buffer.<br>
 * The stream is read to its end without throwing exceptions.
 * This thread operates in {@link #setDaemon(boolean)}: true setting, will die automatically when the application ends.
 * Reading the stream in its own thread keeps the caller from blocking on it.
 */
public class BufferedInputStreamThread extends Thread {
	/** {@link InputStream} to read from */
	private BufferedInputStream bis;
	/** ByteArrayOutputStream */
	private ByteArrayOutputStream baos = new ByteArrayOutputStream();
	/**
	 * Set by the reader thread; read them only after join() so the values are visible.
	 */
	private boolean error = false;
	private String message = null;

	/**
	 * Constructor.
	 * @param is - is {@link InputStream} destination
	 */
	public BufferedInputStreamThread(InputStream is) {
		super();
		// As a daemon, a reader still blocked on the stream does not keep the JVM alive.
		setDaemon(true);

		bis = new BufferedInputStream(is);
	}

	/**
	 * Reads the stream. In the case of an exception it stops the thread. The exception message is kept.
	 */
	public void run() {
		int max = 0;
		byte[] buf = new byte[256];

		try {
			// read returns -1 only at end of stream; data arrives in chunks of at most 256 bytes.
			while((max = bis.read(buf, 0, buf.length)) != -1) {
				write(buf, 0, max);
			}
		} catch(Throwable t) {
			System.out.println(t.getMessage());
			error = true;
			// May be null when the throwable has no message.
			message = t.getMessage();
			return;
		}
	}

	public boolean isError() {
		return error;
	}

	/**
	 * Get the exception message.
	 * @return - If there is an exception message, otherwise NULL.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * The buffer is closed even if closing the input throws.
	 */
	public void close() throws IOException {
		try {
			bis.close();
		} finally {
			baos.close();
		}
	}

	/**
	 * Writes a byte sequence.<br>
	 * '(byte[] stream), 0, stream.length)' corresponds.
	 * @param stream - write object byte sequence
	 */
	public void write(byte[] stream) {
		write(stream, 0, stream.length);
	}

	/**
	 * Synchronized with the reader thread so writes from other threads do not interleave with it.
	 */
	public synchronized void write(byte[] stream, int off, int len) {
		baos.write(stream, off, len);
	}

	/**
	 * Gets a String.
	 * @param enctype - encoding type
	 * @return - buffered data
	 * @throws UnsupportedEncodingException
	 */
	public String getString(String enctype) throws UnsupportedEncodingException {
		return baos.toString(enctype);
	}

	/**
	 * Gets the String.
	 * @return - buffered data
	 */
	public String getString() {
		return baos.toString();
	}

	/**
	 * Gets the byte sequence.
	 * @return - buffered data
	 */
	public byte[] toByteArray() {
		return baos.toByteArray();
	}

	/**
	 * Replaces the buffer with an empty one.
	 * @return - buffered data
	 */
	public byte[] reset() {
		ByteArrayOutputStream current = baos;
		baos = new ByteArrayOutputStream();
		
		byte[] buf = current.toByteArray();
		try {
			current.close();
		} catch(IOException ioe) {
			System.out.println(ioe.getMessage());
		}
		
		return buf;
	}
}
