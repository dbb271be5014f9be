/*
 * Serializes a Date as a JSON string and logs each result. When the time of day is exactly
 * midnight it writes only the date; otherwise it writes the date with the time.
 */
package th.co.norvodor.endrprint.util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;
import org.springframework.stereotype.Component;

@Component
public class JsonDateSerializer extends JsonSerializer<Date> {

	Logger log = Logger.getLogger(JsonDateSerializer.class);

	@Override
	public void serialize(Date date, JsonGenerator gen, SerializerProvider provider)
			throws IOException, JsonProcessingException {
		// Each call makes its own formatters: SimpleDateFormat is not safe to share between threads.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", VSMUtil.LOCALE);
		SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", VSMUtil.LOCALE);
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", VSMUtil.LOCALE);

		String formattedDate = dateFormat.format(date);
		// Only hours, minutes and seconds are compared. So 14:30:00 gives "05/01/2015 14:30:00"
		// while midnight gives "05/01/2015", and midnight plus some milliseconds still counts as
		// midnight.
		if (!"00:00:00".equals(timeFormat.format(date))) {
			formattedDate = dateFormat2.format(date);
		}
		log.info("JsonDateSerializer > " + formattedDate);
		gen.writeString(formattedDate);
	}

}
