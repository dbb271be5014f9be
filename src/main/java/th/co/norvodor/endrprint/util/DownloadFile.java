/*
 * Fetches a run of daily log files over HTTP and saves each one to a fixed local directory. main
 * steps from a start date toward an end date, one day at a time. For each day it builds one file
 * name per host and application pair, appends that name to a base URL, and passes both to
 * download. download reads the whole response into memory before writing it to disk.
 */
package th.co.norvodor.endrprint.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.util.Date;

public class DownloadFile {

	public static void download(String url, String fileName) throws IOException {
		URL link = new URL(url);
		
		fileName = "C:\\Users\\someuser\\Downloads\\log\\" +fileName;

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (InputStream in = new BufferedInputStream(link.openStream())) {
			byte[] buf = new byte[1024];
			int n = 0;
			while (-1 != (n = in.read(buf))) {
				out.write(buf, 0, n);
			}
		}
		out.close();
		byte[] response = out.toByteArray();

		try (FileOutputStream fos = new FileOutputStream(fileName)) {
			fos.write(response);
		}
		System.out.println("Downloaded : " + fileName);

	}

	public static void main(String[] args) throws IOException, ParseException {

		String[] appName = { "MTRAM", "MTRAM-WF", "MTRAM_PROD" };
		String[] hostName = { "uatappzone09", "uatappzone10" };

		Date dateBgin = DateUtil.toDate("28/04/2015");
		Date dateEnd = DateUtil.toDate("24/08/2015");

		Date currentDate = dateBgin;
		// The end date itself is never fetched, because the loop stops as soon as the current date
		// equals it.
		while (!currentDate.equals(dateEnd)) {
			for (String host : hostName) {

				for (String app : appName) {
					// The base URL can be overridden with the endrprint.log.url system property.
					// Two hosts times three applications gives six downloads per day, with names
					// such as uatappzone09_MTRAM.log.2015-04-28.
					String url = System.getProperty("endrprint.log.url", "http://10.1.2.38:7113/MTRAM/mtramlog.jsp?file=/LOGGING/MTRAM/Web/");

					String fileName = host + "_" + app + ".log."
							+ DateUtil.toFormatString(currentDate, "yyyy-MM-dd");
					url = url + fileName;

					// Any IOException, not only a missing file, is reported as not found, and the
					// loops carry on with the next file.
					try {
						download(url, fileName);
					} catch (IOException e) {
						System.out.println("file not found : " + fileName);
					}

				}
			}

			currentDate = DateUtil.plusOneDay(currentDate);

		}

	}
}
