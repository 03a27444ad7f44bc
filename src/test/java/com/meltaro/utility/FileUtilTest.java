/*
 * Tests FileUtil's static helpers against Robolectric's external storage: the app folders,
 * writing, appending and reading text, backups, deletion, size formatting and reading assets.
 */
package com.meltaro.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.meltaro.config.Constants;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

	/**
	 * Every test file goes into the temp folder that FileUtil.init creates.
	 */
	private String path(String name) {
		return new File(FileUtil.APP_TEMP_DIR, name).getPath();
	}

	@Before
	public void setUp() {
		// The folders are set when the class loads; each test has its own external storage.
		FileUtil.init();
	}

	@Test
	public void initMakesTheAppFolders() {
		File appDir = new File(Environment.getExternalStorageDirectory(), Constants.APP_NAME);
		// The log folder is the app folder itself, and the temp folder is "temp" inside it.
		assertEquals(appDir.getAbsolutePath(), FileUtil.APP_LOG_DIR);
		assertEquals(new File(appDir, "temp").getAbsolutePath(), FileUtil.APP_TEMP_DIR);
		assertTrue(new File(FileUtil.APP_TEMP_DIR).isDirectory());
	}

	@Test
	public void textFilesAreWrittenAppendedAndRead() {
		String file = path("notes.txt");
		FileUtil.writeToSDFile(file, "old");
		// writeToSDFile replaces what the file held, so "old" is gone.
		FileUtil.writeToSDFile(file, "new");
		assertEquals("new", FileUtil.readFile(file));
		FileUtil.appendToFile(file, "two");
		// appendToFile and writeToXMLFile both add to the end, giving "new" + "two" + "<three/>".
		FileUtil.writeToXMLFile(file, "<three/>");
		assertEquals("newtwo<three/>", FileUtil.readFile(file));
		// Reading a file that does not exist gives null, not an empty string.
		assertNull(FileUtil.readFile(path("missing.txt")));
	}

	@Test
	public void backupCopiesToTheAppFolder() {
		String file = path("app.bin");
		FileUtil.writeToSDFile(file, "payload");
		// The copy is expected in the app folder under the given name plus ".apk", and a missing
		// source gives false.
		assertTrue(FileUtil.backupFile(new File(file), "copy"));
		assertEquals("payload", FileUtil.readFile(new File(FileUtil.APP_LOG_DIR, "copy.apk").getPath()));
		assertFalse(FileUtil.backupFile(new File(path("missing.bin")), "none"));
	}

	@Test
	public void deleteAndClearDirectoryRemoveFilesOnly() {
		File sub = new File(FileUtil.APP_TEMP_DIR, "sub");
		sub.mkdirs();
		String top = path("top.txt");
		String deep = new File(sub, "deep.txt").getPath();
		String gone = path("gone.txt");
		FileUtil.writeToSDFile(top, "a");
		FileUtil.writeToSDFile(deep, "b");
		FileUtil.writeToSDFile(gone, "c");

		FileUtil.delete(gone);
		assertFalse(new File(gone).exists());
		assertTrue(new File(top).exists());

		// Files are removed from nested folders too, but the folders themselves remain.
		FileUtil.clearDirectory(new File(FileUtil.APP_TEMP_DIR));
		assertFalse(new File(top).exists());
		assertFalse(new File(deep).exists());
		assertTrue(sub.isDirectory());
	}

	@Test
	public void readableFileSizeStepsThroughUnits() {
		// Zero has no unit; 1536 / 1024 = 1.5 gives "1.5 KB"; a whole 5 GB is printed with no
		// decimal part.
		assertEquals("0", FileUtil.readableFileSize(0));
		assertEquals("512 B", FileUtil.readableFileSize(512));
		assertEquals("1.5 KB", FileUtil.readableFileSize(1536));
		assertEquals("5 GB", FileUtil.readableFileSize(5L * 1024 * 1024 * 1024));
	}

	@Test
	public void assetsAreReadAsText() {
		Context context = RuntimeEnvironment.getApplication();
		// readFromAssetFile joins lines without their breaks, while getAssetData keeps a "\n"
		// after every line, including the last; a missing asset gives "" from both.
		assertEquals("first linesecond line", FileUtil.readFromAssetFile("sample.txt", context));
		assertEquals("first line\nsecond line\n", FileUtil.getAssetData("sample.txt", context));
		assertEquals("", FileUtil.readFromAssetFile("missing.txt", context));
		assertEquals("", FileUtil.getAssetData("missing.txt", context));
	}
}
