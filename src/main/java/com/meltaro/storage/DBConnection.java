package com.meltaro.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;
import com.meltaro.utility.L;

import java.io.IOException;

/**
 * Helper over a file named Constants.APP_NAME at DB_PATH; tables come from createTables, not from
 * onCreate.
 */
public class DBConnection extends SQLiteOpenHelper {
	private static final String TAG = "DBConnection";
	private SQLiteDatabase myDataBase;

	// The Android's default system path of your application database.
	private static String DB_PATH = "";

	private final static String DB_NAME = Constants.APP_NAME;

	private Context context = null;
	private AppActivity myContext = null;

	public String errorMsg;

	// Tables that holds the data
	public static final String TABLE_FAVORITES = "tblFavorites";
	private static final String CREATE_TABLE_FAVORITES = "create table IF NOT EXISTS "
			+ TABLE_FAVORITES
			+ " (ID integer primary key autoincrement, ImageResourceID text);";

	/**
	 * Constructor Takes and keeps a reference of the passed context.
	 * 
	 * @param myContext
	 */
	public DBConnection(AppActivity myContext) {
		super(myContext, DB_NAME, null, 1);
		this.myContext = myContext;
		// DB_PATH is static, so the most recently built instance sets it for every instance.
		DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
	}

	public DBConnection(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
	}

	/**
	 * Creates the database with its tables if it doesn't exist yet.
	 * */
	public void createDataBase() throws IOException {

		// When the file already exists, checkDataBase also creates any missing tables.
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// By calling this method an empty database will be created into
			// the default system path of your application.

			getReadableDatabase();
			try {
				createNewDataBase();
			} catch (Exception e) {
				e.printStackTrace();
				throw new Error("Error creating database");
			}
		}
	}

	/**
	 * Check if the database already exists and create missing tables in it.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		boolean retVal = false;
		try {
			// If the file is missing this throws, and myDataBase keeps its earlier value, which is
			// null on a fresh instance.
			myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			if (!isAllTableAvailable())
				createTables();

		} catch (SQLiteException sqle) {
		} catch (Exception ex) {
			Log.i("Log", "Exception while checkDatabase()...");
		}

		// The handle is closed again here, so callers must call open() before executeQuery or
		// executeUpdate.
		if (myDataBase != null)
			myDataBase.close();

		retVal = (myDataBase != null);

		return retVal;
	}

	private boolean isAllTableAvailable() {
		// isTableExists expects quoted names for its IN clause, such as 'tblFavorites'.
		String sTableName = "'" + TABLE_FAVORITES + "'";
		boolean blnRes = isTableExists(sTableName, false);
		L.debug("sTableName --> " + sTableName + "; All tables exists ? " + blnRes);
		return blnRes;
	}

	/**
	 * This method checks whether the given table exists or not
	 * 
	 * @param tableName
	 *            quoted table name(s), in the format 'tblFavorites'
	 * @param forceReOpen
	 *            whether to force re-open the connection, done for robustness
	 * @return {@code true} if exactly one matching table exists
	 */
	public boolean isTableExists(String tableName, boolean forceReOpen) {
		// Makes sure myDataBase is a read-only connection from the helper, replacing any writable
		// handle.
		if (forceReOpen) {
			if (myDataBase == null || !myDataBase.isOpen()) {
				myDataBase = this.getReadableDatabase();
			}

			if (!myDataBase.isReadOnly()) {
				myDataBase.close();
				myDataBase = this.getReadableDatabase();
			}
		}

		String sQry = "select count(tbl_name) from sqlite_master where tbl_name IN (" + tableName + ")";
		L.debug("sQry --> " + sQry);
		Cursor oCursor = myDataBase.rawQuery(sQry, null);

		boolean blnRes = false;
		int nCount = 0;
		if (oCursor != null && oCursor.moveToNext()) {
			nCount = oCursor.getInt(0);
			L.debug("count --> " + nCount);
			// True only for a count of exactly one, so passing two names gives false even when
			// both tables exist.
			blnRes = (nCount == 1 ? true : false);
		}
		if (oCursor != null) {
			oCursor.close();
		}

		return blnRes;
	}

	/**
	 * To create neccessary table(s) in application database in sqlite
	 */
	public void createTables() {
		L.debug("Creating neccessary tables....");
		executeUpdate(CREATE_TABLE_FAVORITES);
	}

	/**
	 * Creates the database file, opens it and creates its tables.
	 * */
	void createNewDataBase() {
		try {
			// This creates the file if it is absent.
			SQLiteDatabase db = myContext != null ? myContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null)
					: context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
			db.close();

			// open() reopens the file by full path so that createTables writes through myDataBase.
			open();
			createTables();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the application database for reading and writing.
	 * 
	 * @throws SQLException
	 * */
	public void open() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Closes this class's own handle first, then the ones held by the helper.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	// ============================== Utility Functions

	public Cursor executeQuery(String sql) throws SQLException {

		Cursor cur = null;

		L.debug("sql --> " + sql);

		try {
			errorMsg = "";
			cur = myDataBase.rawQuery(sql, null);

		} catch (Exception e) {
			errorMsg = "" + e.toString();
			e.printStackTrace();
		}

		return cur;
	}

	/**
	 * Reports failure by returning false and setting errorMsg instead of throwing.
	 */
	public boolean executeUpdate(String sql) throws SQLException {

		boolean result = false;

		L.debug("DBConnection::executeUpdate()::sql --> " + sql);

		try {

			errorMsg = "";
			myDataBase.execSQL(sql);
			result = true;

		} catch (Exception e) {
			errorMsg = "" + e.toString();
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	public int countRecords(String tableName) {
		return countRecords(tableName, "");
	}

	/**
	 * condition is appended as written after WHERE; null or blank counts all rows, and -1 means
	 * the query failed.
	 */
	public int countRecords(String tableName, String condition) {

		String sql = "SELECT COUNT(*) FROM " + tableName;
		if (condition != null && condition.trim().length() > 0) {
			sql += " WHERE " + condition;
		}

		int count = -1;

		Cursor cur = this.executeQuery(sql);
		if (cur != null) {
			cur.moveToNext();
			count = cur.getInt(0);
			cur.close();
		}

		return count;
	}

	/**
	 * Left empty because the version stays 1 and the schema is made by createTables.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
