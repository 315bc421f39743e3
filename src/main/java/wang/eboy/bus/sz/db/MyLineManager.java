/*
 * Writes and reads the my_line table through DbHelper.db() from one shared instance. guid is the
 * primary key, so insertOrReplace keeps one row per line. Saving a line again with a newer
 * timestamp moves it up in getMyLines. delete matches on guid alone.
 */
package wang.eboy.bus.sz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Saved lines, one row per guid.
 */
public class MyLineManager {

    private static final MyLineManager INSTANCE = new MyLineManager();

    public static MyLineManager getInstance() {
        return INSTANCE;
    }

    /**
     * Newest first.
     */
    public List<MyLine> getMyLines() {
        List<MyLine> lines = new ArrayList<>();
        try (Cursor c = DbHelper.db().query("my_line", new String[]{"guid", "name", "direction", "timestamp"},
                null, null, null, null, "timestamp DESC, rowid DESC")) {
            while (c.moveToNext()) {
                lines.add(new MyLine(c.getString(0), c.getString(1), c.getString(2), c.getLong(3)));
            }
        }
        return lines;
    }

    /**
     * A line with a guid already saved replaces that row.
     */
    public void insertOrReplace(MyLine line) {
        ContentValues values = new ContentValues();
        values.put("guid", line.getGuid());
        values.put("name", line.getName());
        values.put("direction", line.getDirection());
        values.put("timestamp", line.getTimestamp());
        // Example: saving guid G at time 100 and then at 200 leaves one row for G with timestamp
        // 200, and it is now first.
        DbHelper.db().insertWithOnConflict("my_line", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(MyLine line) {
        // Only the guid of line is used; its other fields play no part.
        DbHelper.db().delete("my_line", "guid = ?", new String[]{line.getGuid()});
    }
}
