/*
 * Drives the station-search page, page 2 of MainActivity, through the same launch, page, row and
 * toast helpers. Searches must start StationListActivty_ with a station_name extra and keep kind-2
 * entries in HistoryManager. Deleting the history clears only the station entries. An empty query
 * toasts station_hint without blocking later searches. A registered recogniser makes the voice
 * button visible and fills the field.
 */
package wang.eboy.bus.sz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

import wang.eboy.bus.sz.AppTest;
import wang.eboy.bus.sz.MainActivity;
import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.StationListActivty_;
import wang.eboy.bus.sz.Wait;
import wang.eboy.bus.sz.db.History;
import wang.eboy.bus.sz.db.HistoryManager;

public class StationSearchFragmentTest extends AppTest {

    @Test
    public void typingSuggestsStopsAndSearchesKeepStationHistory() {
        HistoryManager history = HistoryManager.getInstance();
        // A kind-1 entry is seeded next to the station entry, so the later delete can be shown to
        // spare line history.
        history.insertOrReplace(new History("1路", 1, 1));
        history.insertOrReplace(new History("乐桥", 2, 1));
        MainActivity main = launch();
        StationSearchFragment_ page = page(main, 2, StationSearchFragment_.class);
        waitForRows(page.historyList, 1);
        page.lineInput.setText("南");
        // The adapter is read once and then polled, because stop suggestions for "南" arrive
        // asynchronously: exactly two, 南门 then 南园.
        ListAdapter prompts = page.lineInput.getAdapter();
        Wait.until(() -> prompts.getCount() == 2);
        assertEquals("南门", prompts.getItem(0));
        assertEquals("南园", prompts.getItem(1));
        // The search sends and saves the typed "南" itself, with no suffix added and no suggestion
        // substituted.
        page.lineInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("南", stationName(main));
        assertEquals("南", history.getHistories(2).get(0).getQ1());
        // Tapping the seeded row searches 乐桥 again and makes it the newest station entry.
        row(page.historyList, 0).performClick();
        assertEquals("乐桥", stationName(main));
        assertEquals("乐桥", history.getHistories(2).get(0).getQ1());
        page.deleteButton.performClick();
        assertEquals(0, page.historyList.getAdapter().getItemCount());
        assertTrue(history.getHistories(2).isEmpty());
        assertEquals("1路", history.getHistories(1).get(0).getQ1());
    }

    @Test
    public void emptyInputToastsWithoutBlockingSearchAndTheRecogniserFillsTheField() {
        // The recogniser must be registered before launch for the voice button to be VISIBLE.
        LineSearchFragmentTest.addRecogniser();
        MainActivity main = launch();
        StationSearchFragment_ page = page(main, 2, StationSearchFragment_.class);
        // The field is still empty here, so the search only toasts the hint. The next search with
        // "乐桥" must still start the list.
        page.lineInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(string(R.string.station_hint), toast());
        page.lineInput.setText("乐桥");
        page.lineInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("乐桥", stationName(main));
        assertEquals(View.VISIBLE, page.voiceButton.getVisibility());
        page.voiceButton.performClick();
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("乐桥"))));
        assertEquals("乐桥", page.lineInput.getText().toString());
    }

    /** The station_name of the StationListActivty_ the page started last. */
    private static String stationName(Activity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StationListActivty_.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("station_name");
    }
}
