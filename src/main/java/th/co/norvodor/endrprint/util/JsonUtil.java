/*
 * Builds one shared Gson instance on the first request, with custom readers for BigDecimal,
 * Integer and Date. The number readers turn any failure into null instead of an error. The Date
 * reader chooses its strategy by the length of the input string: epoch milliseconds, date with
 * time, an oversized year replaced by 9999, or a checked dd/MM/yyyy date. Writing dates is left to
 * Gson with the dd/MM/yyyy pattern.
 */
package th.co.norvodor.endrprint.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class JsonUtil {
	static Logger log = Logger.getLogger(JsonUtil.class);
	private static Gson gson;

	public static Gson getGsonInstance() {
		log.info("[Start] JsonUtil.getGsonInstance");
		// The instance is created once and stored in the static field; every later call returns
		// that same object.
		if (null == gson) {

			GsonBuilder gsonBuilder = new GsonBuilder();

			gsonBuilder.registerTypeAdapter(BigDecimal.class, new JsonDeserializer<BigDecimal>() {

				@Override
				public BigDecimal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
						throws JsonParseException {
					try {
						String value = json.getAsString();
						if (null != value) {
							// The pattern is the two characters backslash and r, not a carriage
							// return. For example, "12.50" gives 12.50, and "abc" gives null after
							// logging.
							value = value.replace("\\r", "");
						}
						return new BigDecimal(value);
					} catch (Exception e) {
						log.error("JsonUtil Exception [line 43]");
						return null;
					}
				}
			});
			
			gsonBuilder.registerTypeAdapter(Integer.class, new JsonDeserializer<Integer>() {

				@Override
				public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
						throws JsonParseException {
					try {
						String value = json.getAsString();
						if (null != value) {
							value = value.replace("\\r", "");
						}
						
						return new Integer(value);
					} catch (Exception e) {
						log.error("JsonUtil Exception [line 66]");
						return null;
					}
				}
			});
			 
			
			gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
				
				@Override
				public Date deserialize(JsonElement json, Type typeOfT,
						JsonDeserializationContext context)
						throws JsonParseException {
					// Each call makes its own formatters: SimpleDateFormat is not safe to share between threads.
					SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy",VSMUtil.LOCALE);
					SimpleDateFormat dfTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss",VSMUtil.LOCALE);
					SimpleDateFormat df2Time = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", VSMUtil.LOCALE_EN);
					SimpleDateFormat df2 = new SimpleDateFormat("dd/MM/yyyy", VSMUtil.LOCALE_EN);
					try {
						if (VSMUtil.isEmpty(json.getAsString())) {
							return null;
						}
						// A 13-character string is taken as epoch milliseconds, and formatting
						// then reparsing it drops the millisecond part. A non-numeric 13-character
						// string throws NumberFormatException out of the method, since only
						// ParseException is caught at the end.
						if(json.getAsString().length()==13){
							log.error("JsonUtil format date length = 13");
							Date d = new Date(Long.parseLong(json.getAsString()));
			    	        String dateString = df2Time.format(d);
			    	        return df2Time.parse(dateString);
						}

						if (json.getAsString().length() > 10) {
							String[] dateAndTime = (json.getAsString()).split(" ");
							
							if (dateAndTime[0].trim().length() <= 10) {
								log.error("[return] dfTime.parse(json.getAsString()) [line 126]");
								return dfTime.parse(json.getAsString());
							}else{
								String[] dateParts = dateAndTime[0].split("\\/");
        						try {
									// Every occurrence of the year text is replaced, so
									// "01/02/25580" becomes "01/02/9999" and is parsed in the
									// English locale. If this fails, the error is logged and
									// control falls through to the final parse.
									String dateWithYear9999 = json.getAsString().replace(dateParts[2], "9999");
									if(dateAndTime.length>1){
									return df2Time.parse(dateWithYear9999);	
									}else{
									return df2.parse(dateWithYear9999);  
									}
								} catch (Exception e) {
									log.error("JsonUtil Exception [line 118]");
									e.printStackTrace();
								}
							}
							
						}else if(json.getAsString().length() > 5){
							
							 // Strings of six to ten characters must have three slash-separated
							 // parts and a month no higher than 12, or a RuntimeException is
							 // thrown.
							 String[] dateParts = json.getAsString().split("\\/");
							 
							 if(null ==dateParts ||    dateParts.length!=3){
								 log.error("JsonUtil throw RuntimeException [line 151]");
								 throw new RuntimeException(
										 "Invalid Format Date dd/MM/yyyy!, " + json.getAsString());
							 }
				              
							 if( 12 <Integer.parseInt( dateParts[1])){
								 log.error("JsonUtil RuntimeException [line 134]");
								 throw new RuntimeException(
										 "Invalid month!, " + json.getAsString());
							 }
							
							 
							 try { 
								 // For the check only, 543 is taken off the year and the result is
								 // padded to four digits, so "05/01/2558" gives "05/01/2015". That
								 // text must come back unchanged from a round trip through
								 // DateUtil.
								 String dataChk = dateParts[0]+"/"+dateParts[1]+"/"+TextContent.getLPAD( ((Integer.parseInt(dateParts[2]))-543)+"" , "0",4) ;
								  
								 String dataChk2 = DateUtil.toFormatString( DateUtil.toDate(dataChk), "dd/MM/yyyy");
								 if(!dataChk.equals(dataChk2)){
								 	  log.error("JsonUtil RuntimeException [line 142]");
 									throw new RuntimeException("Invalid Date "+json.getAsString()+"!") ;
									 	
								 }
							
							} catch (Exception e) {
								// The "Invalid Date" exception thrown above is also caught here,
								// so every failed check reaches the caller as "Invalid Format
								// Date".
								log.error("JsonUtil throw RuntimeException [line 146]");
								throw new RuntimeException(
										 "Invalid Format Date dd/MM/yyyy!, " + json.getAsString());
							}
						}
						
						log.error("JsonUtil [return] df.parse(json.getAsString());  [line 156]");
						// The original string, not the adjusted one, is parsed here. Non-empty
						// strings of five characters or fewer come straight to this line.
						return df.parse(json.getAsString());
					} catch (ParseException e) {
						throw new RuntimeException(e);
					}
				}
			});
			// Only a deserializer is registered for Date, so this pattern governs how Gson writes
			// dates.
			gsonBuilder.setDateFormat("dd/MM/yyyy");
			gson = gsonBuilder.create();
		}
		log.info("[END] JsonUtil.getGsonInstance");
		return gson;
	}
}
