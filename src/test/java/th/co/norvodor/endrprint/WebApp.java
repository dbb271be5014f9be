/*
 * Gives the tests one shared embedded Jetty server running src/main/webapp, plus a small HTTP
 * client per instance. baseUrl starts the server lazily on its first use and reuses it for the
 * rest of the JVM. call posts form fields and carries the session cookie from one answer to the
 * next, and post reads the body as JSON. resetDatabase and sql reach the database through JDBC
 * with the settings in database.properties, so tests can seed rows that the endpoints then return.
 */
package th.co.norvodor.endrprint;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Properties;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application as web.xml wires it, started once in Jetty on a free local port, and a
 * client that keeps one session; plus SQL on the test database.
 */
public class WebApp {

	/**
	 * Every table the tests touch; resetDatabase empties them in this order.
	 */
	private static final String[] TABLES = { "ENDR_USER_LOGIN", "MST_OPERID_TAB", "MST_ENDRCODE_TAB", "MST_TEAM_TAB",
			"ENDR_MST_PATH_TXT_FILE", "ENDR_PRINT_SERVER", "ENDR_PROVINCIAL", "ENDR_PROVINCIAL_PRINT",
			"ENDR_PROVINCIAL_TEAM", "ENDR_TMP_DATA_PRINT", "WFTASK" };
	/**
	 * Static, so all clients and test classes in one JVM share one server; nothing here stops it.
	 */
	private static Server server;
	/**
	 * The name=value part of the last Set-Cookie header, sent back on each later call; null until
	 * the server sets one.
	 */
	private String cookie;

	private static synchronized String baseUrl() throws Exception {
		if (null == server) {
			// Port 0 lets the system pick a free port, which is read back from the connector
			// below.
			server = new Server(new InetSocketAddress("127.0.0.1", 0));
			WebAppContext context = new WebAppContext("src/main/webapp", "/");
			// Classes load from the test class path first, so the web application uses the same
			// libraries as the tests.
			context.setParentLoaderPriority(true);
			server.setHandler(context);
			server.start();
		}
		return "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	/**
	 * Empties every table, then adds user u1 (password p1) with oper id OP1 of depcode D01.
	 */
	public static void resetDatabase() throws Exception {
		for (String table : TABLES) {
			// Table names are joined into the SQL directly, which is why only the constant list is
			// passed here.
			sql("DELETE FROM " + table);
		}
		sql("INSERT INTO ENDR_USER_LOGIN (USER_ID, USER_PASSWORD) VALUES (?, ?)", "u1", "p1");
		sql("INSERT INTO MST_OPERID_TAB (OPERID, USERID, IDENTIFIELD, DEPCODE, TEAM) VALUES (?, ?, ?, ?, ?)", "OP1", "u1", "ID1", "D01", "T1");
	}

	public static void sql(String sql, Object... params) throws Exception {
		Properties settings = new Properties();
		settings.load(WebApp.class.getResourceAsStream("/database.properties"));
		// Opens a new connection for each statement and closes both afterwards; JDBC connections
		// start in auto-commit, so a seeded row is committed before the next HTTP call reads it.
		try (Connection con = DriverManager.getConnection(settings.getProperty("jdbc.url"), settings.getProperty("jdbc.user"),
				settings.getProperty("jdbc.password")); PreparedStatement ps = con.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				// JDBC parameters are numbered from 1.
				ps.setObject(i + 1, params[i]);
			}
			ps.execute();
		}
	}

	public static WebApp loggedIn() throws Exception {
		WebApp client = new WebApp();
		// The login answer is ignored; a failed login simply leaves the client without a logged-in
		// session.
		client.post("/LoginJsonController", "user", "{\"userId\":\"u1\",\"userPassword\":\"p1\"}");
		return client;
	}

	/**
	 * Posts the form parameters (name, value, name, value ...) in this client's session.
	 */
	public HttpURLConnection call(String path, String... params) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + path).openConnection();
		// Redirects are not followed, so tests can see the 302 and its Location header.
		connection.setInstanceFollowRedirects(false);
		if (null != cookie) {
			connection.setRequestProperty("Cookie", cookie);
		}
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < params.length; i += 2) {
			// Params must come in name, value pairs, and an odd count throws
			// ArrayIndexOutOfBoundsException; only values are URL-encoded, so ("a", "x y") gives
			// a=x+y.
			body.append(i == 0 ? "" : "&").append(params[i]).append("=").append(URLEncoder.encode(params[i + 1], "UTF-8"));
		}
		// Every call is a POST, because writing a body switches HttpURLConnection to POST even
		// when there are no fields.
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes("UTF-8"));
		}
		// Reading a header sends the request; a later Set-Cookie replaces the stored cookie.
		String setCookie = connection.getHeaderField("Set-Cookie");
		if (null != setCookie) {
			// Keeps only the part before the first semicolon, dropping attributes such as Path.
			cookie = setCookie.split(";")[0];
		}
		return connection;
	}

	/**
	 * The JSON answer of a call, or null when the answer is empty.
	 */
	public JsonNode post(String path, String... params) throws Exception {
		HttpURLConnection connection = call(path, params);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// getInputStream throws on error statuses such as 404 or 500, so post fails there instead
		// of returning null.
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
		}
		// An empty body, as the login guards give, becomes null; any other body must be valid
		// JSON.
		return body.size() == 0 ? null : new ObjectMapper().readTree(body.toString("UTF-8"));
	}
}
