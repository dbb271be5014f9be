/*
 * Checks the print data, print server, provincial print server and workflow task screens over
 * HTTP, seeding rows by SQL between calls. Each test resets the database and logs in as u1. Rows
 * are read from element 1 of SchData answers and results from errorFlag and errorDesc.
 */
package th.co.norvodor.endrprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Before;
import org.junit.Test;

/**
 * ENDR200, ENDR300, ENDR400 and ENDR900 over HTTP, logged in as u1.
 */
public class PrintingControllerTest {

	private WebApp client;

	@Before
	public void setUp() throws Exception {
		WebApp.resetDatabase();
		client = WebApp.loggedIn();
	}

	@Test
	public void printingDataOfTypeZeroIsSearchedByTeam() throws Exception {
		// Element 1 of the ENDR200 LoadData answer holds user rows, the first being the seeded u1.
		assertEquals("u1", client.post("/json/ENDR200LoadData").get(1).get(0).get("userId").asText());
		// Row 3 shares team T1 but has type 1, so only row 1 can match the T1 search.
		WebApp.sql("INSERT INTO ENDR_TMP_DATA_PRINT (ID, TEAM, TYPE, ENDR_CODE) VALUES (1, 'T1', '0', 'E1'), (2, 'T2', '0', 'E2'), (3, 'T1', '1', 'E3')");

		JsonNode team = client.post("/json/ENDR200SchData", "schFormParam", "{\"team\":\"T1\"}").get(1);
		assertEquals(1, team.size());
		assertEquals("E1", team.get(0).get("endrCode").asText());
		// An empty team matches every team, yet still returns only the two type-0 rows.
		assertEquals(2, client.post("/json/ENDR200SchData", "schFormParam", "{\"team\":\"\"}").get(1).size());
	}

	@Test
	public void printServersAreInsertedUnderTheNextIdThenUpdated() throws Exception {
		assertEquals(0, client.post("/json/ENDR300LoadData").get(0).get("errorFlag").asInt());
		// Server id 4 is seeded first, so the insert below must take the next id.
		WebApp.sql("INSERT INTO ENDR_PRINT_SERVER (SERVER_ID, SERVER_NAME) VALUES (4, 'S4')");

		// A form without serverId is saved as a new row.
		JsonNode inserted = client.post("/json/ENDR300doSaveData", "saveFormParam", "{\"serverName\":\"S5\",\"statusFlag\":1}");
		assertEquals("Save successful", inserted.get(0).get("errorDesc").asText());
		JsonNode server = client.post("/json/ENDR300SchData", "schFormParam", "{\"serverName\":\"S5\"}").get(1).get(0);
		// 5 is one past the seeded 4; createBy is the session user, and updateBy stays null until
		// an edit.
		assertEquals(5, server.get("serverId").asInt());
		assertEquals("u1", server.get("createBy").asText());
		assertTrue(server.get("updateBy").isNull());

		((ObjectNode) server).put("printerName", "P5");
		// The searched row, changed and posted back with its serverId, updates that same row
		// instead of adding one.
		assertEquals(0, client.post("/json/ENDR300doSaveData", "saveFormParam", server.toString()).get(0).get("errorFlag").asInt());
		JsonNode updated = client.post("/json/ENDR300SchData", "schFormParam", "{\"serverId\":5}").get(1).get(0);
		assertEquals("P5", updated.get("printerName").asText());
		assertEquals("u1", updated.get("updateBy").asText());
		// The update keeps the create date that the insert stored.
		assertEquals(server.get("createDate"), updated.get("createDate"));
	}

	@Test
	public void provincialPrintServersAreLinkedSearchedAndUnlinked() throws Exception {
		WebApp.sql("INSERT INTO ENDR_PROVINCIAL (PROVINCIAL_ID, PROVINCIAL_ABBR, PROVINCIAL_DESC) VALUES (1, 'BKK', 'Bangkok')");
		WebApp.sql("INSERT INTO ENDR_PRINT_SERVER (SERVER_ID, SERVER_NAME, STATUS_FLAG) VALUES (3, 'S3', 1)");
		JsonNode load = client.post("/json/ENDR400LoadData");
		// LoadData answers provincials at element 2 and print servers at element 3.
		assertEquals("BKK", load.get(2).get(0).get("provincialAbbr").asText());
		assertEquals("S3", load.get(3).get(0).get("serverName").asText());

		JsonNode inserted = client.post("/json/ENDR400InsertData", "insertFormParam", "{\"provincialId\":1,\"serverId\":3}");
		assertEquals(0, inserted.get(0).get("errorFlag").asInt());
		// Linking the same provincial and server a second time fails with errorFlag 1.
		assertEquals(1, client.post("/json/ENDR400InsertData", "insertFormParam", "{\"provincialId\":1,\"serverId\":3}").get(0).get("errorFlag").asInt());

		JsonNode link = client.post("/json/ENDR400SchData", "schFormParam", "{\"provincialId\":1}").get(1).get(0);
		assertEquals("Bangkok", link.get("provincialDesc").asText());
		assertEquals("S3", link.get("serverName").asText());
		// Each link row carries the provincial's description and the server's name, with
		// printerStatus taken from the seeded STATUS_FLAG 1.
		assertEquals(1, link.get("printerStatus").asInt());

		JsonNode deleted = client.post("/json/ENDR400DeleteData", "deleteFormParam", link.toString());
		assertEquals(0, deleted.get(0).get("errorFlag").asInt());
		// Delete answers the remaining links at element 1, which is now empty.
		assertEquals(0, deleted.get(1).size());
	}

	@Test
	public void workflowTasksFollowTheProvincialsTeams() throws Exception {
		WebApp.sql("INSERT INTO ENDR_PROVINCIAL (PROVINCIAL_ID, PROVINCIAL_ABBR) VALUES (1, 'BKK')");
		assertEquals("BKK", client.post("/json/ENDR900LoadData").get(1).get(0).get("provincialAbbr").asText());
		// Team T2 belongs to provincial 2, so its task W2 must not show up for provincial 1.
		WebApp.sql("INSERT INTO ENDR_PROVINCIAL_TEAM (ID, PROVINCIAL_ID, TEAM) VALUES (1, 1, 'T1'), (2, 2, 'T2')");
		WebApp.sql("INSERT INTO MST_TEAM_TAB (TEAM, BPM_TEAM) VALUES ('T1', 'BPM1'), ('T2', 'BPM2')");
		WebApp.sql("INSERT INTO WFTASK (TASKID, TITLE, ASSIGNEEGROUPS) VALUES ('W1', 'one', 'BPM1'), ('W2', 'two', 'BPM2')");

		JsonNode tasks = client.post("/json/ENDR900SchData", "schFormParam", "{\"provincialId\":1}").get(1);
		assertEquals(1, tasks.size());
		// Only W1 comes back: provincial 1 has team T1, T1 maps to BPM1, and W1 is assigned to
		// BPM1.
		assertEquals("W1", tasks.get(0).get("taskid").asText());
		assertFalse(tasks.get(0).get("title").isNull());
	}
}
