package jp.co.eldeto.tools.surveillance;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Displays the OS environment variables.
 */
public class Environment4OS implements DataComponent {

	/**
	 * Bytes become text in the platform default charset.
	 */
	public void write(PrintWriter out) {
		byte[] bytes = getEnvironment4OperatingSystem();
		out.write(new String(bytes));
	}
	
	/**
	 * Gets the OS environment variables.<br>
	 * Perform the command:<br>
	 * Windows: cmd /C set<br>
	 * UNIX: printenv (env if that fails)
	 * @return OS environment variable
	 */
	private byte[] getEnvironment4OperatingSystem(){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			// The file separator picks the command; on any other separator nothing runs and the
			// output is empty.
			if (File.separatorChar == '\\') {
				writeEnvironment4OperatingSystem("cmd /C set", baos);
			}
			
			if (File.separatorChar == '/') {
				try {
					writeEnvironment4OperatingSystem("printenv", baos);
				} catch(IOException ioe) {
					writeEnvironment4OperatingSystem("env", baos);
				}
			}

		} catch(IOException ioe) {
			// The failure's stack trace becomes the output instead of the variables.
			PrintStream ps = new PrintStream(baos);
			ioe.printStackTrace(ps);
			ps.flush();
		}
		
		return baos.toByteArray();
	}
	
	/**
	 * Gets the OS environment variable with command of arguments.
	 * @param cmd - execution command
	 * @param out - output stream
	 * @throws IOException
	 */
	private static void writeEnvironment4OperatingSystem(String cmd, OutputStream out) throws IOException {
		Process ps = null;
		BufferedInputStreamThread is = null;
		BufferedInputStreamThread es = null;
		
		ps = Runtime.getRuntime().exec(cmd);
		is = new BufferedInputStreamThread(ps.getInputStream());
		es = new BufferedInputStreamThread(ps.getErrorStream());
		
		try {
			is.start();
			es.start();
			
			// Interrupts are ignored; the loop ends only when the process has exited.
			while(true) {
				try {
					ps.waitFor();
					break;
				} catch(InterruptedException ie) {}
			}
			
			// Joining makes sure each reader has finished and its buffer is complete.
			while(true) {
				try {
					is.join();
					break;
				} catch(InterruptedException ie){}
			}
			
			while(true) {
				try {
					es.join();
					break;
				} catch(InterruptedException ie){}
			}

			// Output is standard output, a line separator, then standard error.
			out.write(is.toByteArray());
			out.write(System.getProperty("line.separator").getBytes());
			out.write(es.toByteArray());
		} finally {
			try {
				if(is != null)
					is.close();
			} finally {
				if(es != null)
					es.close();
			}
		}
	}

}
