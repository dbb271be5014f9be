/*
 * Pins the English text each MessageUtil getter returns, and checks that getMessage looks up a key
 * directly: msg.save.success gives the same text as getSaveSuccess.
 */
package th.co.norvodor.endrprint.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageUtilTest {

	@Test
	public void everyMessageComesFromMessageProperties() {
		assertEquals("Save successful", MessageUtil.getSaveSuccess());
		assertEquals("Delete successful", MessageUtil.getDeleteSuccess());
		assertEquals("Please select the data to delete", MessageUtil.getDeleteNonSelected());
		assertEquals("The data cannot be saved", MessageUtil.getError());
		assertEquals("Endorsement Printing", MessageUtil.getTitle());
		assertEquals("Endorsement Printing: Daily Report", MessageUtil.getDailyTitle());
		assertEquals("Save successful", MessageUtil.getMessage("msg.save.success"));
	}
}
