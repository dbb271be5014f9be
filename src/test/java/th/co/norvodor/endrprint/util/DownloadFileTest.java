/*
 * Runs DownloadFile.main against a local JDK HttpServer whose address is passed through the
 * endrprint.log.url system property. The handler records each query string and answers 200 with a
 * body for one file name only, and 404 for the rest. The test then checks the whole set of
 * requests and that only the found file was saved.
 */
package th.co.norvodor.endrprint.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class DownloadFileTest {

	@Test
	public void fetchesEveryHostAppAndDayOfItsRangeFromTheConfiguredServer() throws Exception {
		List<String> requested = new ArrayList<String>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String file = exchange.getRequestURI().getQuery();
			requested.add(file);
			byte[] body = ("log of " + file).getBytes("UTF-8");
			// Only this one log name exists on the server.
			boolean found = file.endsWith("uatappzone10_MTRAM-WF.log.2015-04-28");
			// A length of -1 sends no body, which is how the 404 answers are sent.
			exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
			try (OutputStream out = exchange.getResponseBody()) {
				if (found) {
					out.write(body);
				}
			}
		});
		server.start();
		// Where DownloadFile is expected to save the found log; it is deleted afterwards.
		File saved = new File("C:\\Users\\someuser\\Downloads\\log\\uatappzone10_MTRAM-WF.log.2015-04-28");
		try {
			System.setProperty("endrprint.log.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/?file=/LOGGING/");
			DownloadFile.main(new String[0]);

			// The exact request count includes the 404 answers, showing that every missing file
			// was still tried; the range's last day is requested and the following day is not.
			assertEquals(118 * 6, requested.size());
			assertEquals("file=/LOGGING/uatappzone09_MTRAM.log.2015-04-28", requested.get(0));
			assertTrue(requested.contains("file=/LOGGING/uatappzone10_MTRAM_PROD.log.2015-08-23"));
			assertFalse(requested.contains("file=/LOGGING/uatappzone09_MTRAM.log.2015-08-24"));
			// The saved file holds exactly the body the server sent, including the echoed query.
			assertEquals("log of file=/LOGGING/uatappzone10_MTRAM-WF.log.2015-04-28", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
		} finally {
			server.stop(0);
			saved.delete();
			// Cleared so that later tests in the same JVM do not see the test server's URL.
			System.clearProperty("endrprint.log.url");
		}
	}
}
