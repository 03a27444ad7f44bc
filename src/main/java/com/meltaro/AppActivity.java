package com.meltaro;

import android.app.Activity;

/**
 * The app's Activity; DBConnection takes it as its Context.
 */
public class AppActivity extends Activity {
}
