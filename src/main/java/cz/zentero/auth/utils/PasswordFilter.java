/*
 * A Log4j filter that drops any log message mentioning the login or registration commands, so that
 * typed passwords are kept out of the server log. Each filter overload reduces its input to a
 * string and passes it to isLoggable. Messages that are not denied get NEUTRAL, which leaves the
 * decision to the other filters in the chain.
 */
package cz.zentero.auth.utils;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.filter.AbstractFilter;
import org.apache.logging.log4j.message.Message;

public class PasswordFilter extends AbstractFilter {

	@Override
	public Filter.Result filter(final LogEvent event) {
		// A null event, like a null message below, is passed through as NEUTRAL.
		return event == null ? Result.NEUTRAL : isLoggable(event.getMessage().getFormattedMessage());
	}

	@Override
	public Result filter(final Logger logger, final Level level, final Marker marker, final Message msg, final Throwable throwable) {
		return isLoggable(msg.getFormattedMessage());
	}

	@Override
	public Result filter(final Logger logger, final Level level, final Marker marker, final String msg, final Object... params) {
		return isLoggable(msg);
	}

	@Override
	public Result filter(final Logger logger, final Level level, final Marker marker, Object msg, final Throwable throwable) {
		return msg == null ? Result.NEUTRAL : isLoggable(msg.toString());
	}

	private Result isLoggable(final String msg) {
		// Matches are substrings anywhere in the message, and the short forms need a trailing
		// space. So "/reg abc abc" is denied, while "/list" is not.
		if (msg != null)
			if (msg.contains("/login") || msg.contains("/register") || msg.contains("/l ") || msg.contains("/reg "))
				return Result.DENY;
		return Result.NEUTRAL;
	}
}
