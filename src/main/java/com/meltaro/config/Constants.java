/*
 * App-wide settings: the debug switch that gates logging, the crash report address and the app
 * name.
 */
package com.meltaro.config;

public class Constants {

	public static final boolean DEBUG = true;

	/**
	 * Replace with your e-mail id.
	 */
	public static final String CRASH_REPORT_EMAIL_ID = "crash-reports@mail.example";

	public static final String APP_NAME = "Bracelet Designs";
}
