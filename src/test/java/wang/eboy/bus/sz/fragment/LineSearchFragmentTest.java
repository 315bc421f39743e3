/*
 * Drives the line-search page, page 1 of MainActivity, by typing, pressing the keyboard's search
 * action and tapping rows and buttons. Each search must start a LineListActivity_ whose line_name
 * extra carries the normalised query, and must store that query as the newest kind-1 entry in
 * HistoryManager. The voice test registers a speech recogniser with Robolectric's package manager,
 * because a page launched without one hides the button.
 */
package wang.eboy.bus.sz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import wang.eboy.bus.sz.AppTest;
import wang.eboy.bus.sz.LineListActivity_;
import wang.eboy.bus.sz.MainActivity;
import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.Wait;
import wang.eboy.bus.sz.db.History;
import wang.eboy.bus.sz.db.HistoryManager;

public class LineSearchFragmentTest extends AppTest {

    @Test
    public void typingSuggestsLinesAndSearchSavesHistoryAndOpensTheList() {
        // A bare number gets 路; a name with Chinese stays as typed.
        for (String[] typed : new String[][]{{"1", "1路"}, {"游2路", "游2路"}}) {
            // Each round launches a new MainActivity, so the intent read afterwards comes from
            // this round's search.
            MainActivity main = launch();
            AutoCompleteTextView input = page(main, 1, LineSearchFragment_.class).lineInput;
            input.setText(typed[0]);
            // Suggestions arrive asynchronously, so the test polls until the adapter has an item
            // before reading it.
            Wait.until(() -> input.getAdapter().getCount() > 0);
            assertEquals(typed[1], input.getAdapter().getItem(0));
            // The search action stores the normalised query, not the typed text, so "1" is saved
            // and sent as "1路".
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(typed[1], lineName(main));
            assertEquals(typed[1], HistoryManager.getInstance().getHistories(1).get(0).getQ1());
        }
    }

    @Test
    public void historyRowSearchesAgainDeleteClearsLineHistoryOnlyAndEmptyInputToastsWithoutBlockingSearch() {
        HistoryManager history = HistoryManager.getInstance();
        // One kind-1 line entry and one kind-2 station entry are seeded. Only the first may show
        // on this page, and deleting the history must leave the second.
        history.insertOrReplace(new History("游2路", 1, 1));
        history.insertOrReplace(new History("乐桥", 2, 1));
        MainActivity main = launch();
        LineSearchFragment_ page = page(main, 1, LineSearchFragment_.class);
        waitForRows(page.historyList, 1);
        row(page.historyList, 0).performClick();
        assertEquals("游2路", lineName(main));
        // Tapping the history row runs the search again and refreshes the entry's timestamp past
        // the seeded 1.
        assertTrue(history.getHistories(1).get(0).getTimestamp() > 1);
        page.deleteButton.performClick();
        assertEquals(0, page.historyList.getAdapter().getItemCount());
        assertTrue(history.getHistories(1).isEmpty());
        assertEquals("乐桥", history.getHistories(2).get(0).getQ1());
        // An empty query shows line_hint as a toast. The search for "7" that follows still starts
        // the list as "7路", so the toast does not block later searches.
        page.lineInput.setText("");
        page.lineInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(string(R.string.line_hint), toast());
        page.lineInput.setText("7");
        page.lineInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("7路", lineName(main));
    }

    @Test
    public void voiceButtonNeedsARecogniserAndItsResultFillsTheField() {
        // With no recogniser registered, the button is GONE.
        assertEquals(View.GONE, page(launch(), 1, LineSearchFragment_.class).voiceButton.getVisibility());
        addRecogniser();
        MainActivity main = launch();
        LineSearchFragment_ page = page(main, 1, LineSearchFragment_.class);
        assertEquals(View.VISIBLE, page.voiceButton.getVisibility());
        page.voiceButton.performClick();
        // The click starts the recogniser for a result. The result list handed back holds one
        // phrase, which must land in the input field.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("游2路"))));
        assertEquals("游2路", page.lineInput.getText().toString());
    }

    /** The line_name of the LineListActivity_ the page started last. */
    private static String lineName(Activity main) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each call
        // consumes one start. It returns null when nothing was started, which makes the next line
        // fail.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LineListActivity_.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("line_name");
    }

    /**
     * Registers an empty ResolveInfo for the speech action so that queries for a recogniser find
     * one. StationSearchFragmentTest reuses it, hence package visibility.
     */
    static void addRecogniser() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), new ResolveInfo());
    }
}
