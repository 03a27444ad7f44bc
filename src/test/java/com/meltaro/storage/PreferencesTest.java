/*
 * Writes a value through one Preferences built on the activity, then reads it back through a
 * second one built on the application context and straight from the private SharedPreferences file
 * named after the app, showing that both share one file.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void valuesAreSharedThroughThePrivateFile() {
		AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
		new Preferences(a).putValue("theme", "gold");

		Context context = a.getApplicationContext();
		Preferences other = new Preferences(context);
		assertEquals("gold", other.getValue("theme", "silver"));
		// "size" was never written, so the supplied default comes back.
		assertEquals("silver", other.getValue("size", "silver"));
		assertEquals("gold", context.getSharedPreferences(Constants.APP_NAME + "_PREFS_PRIVATE",
				Context.MODE_PRIVATE).getString("theme", null));
	}
}
