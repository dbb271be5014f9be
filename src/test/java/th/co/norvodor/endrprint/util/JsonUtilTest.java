package th.co.norvodor.endrprint.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Test;

import com.google.gson.Gson;

import th.co.norvodor.endrprint.model.bean.master.EndrProvincialTeamBean;

/**
 * Dates as the screens send them (read by JsonUtil's Gson) and as they answer them (written by
 * JsonDateSerializer).
 */
public class JsonUtilTest {

	private final Gson gson = JsonUtil.getGsonInstance();

	private Date read(String value) {
		return gson.fromJson("{\"createdDate\":\"" + value + "\"}", EndrProvincialTeamBean.class).getCreatedDate();
	}

	private static Date date(int year, int month, int day, int hour, int minute, int second) {
		return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTime();
	}

	@Test
	public void readsBuddhistDatesTimesAndEpochMilliseconds() {
		assertEquals(date(2015, 4, 28, 0, 0, 0), read("28/04/2558"));
		assertEquals(date(2015, 4, 28, 10, 20, 30), read("28/04/2558 10:20:30"));
		assertEquals(date(2015, 4, 28, 10, 20, 30), read(String.valueOf(date(2015, 4, 28, 10, 20, 30).getTime())));
		assertEquals(null, read(""));
	}

	@Test
	public void refusesDatesThatDoNotExist() {
		assertEquals("Invalid Format Date dd/MM/yyyy!, 31/02/2558", assertThrows(RuntimeException.class, () -> read("31/02/2558")).getMessage());
		assertEquals("Invalid month!, 01/13/2558", assertThrows(RuntimeException.class, () -> read("01/13/2558")).getMessage());
		assertEquals("Invalid Format Date dd/MM/yyyy!, 28-04-2558", assertThrows(RuntimeException.class, () -> read("28-04-2558")).getMessage());
	}

	@Test
	public void writtenDatesAreReadBack() throws Exception {
		EndrProvincialTeamBean bean = new EndrProvincialTeamBean();
		bean.setCreatedDate(date(2015, 4, 28, 0, 0, 0));
		bean.setUpdatedDate(date(2015, 4, 28, 10, 20, 30));
		String json = new ObjectMapper().writeValueAsString(bean);
		assertTrue(json.contains("\"createdDate\":\"28/04/2558\""));
		assertTrue(json.contains("\"updatedDate\":\"28/04/2558 10:20:30\""));

		EndrProvincialTeamBean read = gson.fromJson(json, EndrProvincialTeamBean.class);
		assertEquals(bean.getCreatedDate(), read.getCreatedDate());
		assertEquals(bean.getUpdatedDate(), read.getUpdatedDate());
	}
}
