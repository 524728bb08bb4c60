package ir.lormevel.estekhare.farsi;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Read-only SQLite database shipped in assets under DB_NAME. It is copied into the app's databases
 * folder on first use.
 */
public class DB3 extends SQLiteOpenHelper {

	private static String DB_PATH = "/data/data/ir.lormevel.estekhare.farsi/databases/";
	/**
	 * The same name is used for the asset copy source and for the database file it becomes.
	 */
	private static String DB_NAME = "Arial.ttf";
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DB3(Context context) {
		// Version 1, and onCreate and onUpgrade are empty. The helper never builds or migrates a
		// schema, so all contents come from the copied asset.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// Swaps the hard-coded path for this device's real databases folder. openDataBase relies
		// on createDataBase having run first.
		DB_PATH = myContext.getDatabasePath(DB_NAME).getParent() + "/";
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// Creates the databases folder and an empty file, which the copy then overwrites.
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				// An Error, not an IOException, so callers that catch only exceptions do not stop
				// it.
				throw new Error("Error copying database -->\t" + e.toString());
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {

			// database does't exist yet.

		}

		if (checkDB != null) {

			checkDB.close();

		}

		// Counts as present only if the file opens as SQLite. An unreadable file is treated as
		// absent and copied over.
		return checkDB == null ? false : true;
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		SQLiteDatabase db;
		db = super.getReadableDatabase();
		return db;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];

		int length = 0;
		try {
			// A read error ends the loop with only a log entry. The streams are still closed and
			// the method returns normally.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
		} catch (IOException e) {
			Log.e("Copy", e.toString());
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	/**
	 * NO_LOCALIZED_COLLATORS lets the file open without an android_metadata locale table.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS
						| SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {

		// Null if openDataBase was never called.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
