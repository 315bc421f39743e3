/*
 * Writes and reads transfer_history through DbHelper.db() from one shared instance.
 * insertOrReplace puts each field into its column, and getHistories reads them back in the
 * constructor's order. Whether the id is null decides between adding a row and replacing one.
 * clear empties the whole table.
 */
package wang.eboy.bus.sz.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer searches.
 */
public class TransferHistoryManager {

    private static final TransferHistoryManager INSTANCE = new TransferHistoryManager();

    public static TransferHistoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null id stores a new row; an existing id replaces that row.
     */
    public void insertOrReplace(TransferHistory history) {
        ContentValues values = new ContentValues();
        // A null Long is stored as NULL, so SQLite gives the row a new _id; a non-null id hits the
        // primary key, and CONFLICT_REPLACE overwrites that row.
        values.put("_id", history.getId());
        values.put("start_name", history.getStart());
        values.put("end_name", history.getEnd());
        values.put("start_lat", history.getStartLat());
        values.put("start_lng", history.getStartLng());
        values.put("end_lat", history.getEndLat());
        values.put("end_lng", history.getEndLng());
        values.put("timestamp", history.getTimestamp());
        // Example: a history with id 5 and a new timestamp replaces row 5 and moves it to the top,
        // with no second entry.
        DbHelper.db().insertWithOnConflict("transfer_history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Newest first.
     */
    public List<TransferHistory> getHistories() {
        List<TransferHistory> histories = new ArrayList<>();
        try (Cursor c = DbHelper.db().query("transfer_history", new String[]{"_id", "start_name", "end_name",
                "start_lat", "start_lng", "end_lat", "end_lng", "timestamp"},
                null, null, null, null, "timestamp DESC, _id DESC")) {
            while (c.moveToNext()) {
                // The column indexes follow the projection order, which matches the constructor's
                // parameters; _id is the row key, so the id read back is never null.
                histories.add(new TransferHistory(c.getLong(0), c.getString(1), c.getString(2), c.getDouble(3),
                        c.getDouble(4), c.getDouble(5), c.getDouble(6), c.getLong(7)));
            }
        }
        return histories;
    }

    public void clear() {
        // A null where clause deletes every row.
        DbHelper.db().delete("transfer_history", null, null);
    }
}
