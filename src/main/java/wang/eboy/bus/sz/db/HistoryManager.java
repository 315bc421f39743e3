/*
 * Writes and reads the history table through DbHelper.db() from one shared instance.
 * insertOrReplace depends on the table's UNIQUE (q1, type) pair. getHistories and clear both
 * filter on the type column, so each type has its own list.
 */
package wang.eboy.bus.sz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword histories, kept apart by type.
 */
public class HistoryManager {

    private static final HistoryManager INSTANCE = new HistoryManager();

    public static HistoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * The same q1 and type replaces the older row, so the keyword moves to the top.
     */
    public void insertOrReplace(History history) {
        ContentValues values = new ContentValues();
        values.put("q1", history.getQ1());
        values.put("type", history.getType());
        values.put("timestamp", history.getTimestamp());
        // Example: saving q1 "A" with type 1 at time 100 and again at 200 leaves a single row with
        // timestamp 200.
        DbHelper.db().insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Newest first.
     */
    public List<History> getHistories(int type) {
        List<History> histories = new ArrayList<>();
        // rowid DESC breaks timestamp ties in favour of the row written last; try-with-resources
        // closes the cursor.
        try (Cursor c = DbHelper.db().query("history", new String[]{"q1", "type", "timestamp"},
                "type = ?", new String[]{String.valueOf(type)}, null, null, "timestamp DESC, rowid DESC")) {
            while (c.moveToNext()) {
                // The column indexes follow the projection order: q1, type, timestamp.
                histories.add(new History(c.getString(0), c.getInt(1), c.getLong(2)));
            }
        }
        return histories;
    }

    public void clear(int type) {
        // Removes only the rows of the given type; other types stay.
        DbHelper.db().delete("history", "type = ?", new String[]{String.valueOf(type)});
    }
}
