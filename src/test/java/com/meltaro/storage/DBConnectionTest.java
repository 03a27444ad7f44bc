/*
 * Takes DBConnection through its whole lifecycle: createDataBase, open, writes with executeUpdate,
 * reads with executeQuery and countRecords, then close. It then reopens the database through the
 * application context to show that the rows were stored in the database file named after the app
 * and were not held in the connection.
 */
package com.meltaro.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBConnectionTest {

	@Test
	public void favouritesAreWrittenAndReadBack() throws Exception {
		AppActivity a = Robolectric.buildActivity(AppActivity.class).setup().get();
		DBConnection db = new DBConnection(a);
		db.createDataBase();
		db.open();
		assertTrue(a.getDatabasePath(Constants.APP_NAME).isFile());
		// The table name is passed wrapped in single quotes.
		assertTrue(db.isTableExists("'" + DBConnection.TABLE_FAVORITES + "'", false));

		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('ring')"));
		assertTrue(db.executeUpdate("insert into tblFavorites (ImageResourceID) values ('chain')"));
		// Ordering by ID returns the rows in insert order, so "ring" comes before "chain".
		Cursor cur = db.executeQuery("select ImageResourceID from tblFavorites order by ID");
		assertTrue(cur.moveToNext());
		assertEquals("ring", cur.getString(0));
		assertTrue(cur.moveToNext());
		assertEquals("chain", cur.getString(0));
		cur.close();
		assertEquals(2, db.countRecords(DBConnection.TABLE_FAVORITES));
		// The second overload counts only the rows matching the where clause, here 1 of the 2.
		assertEquals(1, db.countRecords(DBConnection.TABLE_FAVORITES, "ImageResourceID = 'chain'"));

		// A failing statement is expected to return false instead of throwing, and errorMsg is
		// expected to hold a message that names the missing table.
		assertFalse(db.executeUpdate("insert into tblMissing values (1)"));
		assertTrue(db.errorMsg.contains("tblMissing"));
		db.close();

		Context context = a.getApplicationContext();
		// A new connection built from the application context must see both rows that were written
		// before close.
		DBConnection again = new DBConnection(context);
		again.createDataBase();
		again.open();
		assertEquals(2, again.countRecords(DBConnection.TABLE_FAVORITES));
		again.close();
	}
}
