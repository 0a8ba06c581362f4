package cz.zentero.auth.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

	public static DateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
	
	public static String getDate() {
		Date d = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		return format.format(d);
	}
	
}
