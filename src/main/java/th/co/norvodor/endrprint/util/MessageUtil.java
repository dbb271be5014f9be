package th.co.norvodor.endrprint.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class MessageUtil {

	private static Properties prop = null;
	
	static {
		// Loaded once at class initialisation. Read errors are only printed and leave prop empty,
		// so every getter then returns null.
		prop = new Properties();
		try {
			prop.load(MessageUtil.class.getResourceAsStream("/message.properties"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Get Message save success.
	 * 
	 * @return
	 */
	public static String getSaveSuccess() {
		return prop.getProperty("msg.save.success");
	}
	/**
	 * Get Message delete success.
	 * 
	 * @return
	 */
	public static String getDeleteSuccess() {
		return prop.getProperty("msg.delete.success");
	}
	/**
	 * Get Message delete non-selected.
	 * 
	 * @return
	 */
	public static String getDeleteNonSelected() {
		return prop.getProperty("msg.delete.nonselected");
	}
	/**
	 * Get Message error.
	 * 
	 * @return
	 */
	public static String getError() {
		return prop.getProperty("msg.error");
	}
	/**
	 * Get message by key.
	 * 
	 * @return
	 */
	public static String getMessage(String key) {
		// Returns null for a key missing from message.properties.
		return prop.getProperty(key);
	}
	
	/**
	 * Get title.
	 * 
	 * @return
	 */
	public static String getTitle() {
		return prop.getProperty("title.template");
	}
	
	/**
	 * Get daily title.
	 * 
	 * @return
	 */
	public static String getDailyTitle() {
		return prop.getProperty("daily.title.template");
	}
	
}
