/*
 * Starts an embedded Jetty server on a free loopback port with the web application in
 * src/main/webapp, then requests paths over HTTP. The request, view and download helpers check
 * status, content type, page frame and file name before each test checks the content. One
 * thread-dump test runs DumpStack4threads directly, without the server.
 */
package jp.co.eldeto.tools.surveillance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests each job of the web application as web.xml deploys it.
 */
public class SurveillanceWebAppTest {
	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// The value holds <, &, ' and spaces, so the view must escape it while the download keeps
		// it as it is.
		System.setProperty("surveillance.test", "<a & 'b'>");
		// Port 0 lets the system pick a free port; getURI later gives the one actually bound.
		server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		// Classes are looked up in the test's own class path before the web application's.
		context.setParentLoaderPriority(true);
		// A download servlet whose prefix is left empty
		ServletHolder holder = new ServletHolder(DownloadStackServlet.class);
		// The empty value is expected to fall back to the download_ prefix.
		holder.setInitParameter("file-name-prefix", "");
		context.addServlet(holder, "/EmptyPrefix");
		server.setHandler(context);
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	private static HttpURLConnection request(String path) throws IOException {
		// Resolving against the server's URI picks up the random port; any status but 200 fails
		// the test here.
		HttpURLConnection connection = (HttpURLConnection) server.getURI().resolve(path).toURL().openConnection();
		assertEquals(200, connection.getResponseCode());
		return connection;
	}

	private static String body(HttpURLConnection connection) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try (InputStream is = connection.getInputStream()) {
			byte[] buf = new byte[4096];
			for (int max; (max = is.read(buf)) != -1;)
				baos.write(buf, 0, max);
		}
		// Decoded as UTF-8 whatever charset the Content-Type header names.
		return baos.toString("UTF-8");
	}

	private static String view(String path) throws IOException {
		HttpURLConnection connection = request(path);
		assertTrue(connection.getContentType().startsWith("text/html"));
		String body = body(connection);
		assertTrue(body.startsWith("<html><head></head><body>"));
		assertTrue(body.endsWith("</body></html>"));
		return body;
	}

	private static String download(String path, String prefix) throws IOException {
		HttpURLConnection connection = request(path);
		assertTrue(connection.getContentType().startsWith("application/octet-stream"));
		String disposition = connection.getHeaderField("Content-Disposition");
		// The file name must be the prefix, eight digits, a dash, six digits and .txt; the header
		// itself is the failure message.
		assertTrue(disposition, disposition.matches("attachment; filename=" + prefix + "\\d{8}-\\d{6}\\.txt"));
		return body(connection);
	}

	@Test
	public void viewAndDownloadOSEnvironments() throws IOException {
		// The variable's case differs between systems, so the key this JVM sees is used.
		String name = System.getenv().containsKey("PATH") ? "PATH=" : "Path=";
		String page = view("/ViewOSEnvironments");
		assertTrue(page.contains(name));
		assertTrue(page.contains("<br>"));
		String file = download("/DownloadOSEnvironments", "environments_");
		assertTrue(file.contains(name));
		// The page separates lines with <br>, while the downloaded file must not.
		assertFalse(file.contains("<br>"));
	}

	@Test
	public void viewAndDownloadStack() throws IOException {
		assertTrue(view("/ViewStack").contains("active&nbsp;thread&nbsp;number:"));
		assertTrue(download("/DownloadStack", "stack_").contains("Thread: main(status="));
	}

	@Test
	public void viewAndDownloadVMSystemProperties() throws IOException {
		// In the view the value is escaped, its spaces are &nbsp; and the line ends with <br>.
		assertTrue(view("/ViewVMSystemProperties").contains("surveillance.test=&lt;a&nbsp;&amp;&nbsp;&#39;b&#39;&gt;<br>"));
		assertTrue(download("/DownloadVMSystemProperties", "properties_").contains("surveillance.test=<a & 'b'>"));
	}

	@Test
	public void dumpStackOfThreadThatEndsAfterTheSnapshot() {
		CountDownLatch end = new CountDownLatch(1);
		// The thread blocks on the latch, so it is alive when the dump starts.
		Thread thread = new Thread(() -> {
			try {
				end.await();
			} catch (InterruptedException e) {
			}
		}, "ending");
		thread.start();
		StringWriter result = new StringWriter();
		// Right after the thread count line, println releases the thread and waits for it to end,
		// so the dump then lists a thread that has ended since the snapshot.
		new DumpStack4threads().write(new PrintWriter(result) {
			@Override
			public void println(String x) {
				super.println(x);
				if (x.startsWith(" active thread number:")) {
					end.countDown();
					try {
						thread.join();
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		});
		assertTrue(result.toString().contains("Thread: ending(status=TERMINATED)"));
	}

	@Test
	public void downloadWithEmptyPrefixTakesDefault() throws IOException {
		download("/EmptyPrefix", "download_");
	}

	@Test
	public void garbageCollector() throws IOException {
		request("/GarbageCollector");
	}

	@Test
	public void serverInformation() throws IOException {
		HttpURLConnection connection = request("/ServerInformation");
		assertTrue(connection.getContentType().startsWith("text/plain"));
		// Passes only when the server reports itself as Jetty 9.4.
		assertTrue(body(connection).startsWith("jetty/9.4"));
	}

	@Test
	public void serverMemory() throws IOException {
		// The whole body must be an XML declaration followed by one memory element with free and
		// total counts.
		assertTrue(body(request("/ServerMemory")).matches("<\\?xml.*\\?><memory><free>\\d+</free><total>\\d+</total></memory>"));
	}

	@Test
	public void serverTime() throws IOException {
		long before = System.currentTimeMillis();
		long time = Long.parseLong(body(request("/ServerTime")));
		// The server time must fall between readings taken before and after the request, as server
		// and test share one clock.
		assertTrue(before <= time && time <= System.currentTimeMillis());
	}

	@Test
	public void usedMemory() throws IOException {
		long used = Long.parseLong(body(request("/UsedMemory")));
		// Used memory must be positive and at most the total memory of this JVM, which also runs
		// the server.
		assertTrue(0 < used && used <= Runtime.getRuntime().totalMemory());
	}

}
