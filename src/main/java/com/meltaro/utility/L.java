/*
 * Logging wrapper over android.util.Log that writes only when Constants.DEBUG was true at class
 * load. Messages are tagged with the caller's class name or with the app name. The overloads that
 * take an Exception turn its stack trace into message text and pass it to the matching plain error
 * method, so the same switch gates them.
 */
package com.meltaro.utility;

import android.util.Log;

import com.meltaro.config.Constants;

import java.io.PrintWriter;
import java.io.StringWriter;

public class L {

	public static String TAG = Constants.APP_NAME;
	/**
	 * Copied once from Constants.DEBUG; it is private and never reassigned here, so logging cannot
	 * be toggled at runtime.
	 */
	private static boolean CAN_LOG = Constants.DEBUG;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private L() {
	}

	public static void debug(Class<?> clazz, String msg) {
		if (CAN_LOG)
			Log.d(clazz.getName(), msg);
	}

	public static void info(Class<?> clazz, String msg) {
		if (CAN_LOG)
			Log.i(clazz.getName(), msg);
	}

	public static void warn(Class<?> clazz, String msg) {
		if (CAN_LOG)
			Log.w(clazz.getName(), msg);
	}

	public static void warn(Class<?> clazz, String msg, Throwable throwable) {
		if (CAN_LOG)
			Log.w(clazz.getName(), msg, throwable);
	}

	public static void error(Class<?> clazz, String msg) {
		if (CAN_LOG)
			Log.e(clazz.getName(), msg);
	}

	public static void error(Class<?> clazz, String msg, Throwable throwable) {
		if (CAN_LOG)
			Log.e(clazz.getName(), msg, throwable);
	}

	/**
	 * Java picks this overload over the Throwable one for an Exception argument, as it is more
	 * specific; the trace text is built even when logging is off.
	 */
	public static void error(Class<?> clazz, String msg, Exception ex) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		String sStackTraceString = sw.toString();
		pw.close();

		error(clazz, msg + "\n" + sStackTraceString);
	}

	/**
	 * Same info-level output under the app tag as info(String).
	 */
	public static void log(String msg) {
		if (CAN_LOG)
			Log.i(TAG, msg);
	}

	public static void debug(String msg) {
		if (CAN_LOG)
			Log.d(TAG, msg);
	}

	public static void info(String msg) {
		if (CAN_LOG)
			Log.i(TAG, msg);
	}

	public static void warn(String msg) {
		if (CAN_LOG)
			Log.w(TAG, msg);
	}

	public static void warn(String msg, Throwable throwable) {
		if (CAN_LOG)
			Log.w(TAG, msg, throwable);
	}

	public static void error(String msg) {
		if (CAN_LOG)
			Log.e(TAG, msg);
	}

	public static void error(String msg, Throwable throwable) {
		if (CAN_LOG)
			Log.e(TAG, msg, throwable);
	}

	public static void error(String msg, Exception ex) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		String sStackTraceString = sw.toString();
		pw.close();

		error(msg + "\n" + sStackTraceString);
	}

	public static void error(Exception ex) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		String sStackTraceString = sw.toString();
		pw.close();

		error(sStackTraceString);
	}

}
