/*
 * Checks that LoadLogger.initialLogger points the root logger's PRTENDR appender at the given path
 * and that a later log call lands in that file. TemporaryFolder gives a fresh directory for each
 * run and deletes it afterwards.
 */
package th.co.norvodor.endrprint.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoadLoggerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void movesTheLogToTheGivenFile() throws Exception {
		File file = new File(folder.getRoot(), "endrprint-moved.log");
		LoadLogger.initialLogger(file.getPath());
		Logger.getLogger(LoadLoggerTest.class).info("written after the move");

		assertEquals(file.getPath(), ((DailyRollingFileAppender) Logger.getRootLogger().getAppender("PRTENDR")).getFile());
		// The expected text relies on the appender's layout putting the logger's class name and "
		// - " before the message.
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("LoadLoggerTest - written after the move"));
	}
}
