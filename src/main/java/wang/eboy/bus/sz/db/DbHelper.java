package wang.eboy.bus.sz.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import wang.eboy.bus.sz.App;

/**
 * The app's one database: search histories, transfer histories and saved lines. Opened on
 * App.instance at first use.
 */
class DbHelper extends SQLiteOpenHelper {

    private static DbHelper helper;
    private final Context app;

    private DbHelper(Context app) {
        super(app, "bus.db", null, 1);
        this.app = app;
    }

    /**
     * The database of the current App.instance; a new application instance opens its own.
     */
    static synchronized SQLiteDatabase db() {
        if (helper == null || helper.app != App.instance) {
            helper = new DbHelper(App.instance);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A keyword saved again under the same type replaces its row.
        db.execSQL("CREATE TABLE history (q1 TEXT NOT NULL, type INTEGER NOT NULL,"
                + " timestamp INTEGER NOT NULL, UNIQUE (q1, type))");
        db.execSQL("CREATE TABLE my_line (guid TEXT PRIMARY KEY, name TEXT, direction TEXT,"
                + " timestamp INTEGER NOT NULL)");
        // A null _id gets a new row id.
        db.execSQL("CREATE TABLE transfer_history (_id INTEGER PRIMARY KEY, start_name TEXT,"
                + " end_name TEXT, start_lat REAL, start_lng REAL, end_lat REAL, end_lng REAL,"
                + " timestamp INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
