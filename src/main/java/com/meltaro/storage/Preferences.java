/*
 * Wraps one private SharedPreferences file, named after the app, as a string key-value store. Each
 * of the three constructors opens that same file; reads fall back to a default, and each write
 * commits a single key.
 */
package com.meltaro.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

import com.meltaro.config.Constants;

public class Preferences {

	private SharedPreferences prefsPrivate;

	public static final String PREFS_PRIVATE = Constants.APP_NAME + "_PREFS_PRIVATE";

	private Activity activity = null;
	private Context context = null;

	public Preferences(Activity act) {
		activity = act;
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	public Preferences(Context con) {
		context = con;
		prefsPrivate = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	public Preferences(PreferenceActivity act) {
		activity = act;
		prefsPrivate = activity.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
	}

	public String getValue(String key, String defValue) {
		return prefsPrivate.getString(key, defValue);
	}

	public void putValue(String key, String val) {
		SharedPreferences.Editor editor = prefsPrivate.edit();
		editor.putString(key, val);
		// commit() writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}
}
