/*
 * Formats the current time as day.month.year hour:minute:second text, used for the auth table's
 * date columns.
 */
package cz.zentero.auth.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	public static DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	
	public static String getDate() {
		return format.format(new Date());
	}
	
}
