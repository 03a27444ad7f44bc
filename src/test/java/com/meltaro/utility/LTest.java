/*
 * Checks that L passes entries to android.util.Log as captured by ShadowLog. Plain calls use the
 * app name as the tag, log maps to INFO, warn keeps its Throwable, the class overloads tag entries
 * with the class name, and error(Throwable) logs the stack trace as text.
 */
package com.meltaro.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.meltaro.config.Constants;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LTest {

	@Test
	public void entriesReachLogUnderTheAppTag() {
		Throwable cause = new RuntimeException("cause");
		L.debug("d");
		L.info("i");
		L.log("l");
		L.warn("w", cause);
		L.error("e");

		List<LogItem> logs = ShadowLog.getLogsForTag(Constants.APP_NAME);
		assertEquals(5, logs.size());
		// log is expected at INFO, the same level as info.
		int[] types = { Log.DEBUG, Log.INFO, Log.INFO, Log.WARN, Log.ERROR };
		String[] msgs = { "d", "i", "l", "w", "e" };
		for (int i = 0; i < 5; i++) {
			assertEquals(types[i], logs.get(i).type);
			assertEquals(msgs[i], logs.get(i).msg);
		}
		// Index 3 is the warn entry, and the very same Throwable object must be attached.
		assertSame(cause, logs.get(3).throwable);
	}

	@Test
	public void classOverloadsUseTheClassNameAndExceptionsTheirStackTrace() {
		L.info(FileUtil.class, "from a class");
		L.error(new IllegalStateException("boom"));

		// The tag is the fully qualified class name from getName.
		LogItem item = ShadowLog.getLogsForTag(FileUtil.class.getName()).get(0);
		assertEquals(Log.INFO, item.type);
		assertEquals("from a class", item.msg);
		String trace = ShadowLog.getLogsForTag(Constants.APP_NAME).get(0).msg;
		// The text is expected to start like the exception's toString and to include a stack frame
		// from this test class.
		assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(trace.contains("at com.meltaro.utility.LTest"));
	}
}
