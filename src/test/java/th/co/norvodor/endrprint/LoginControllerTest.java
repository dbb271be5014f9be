/*
 * Exercises the login, session check, session data and logout endpoints over HTTP against the test
 * database, which WebApp resets before each test. Each WebApp instance keeps its own session
 * cookie, so two instances stand for two independent sessions, and WebApp.loggedIn returns one
 * already signed in as u1.
 */
package th.co.norvodor.endrprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

import th.co.norvodor.endrprint.util.TextContent;

public class LoginControllerTest {

	@Before
	public void setUp() throws Exception {
		WebApp.resetDatabase();
	}

	@Test
	public void logInAcceptsTheStoredPasswordOnly() throws Exception {
		// Even with the wrong password, a fresh client gets a JSON answer with flagLogin "0"
		// rather than an empty body.
		JsonNode wrong = new WebApp().post("/LoginJsonController", "user", "{\"userId\":\"u1\",\"userPassword\":\"bad\"}");
		assertEquals("0", wrong.get(0).get("flagLogin").asText());

		WebApp client = new WebApp();
		JsonNode login = client.post("/LoginJsonController", "user", "{\"userId\":\"u1\",\"userPassword\":\"p1\"}");
		assertEquals("1", login.get(0).get("flagLogin").asText());
		assertEquals("u1", login.get(0).get("userId").asText());
		// The login answer is a two-element array; only its first element is checked.
		assertEquals(2, login.size());
	}

	@Test
	public void checkLoginAnswersTheDeploymentVersionInEverySession() throws Exception {
		// The field is static, so it is cleared first to prove that these requests set the stamp
		// and that it was not left over from another test.
		TextContent.DEPLOYMENT_VERSION = "";
		WebApp first = WebApp.loggedIn();
		WebApp second = WebApp.loggedIn();
		JsonNode answer = first.post("/json/doCheckLogin");
		assertEquals(1, answer.size());
		assertTrue(TextContent.DEPLOYMENT_VERSION.length() > 0);
		assertEquals(TextContent.DEPLOYMENT_VERSION, answer.get(0).asText());
		// The second session reads the same value, so one stamp is shared across sessions.
		assertEquals(TextContent.DEPLOYMENT_VERSION, second.post("/json/doCheckLogin").get(0).asText());
	}

	@Test
	public void sessionLoginCarriesTheUserAndItsDepcode() throws Exception {
		JsonNode answer = WebApp.loggedIn().post("/json/getSessionLogin");
		assertEquals("u1", answer.get(0).get("userId").asText());
		// Index 1 is not checked; index 2 is false, and index 3 is the depcode D01 from the OP1
		// row that resetDatabase seeds for u1.
		assertEquals(false, answer.get(2).asBoolean());
		assertEquals("D01", answer.get(3).asText());
	}

	@Test
	public void logOutEndsTheSession() throws Exception {
		WebApp client = WebApp.loggedIn();
		assertEquals(200, client.call("/logoutJsonController").getResponseCode());
		// After logout the same cookie gets an empty body, which post turns into null.
		assertNull(client.post("/json/getSessionLogin"));
	}

	@Test
	public void guardsRefuseCallsWithoutALogIn() throws Exception {
		assertNull(new WebApp().post("/json/doCheckLogin"));
		assertNull(new WebApp().post("/json/ENDR200LoadData"));

		HttpURLConnection page = new WebApp().call("/endr300.jsp");
		assertEquals(302, page.getResponseCode());
		assertTrue(page.getHeaderField("Location").endsWith("/index.jsp#/login"));
		// Appending ;login to the path still redirects, while index.jsp itself is not redirected.
		assertEquals(302, new WebApp().call("/endr300.jsp;login").getResponseCode());
		assertTrue(new WebApp().call("/index.jsp").getResponseCode() != 302);
	}
}
