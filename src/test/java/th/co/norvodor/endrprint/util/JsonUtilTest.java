/*
 * Checks that dates on EndrProvincialTeamBean survive both directions: the Gson from JsonUtil
 * reads Buddhist-era dd/MM/yyyy text, with an optional time, or epoch milliseconds, and Jackson's
 * ObjectMapper writes the same text back. The read helper wraps one raw string as createdDate, so
 * each case goes through the bean's date reading alone. The last test shares the single Gson field
 * across four pool threads at once.
 */
package th.co.norvodor.endrprint.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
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

	/**
	 * Takes a 1-based month and subtracts one for GregorianCalendar, so date(2015, 4, 28, …) is 28
	 * April 2015 in the default time zone.
	 */
	private static Date date(int year, int month, int day, int hour, int minute, int second) {
		return new GregorianCalendar(year, month - 1, day, hour, minute, second).getTime();
	}

	@Test
	public void readsBuddhistDatesTimesAndEpochMilliseconds() {
		assertEquals(date(2015, 4, 28, 0, 0, 0), read("28/04/2558"));
		assertEquals(date(2015, 4, 28, 10, 20, 30), read("28/04/2558 10:20:30"));
		// A digit string is taken as epoch milliseconds and gives back the same instant.
		assertEquals(date(2015, 4, 28, 10, 20, 30), read(String.valueOf(date(2015, 4, 28, 10, 20, 30).getTime())));
		// Empty text yields null rather than an exception.
		assertEquals(null, read(""));
	}

	@Test
	public void refusesDatesThatDoNotExist() {
		// 31 February is refused rather than rolled into March, and each message ends with ", "
		// and the input.
		assertEquals("Invalid Format Date dd/MM/yyyy!, 31/02/2558", assertThrows(RuntimeException.class, () -> read("31/02/2558")).getMessage());
		// A month past 12 gets its own message, apart from the format message.
		assertEquals("Invalid month!, 01/13/2558", assertThrows(RuntimeException.class, () -> read("01/13/2558")).getMessage());
		assertEquals("Invalid Format Date dd/MM/yyyy!, 28-04-2558", assertThrows(RuntimeException.class, () -> read("28-04-2558")).getMessage());
	}

	@Test
	public void writtenDatesAreReadBack() throws Exception {
		EndrProvincialTeamBean bean = new EndrProvincialTeamBean();
		bean.setCreatedDate(date(2015, 4, 28, 0, 0, 0));
		bean.setUpdatedDate(date(2015, 4, 28, 10, 20, 30));
		String json = new ObjectMapper().writeValueAsString(bean);
		// createdDate at midnight is written as the date alone, and updatedDate with its time;
		// 2015 plus 543 gives 2558.
		assertTrue(json.contains("\"createdDate\":\"28/04/2558\""));
		assertTrue(json.contains("\"updatedDate\":\"28/04/2558 10:20:30\""));

		EndrProvincialTeamBean read = gson.fromJson(json, EndrProvincialTeamBean.class);
		assertEquals(bean.getCreatedDate(), read.getCreatedDate());
		assertEquals(bean.getUpdatedDate(), read.getUpdatedDate());
	}

	@Test
	public void datesAreWrittenAndReadRightOnSeveralThreadsAtOnce() throws Exception {
		ExecutorService threads = Executors.newFixedThreadPool(4);
		List<Future<?>> results = new ArrayList<Future<?>>();
		for (int t = 0; t < 4; t++) {
			// Each thread uses its own year, so output that leaks between threads fails the year
			// check.
			int year = 2010 + t;
			results.add(threads.submit(() -> {
				for (int i = 0; i < 300; i++) {
					EndrProvincialTeamBean bean = new EndrProvincialTeamBean();
					// The remainders keep the month in 1 to 12 and the day in 1 to 28, so every
					// date exists; i = 13 gives 14/02 in that year.
					bean.setUpdatedDate(date(year, 1 + i % 12, 1 + i % 28, 10, 20, 30));
					String json = new ObjectMapper().writeValueAsString(bean);
					assertTrue(json, json.contains("\"updatedDate\":\"" + String.format("%02d/%02d/%d", 1 + i % 28, 1 + i % 12, year + 543) + " 10:20:30\""));
					assertEquals(bean.getUpdatedDate(), gson.fromJson(json, EndrProvincialTeamBean.class).getUpdatedDate());
				}
				return null;
			}));
		}
		// get rethrows a worker's failed assertion, wrapped in an ExecutionException, so the test
		// fails.
		for (Future<?> result : results) {
			result.get();
		}
		threads.shutdown();
	}
}
