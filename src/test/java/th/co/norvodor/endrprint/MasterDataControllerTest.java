package th.co.norvodor.endrprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Test;

/**
 * ENDR500 to ENDR800 over HTTP, logged in as u1: each screen's calls, then its service's rules.
 */
public class MasterDataControllerTest {

	/**
	 * A fresh client per test, logged in as u1, whose session cookie every call reuses.
	 */
	private WebApp client;

	@Before
	public void setUp() throws Exception {
		WebApp.resetDatabase();
		client = WebApp.loggedIn();
	}

	private JsonNode save(String screen, String flag, String data) throws Exception {
		// ENDR500 and ENDR600 answer arrays whose first element carries errorFlag, while ENDR700
		// and ENDR800 answer a single object, so callers use get(0) or not depending on the
		// screen.
		return client.post("/json/" + screen + "SaveData", "saveFlag", flag, "saveFormParams", data);
	}

	private JsonNode search(String screen, String form) throws Exception {
		// Element 0 of a SchData answer is ignored; element 1 is the list of matching rows.
		return client.post("/json/" + screen + "SchData", "schFormParam", form).get(1);
	}

	@Test
	public void operIdsAreLoadedSearchedAndSaved() throws Exception {
		assertEquals(0, client.post("/json/ENDR500LoadData").get(0).get("errorFlag").asInt());
		assertEquals(0, save("ENDR500", "I", "{\"operid\":\"OP2\",\"identifield\":\"ID2\",\"team\":\"T2\"}").get(0).get("errorFlag").asInt());
		// Inserting OP2 and then editing its team to T3 both return errorFlag 0.
		assertEquals(0, save("ENDR500", "E", "{\"operid\":\"OP2\",\"identifield\":\"ID2\",\"team\":\"T3\"}").get(0).get("errorFlag").asInt());

		JsonNode found = search("ENDR500", "{\"identifield\":\"ID2\"}");
		assertEquals(1, found.size());
		assertEquals("T3", found.get(0).get("team").asText());
		// An empty form matches every row: the seeded OP1 plus the inserted OP2 give 2.
		assertEquals(2, search("ENDR500", "{}").size());
	}

	@Test
	public void operIdRules() throws Exception {
		// Inserting an existing operid and inserting an existing identifield each give their own
		// message, compared as exact text.
		assertEquals("ไม่สามารถเพิ่ม Oper ID นี้ได้ เนื่องจากมีในระบบแล้ว", save("ENDR500", "I", "{\"operid\":\"OP1\",\"identifield\":\"ID9\"}").get(0).get("errorDesc").asText());
		assertEquals("Identifield นี้มีในระบบแล้ว", save("ENDR500", "I", "{\"operid\":\"OP9\",\"identifield\":\"ID1\"}").get(0).get("errorDesc").asText());
		// Editing OP9, which has no row, answers the invalid team message.
		assertEquals("Data not found ,Invalid team", save("ENDR500", "E", "{\"operid\":\"OP9\",\"identifield\":\"ID9\"}").get(0).get("errorDesc").asText());

		save("ENDR500", "I", "{\"operid\":\"OP2\",\"identifield\":\"ID2\"}");
		// An edit finds its row by identifield, here ID1 (row OP1), and renames its operid;
		// renaming it to OP2, which the insert above created, is refused.
		assertEquals("Oper ID มีในระบบแล้ว", save("ENDR500", "E", "{\"operid\":\"OP2\",\"identifield\":\"ID1\"}").get(0).get("errorDesc").asText());

		// Renaming to the unused OP3 works: afterwards OP1 matches nothing and OP3 carries ID1.
		assertEquals(0, save("ENDR500", "E", "{\"operid\":\"OP3\",\"identifield\":\"ID1\"}").get(0).get("errorFlag").asInt());
		assertEquals(0, search("ENDR500", "{\"operid\":\"OP1\"}").size());
		assertEquals("ID1", search("ENDR500", "{\"operid\":\"OP3\"}").get(0).get("identifield").asText());

		// A 51-character operid makes the edit fail with the generic insert error.
		String tooLong = "OP3456789012345678901234567890123456789012345678901";
		assertEquals("Insert data error", save("ENDR500", "E", "{\"operid\":\"" + tooLong + "\",\"identifield\":\"ID1\"}").get(0).get("errorDesc").asText());
		// OP3 still matches one row after the failed edit.
		assertEquals(1, search("ENDR500", "{\"operid\":\"OP3\"}").size());
	}

	@Test
	public void endorsementCodesAreLoadedSearchedAndSaved() throws Exception {
		assertEquals(0, client.post("/json/ENDR600LoadData").get(0).get("errorFlag").asInt());
		// Only errorFlag 1 counts as failure here, so any other flag value passes.
		assertNotEquals(1, save("ENDR600", "I", "{\"endrCode\":\"E1\",\"endrDesc\":\"first\",\"priority\":2}").get(0).get("errorFlag").asInt());
		// A second insert of E1 is refused as a duplicate, even though it sends no other fields.
		assertEquals("Endr Code นี้มีในระแบบแล้ว", save("ENDR600", "I", "{\"endrCode\":\"E1\"}").get(0).get("errorDesc").asText());
		assertNotEquals(1, save("ENDR600", "E", "{\"endrCode\":\"E1\",\"endrDesc\":\"edited\",\"priority\":3}").get(0).get("errorFlag").asInt());

		JsonNode found = search("ENDR600", "{\"endrCode\":\"E1\"}");
		assertEquals(1, found.size());
		assertEquals("edited", found.get(0).get("endrDesc").asText());
		// The edit replaced both the description and the priority of E1.
		assertEquals(3, found.get(0).get("priority").asInt());
	}

	@Test
	public void teamsAreLoadedSearchedAndSaved() throws Exception {
		assertEquals(0, client.post("/json/ENDR700LoadData").get(0).get("errorFlag").asInt());
		assertNotEquals(1, save("ENDR700", "I", "{\"team\":\"T1\",\"bpmTeam\":\"BPM1\"}").get("errorFlag").asInt());
		// The inserted row can be found by its bpmTeam alone.
		assertEquals(1, search("ENDR700", "{\"bpmTeam\":\"BPM1\"}").size());
	}

	@Test
	public void teamRules() throws Exception {
		save("ENDR700", "I", "{\"team\":\"T1\",\"bpmTeam\":\"BPM1\"}");
		// Inserting the same team and bpmTeam pair twice is refused.
		assertEquals("ข้อมูลนี้มีในระบบแล้ว", save("ENDR700", "I", "{\"team\":\"T1\",\"bpmTeam\":\"BPM1\"}").get("errorDesc").asText());

		// An ENDR700 edit also sends the row as it was, in saveFormParams_OldData; here the key
		// pair is unchanged and only description becomes d.
		JsonNode edit = client.post("/json/ENDR700SaveData", "saveFlag", "E", "saveFormParams", "{\"team\":\"T1\",\"bpmTeam\":\"BPM1\",\"description\":\"d\"}",
				"saveFormParams_OldData", "{\"team\":\"T1\",\"bpmTeam\":\"BPM1\"}");
		assertNotEquals(1, edit.get("errorFlag").asInt());
		assertEquals("d", search("ENDR700", "{\"team\":\"T1\"}").get(0).get("description").asText());

		JsonNode refused = client.post("/json/ENDR700SaveData", "saveFlag", "E", "saveFormParams", "{\"team\":\"T1\",\"bpmTeam\":\"BPM1\"}",
				"saveFormParams_OldData", "{\"team\":\"T1\",\"bpmTeam\":\"BPM0\"}");
		// The old data names T1 with BPM0, which has no row, so the edit fails with errorFlag 1.
		assertEquals(1, refused.get("errorFlag").asInt());
	}

	@Test
	public void provincialTeamsAreLoadedSearchedSavedAndDeleted() throws Exception {
		WebApp.sql("INSERT INTO ENDR_PROVINCIAL (PROVINCIAL_ID, PROVINCIAL_ABBR, PROVINCIAL_DESC) VALUES (1, 'BKK', 'Bangkok')");
		// The provincial list comes from ENDR_PROVINCIAL and is element 1 of the LoadData answer.
		assertEquals("BKK", client.post("/json/ENDR800LoadData").get(1).get(0).get("provincialAbbr").asText());

		assertEquals(0, save("ENDR800", "I", "{\"provincialId\":1,\"team\":\"T1\"}").get("errorFlag").asInt());
		JsonNode saved = search("ENDR800", "{\"provincialId\":1}").get(0);
		// On an empty table the first row gets id 1, and createdBy is the session user u1.
		assertEquals(1, saved.get("id").asInt());
		assertEquals("u1", saved.get("createdBy").asText());

		// Delete takes the whole searched row back as deleteFormParams.
		assertEquals(0, client.post("/json/ENDR800DeleteData", "deleteFormParams", saved.toString()).get("errorFlag").asInt());
		assertEquals(0, search("ENDR800", "{}").size());
	}

	@Test
	public void provincialTeamRules() throws Exception {
		// A row inserted directly with id 7 and another creator, so the next id and the kept audit
		// fields can be checked.
		WebApp.sql("INSERT INTO ENDR_PROVINCIAL_TEAM (ID, PROVINCIAL_ID, TEAM, CREATED_BY, CREATED_DATE) VALUES (7, 1, 'T1', 'someone', '2015-04-28 10:20:30')");
		assertEquals("ข้อมูลนี้มีในระบบแล้ว", save("ENDR800", "I", "{\"provincialId\":1,\"team\":\"T1\"}").get("errorDesc").asText());
		save("ENDR800", "I", "{\"provincialId\":1,\"team\":\"T2\"}");
		// The new row's id, 8, follows the existing 7.
		assertEquals(8, search("ENDR800", "{\"team\":\"T2\"}").get(0).get("id").asInt());

		String old = search("ENDR800", "{\"id\":7}").get(0).toString();
		// Editing row 7 to provincial 1 and team T2 clashes with the row just inserted, so
		// errorFlag is 1.
		JsonNode refused = client.post("/json/ENDR800SaveData", "saveFlag", "E", "saveFormParams", "{\"provincialId\":1,\"team\":\"T2\"}", "saveFormParams_OldData", old);
		assertEquals(1, refused.get("errorFlag").asInt());

		// Changing row 7 to provincial 2 and team T3 clashes with nothing and succeeds.
		JsonNode edit = client.post("/json/ENDR800SaveData", "saveFlag", "E", "saveFormParams", "{\"provincialId\":2,\"team\":\"T3\"}", "saveFormParams_OldData", old);
		assertEquals(0, edit.get("errorFlag").asInt());
		JsonNode edited = search("ENDR800", "{\"id\":7}").get(0);
		assertEquals("T3", edited.get("team").asText());
		assertEquals("someone", edited.get("createdBy").asText());
		// The created date survives the edit and comes back as dd/MM/yyyy HH:mm:ss in the Buddhist
		// calendar, 543 years ahead of the inserted one.
		assertEquals("28/04/2558 10:20:30", edited.get("createdDate").asText());
		// updatedBy takes the session user, while createdBy keeps the value inserted by SQL.
		assertEquals("u1", edited.get("updatedBy").asText());

		// Deleting an id that has no row answers errorFlag 1.
		assertEquals(1, client.post("/json/ENDR800DeleteData", "deleteFormParams", "{\"id\":99}").get("errorFlag").asInt());
	}
}
