/*
 * Writes debug and error logs with tags prefixed "[HelpCenter]", and only when the "HelpCenter"
 * tag is loggable at VERBOSE.
 */
package com.bririlin.meta.helpcenter.util;

import android.util.Log;

public final class HelpCenterLog
{
	public static void debug(String tag, String message)
	{
		if(isLoggable())
		{
			tag = "[HelpCenter]" + tag;
			Log.d(tag, message, null);
		}
	}


	public static void error(String tag, String message, Throwable tr)
	{
		if(isLoggable())
		{
			tag = "[HelpCenter]" + tag;
			Log.e(tag, message, tr);
		}
	}


	public static boolean isLoggable()
	{
		// Logging is turned on by raising the level of the "HelpCenter" tag, e.g. setprop
		// log.tag.HelpCenter VERBOSE.
		return Log.isLoggable("HelpCenter", Log.VERBOSE);
	}
}
