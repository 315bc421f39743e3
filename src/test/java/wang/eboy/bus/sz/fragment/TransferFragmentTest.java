/*
 * Walks the transfer page, page 3 of MainActivity. Searching with no start toasts
 * start_station_hint, and with a start but no end toasts end_station_hint. Each place is picked by
 * touching its field, which opens PromptActivity_ for a result. A full search starts
 * TransferListActivity_ with both names and LatLng points and saves the pair in
 * TransferHistoryManager. A relaunch lists that pair, tapping it repeats the same search, and
 * delete empties both the list and storage.
 */
package wang.eboy.bus.sz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import wang.eboy.bus.sz.AppTest;
import wang.eboy.bus.sz.MainActivity;
import wang.eboy.bus.sz.PromptActivity_;
import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.TransferListActivity_;
import wang.eboy.bus.sz.db.TransferHistoryManager;

public class TransferFragmentTest extends AppTest {

    @Test
    public void pickedPlacesAreCheckedSavedAndSearchedAgain() {
        MainActivity main = launch();
        View root = page(main, 3, TransferFragment_.class).getView();
        // Neither place is set yet, so only the start hint appears.
        root.findViewById(R.id.btnSearch).performClick();
        assertEquals(string(R.string.start_station_hint), toast());
        pick(main, root, R.id.textq1, "苏州火车站", new LatLng(31.3302, 120.6098));
        root.findViewById(R.id.btnSearch).performClick();
        assertEquals(string(R.string.end_station_hint), toast());
        pick(main, root, R.id.textq2, "乐桥", new LatLng(31.3079, 120.6215));
        root.findViewById(R.id.btnSearch).performClick();
        assertSearch(shadowOf(main).getNextStartedActivity());
        assertEquals("乐桥", TransferHistoryManager.getInstance().getHistories().get(0).getEnd());

        // A fresh launch must load the saved search from TransferHistoryManager into listHistory.
        main = launch();
        root = page(main, 3, TransferFragment_.class).getView();
        RecyclerView list = root.findViewById(R.id.listHistory);
        waitForRows(list, 1);
        row(list, 0).performClick();
        assertSearch(shadowOf(main).getNextStartedActivity());
        root.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(TransferHistoryManager.getInstance().getHistories().isEmpty());
    }

    /** Touches the field, checks the prompt it opens and hands back a place. */
    private static void pick(MainActivity main, View root, int field, String key, LatLng pt) {
        // The field reacts to a touch-down event, not a click. A single ACTION_DOWN at 0,0 with
        // zero times is enough to open the prompt.
        root.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent prompt = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PromptActivity_.class.getName(), prompt.getComponent().getClassName());
        // The prompt opens with an empty key extra for both fields.
        assertEquals("", prompt.getStringExtra("key"));
        // The result carries the place name under key and its point as a parcelable LatLng under
        // pt. The field must then show the name.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent().putExtra("key", key).putExtra("pt", pt));
        assertEquals(key, text(root, field));
    }

    private static void assertSearch(Intent intent) {
        assertEquals(TransferListActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals("苏州火车站", intent.getStringExtra("start"));
        assertEquals("乐桥", intent.getStringExtra("end"));
        LatLng start = intent.getParcelableExtra("startPt");
        LatLng end = intent.getParcelableExtra("endPt");
        // A delta of 0 demands exact doubles. This holds because the coordinates are only passed
        // along from the prompt result, never recomputed.
        assertEquals(31.3302, start.latitude, 0);
        assertEquals(120.6098, start.longitude, 0);
        assertEquals(31.3079, end.latitude, 0);
        assertEquals(120.6215, end.longitude, 0);
    }
}
