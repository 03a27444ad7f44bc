/*
 * Static helpers for the app's folder on external storage, plain-text file writing and reading,
 * file copying, size formatting and asset reading. The static initializer runs init() on first use
 * of the class, setting APP_LOG_DIR to the app-named folder and APP_TEMP_DIR to its temp
 * subfolder; backupFile writes into APP_LOG_DIR. Most methods catch their own I/O errors and log
 * or print them rather than throwing.
 */
package com.meltaro.utility;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.meltaro.config.Constants;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

public class FileUtil {

	public static String APP_LOG_DIR = "";
	public static String APP_TEMP_DIR = "";

	static {
		init();
	}

	/**
	 * Method to create folder(s) for storing log files and temporary files
	 */
	public static void init() {

		try {
			File dir = new File(Environment.getExternalStorageDirectory(), Constants.APP_NAME);
			if (!dir.exists()) {
				// The result of mkdirs is ignored, so the path is stored even if the folder could
				// not be made.
				dir.mkdirs();
				L.debug("APP folder does not exists and created...");
			}
			APP_LOG_DIR = dir.getAbsolutePath();
		} catch (Exception ex) {
			L.error(ex);
		}

		try {
			// Built from APP_LOG_DIR, so it depends on the first step having set it.
			File dir = new File(APP_LOG_DIR, "temp");
			if (!dir.exists()) {
				dir.mkdirs();
				L.debug("Temp folder does not exists and created...");
			}
			APP_TEMP_DIR = dir.getAbsolutePath();
		} catch (Exception ex) {
			L.error(ex);
		}
	}

	/**
	 * Adds contentToWrite plus a line separator to the end of the file, creating the file if
	 * needed; it returns the given name whether or not the write worked.
	 */
	public static String appendToFile(String fileName, String contentToWrite) {
		try {
			File file = new File(fileName);
			if (!file.exists())
				file.createNewFile();
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file.getAbsoluteFile(), true)));

			out.println(contentToWrite);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileName;
	}

	/**
	 * Behaves exactly like appendToFile: it appends to existing content rather than replacing it.
	 */
	public static String writeToXMLFile(String filename, String contentToWrite) {
		// write the content to the file
		try {
			File file = new File(filename);
			if (!file.exists())
				file.createNewFile();
			PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file.getAbsoluteFile(), true)));

			out.println(contentToWrite);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return filename;
	}

	public static boolean backupFile(final File ORG_FILE, final String fileName) {

		boolean blnRet = true;

		// The copy goes into APP_LOG_DIR as fileName plus ".apk", so "backup" becomes
		// "backup.apk".
		File dest_file = new File(APP_LOG_DIR, fileName + ".apk");

		FileChannel src = null;
		FileChannel dst = null;

		if (!dest_file.exists())
			try {
				dest_file.createNewFile();
			} catch (IOException ex) {
				L.error(ex);
			}

		try {
			src = new FileInputStream(ORG_FILE).getChannel();
			// Opening without append truncates any earlier copy before the transfer.
			dst = new FileOutputStream(dest_file).getChannel();
			if (dst != null && src != null)
				dst.transferFrom(src, 0, src.size());

		} catch (FileNotFoundException fnf) {
			L.error(fnf);
			blnRet = false;
		} catch (IOException ex) {
			L.error(ex);
			blnRet = false;
		} finally {
			if (src != null)
				try {
					src.close();
				} catch (IOException ex) {
					L.error(ex);
				}

			if (dst != null)
				try {
					dst.close();
				} catch (IOException e) {
					L.error(e);
				}
		}

		// False only when opening or copying threw; errors while closing are logged but leave the
		// result true.
		return blnRet;
	}

	public static String writeToSDFile(String filename, String txt) {
		// write the content to the file
		try {
			// FileOutputStream truncates, so unlike appendToFile this replaces the whole content;
			// the text is encoded with the platform default charset and copied in 1024-byte
			// chunks.
			new File(filename).createNewFile();
			OutputStream out = new FileOutputStream(filename);
			byte buf[] = new byte[1024];
			int len;
			InputStream din = new DataInputStream(new ByteArrayInputStream(txt.getBytes()));
			while ((len = din.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			din.close();
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return filename;
	}

	/**
	 * To read file contents as string
	 * 
	 * @param sFileName
	 * @return the contents, or null if the file doesn't exist
	 */
	public static String readFile(String sFileName) {

		File oSourceFile = new File(sFileName);
		String sRet = null;
		if (oSourceFile.exists()) {
			StringBuilder text = new StringBuilder();
			try {
				BufferedReader br = new BufferedReader(new FileReader(oSourceFile));
				String sLine;
				while ((sLine = br.readLine()) != null) {
					// readLine strips line breaks and they are not added back, so "a\nb" comes
					// back as "ab".
					text.append(sLine);
				}
				br.close();
			} catch (IOException e) {
			}
			// An IOException partway through is swallowed, and the text read up to that point is
			// returned.
			sRet = text.toString();
		}
		return sRet;
	}

	/**
	 * Recursively deletes files only; dir itself and every subdirectory are left in place, empty.
	 */
	public static void clearDirectory(File dir) {
		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			for (File child : children) {
				clearDirectory(child);
			}
		}

		if (dir.isFile()) {
			dir.delete();
		}
	}

	public static void delete(final String sFileName) {
		File file = new File(sFileName);

		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * To return the file size in b, kb, mb, gb, tb
	 * 
	 * @param size
	 * @return
	 */
	public static String readableFileSize(long size) {
		String hrSize = "0";
		// Zero and negative sizes give "0" with no unit.
		if (size <= 0) {
			return hrSize;
		}
		final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
		// Floor of log base 1024: for 1536, 3.186 / 3.010 gives 1.058, so 1, then 1536 / 1024 =
		// 1.5 gives "1.5 KB".
		int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
		// Groups thousands and keeps at most one decimal place.
		DecimalFormat dec = new DecimalFormat("#,##0.#");
		String sFormatSize = dec.format(size / Math.pow(1024, digitGroups));
		hrSize = sFormatSize + " " + units[digitGroups];
		return hrSize;
	}

	/**
	 * To read file from assets
	 * 
	 * @param sFileName
	 * @param context
	 * @return
	 */
	public static String readFromAssetFile(String sFileName, Context context) {

		StringBuilder oRetData = new StringBuilder();
		InputStream oInStream = null;
		InputStreamReader oReader = null;
		BufferedReader oBreader = null;

		try {
			oInStream = context.getResources().getAssets().open(sFileName, AssetManager.ACCESS_RANDOM);
			oReader = new InputStreamReader(oInStream);
			oBreader = new BufferedReader(oReader);
			String sLine;

			while ((sLine = oBreader.readLine()) != null) {
				// Lines are joined without their breaks, as in readFile; on any error the text
				// read so far, possibly "", is returned.
				oRetData.append(sLine);
			}
		} catch (Exception e) {
			e.getMessage();
		} finally {
			try {
				if (oReader != null) {
					oReader.close();
				}
				if (oInStream != null) {
					oInStream.close();
				}
				if (oBreader != null) {
					oBreader.close();
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}
		return oRetData.toString();
	}

	/**
	 * To return File contents from assets
	 * 
	 * @param sFileName
	 * @param context
	 * @return
	 */
	public static String getAssetData(String sFileName, Context context) {
		String sRetData = "";
		try {
			InputStream is = context.getResources().getAssets().open(sFileName);
			// Sizes the buffer from available() and fills it with one read call; the bytes are
			// decoded with the platform default charset, and an IOException yields "".
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			sRetData = new String(buffer);
		} catch (IOException e) {
			return sRetData;
		}
		return sRetData;
	}

}
