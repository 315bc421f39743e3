/*
 * Searches lines by name through LineListActivity and checks that the stub server returns two
 * directions of 1路. Tapping a row saves it in MyLineManager and opens its detail, and a name with
 * no lines shows the no_result toast.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import wang.eboy.bus.sz.db.MyLineManager;

public class LineListActivityTest extends AppTest {

    @Test
    public void listsTheLinesAndATapSavesAndOpensOne() {
        LineListActivity_ activity = open("1路");
        RecyclerView list = activity.findViewById(R.id.listView);
        waitForRows(list, 2);
        assertEquals("1路", text(row(list, 0), R.id.textLine));
        assertEquals("南门", text(row(list, 0), R.id.textDirection));
        assertEquals("苏州火车站", text(row(list, 1), R.id.textDirection));
        row(list, 1).performClick();
        // The tapped second direction is read back at index 0 of the saved lines.
        assertEquals("B1-2", MyLineManager.getInstance().getMyLines().get(0).getGuid());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LineDetailActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals("B1-2", intent.getStringExtra("guid"));
        assertEquals("1路", intent.getStringExtra("name"));
    }

    @Test
    public void aNameWithNoLinesGivesTheNoResultToast() {
        open("9路");
        // The toast appears only after the request returns from another thread, so the test polls
        // for it instead of asserting once.
        Wait.until(() -> string(R.string.no_result).equals(toast()));
    }

    /**
     * Builds an explicit intent with the line_name extra the activity reads; this overload sits
     * beside AppTest.open and is chosen by its String argument.
     */
    private static LineListActivity_ open(String name) {
        return open(LineListActivity_.class, new Intent(RuntimeEnvironment.getApplication(), LineListActivity_.class)
                .putExtra("line_name", name));
    }
}
