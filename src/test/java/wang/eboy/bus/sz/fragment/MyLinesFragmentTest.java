/*
 * Checks the saved-lines page, page 0 of MainActivity, which lists MyLineManager rows newest
 * first. Tapping a row opens LineDetailActivity_ and saves that line again, and the delete button
 * in a row removes that line from storage.
 */
package wang.eboy.bus.sz.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import wang.eboy.bus.sz.AppTest;
import wang.eboy.bus.sz.LineDetailActivity_;
import wang.eboy.bus.sz.MainActivity;
import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.db.MyLine;
import wang.eboy.bus.sz.db.MyLineManager;

public class MyLinesFragmentTest extends AppTest {

    @Test
    public void savedLinesShowNewestFirstTapResavesAndDeleteRemoves() {
        MyLineManager lines = MyLineManager.getInstance();
        // The fourth argument sets the order, highest first, so the rows read 202路, 游2路, 1路.
        lines.insertOrReplace(new MyLine("B1-1", "1路", "南门", 1));
        lines.insertOrReplace(new MyLine("BY2-1", "游2路", "拙政园", 2));
        lines.insertOrReplace(new MyLine("B202-1", "202路", "南园", 3));
        MainActivity main = launch();
        RecyclerView list = list(main);
        waitForRows(list, 3);
        assertEquals("202路", text(row(list, 0), R.id.textLine));
        assertEquals("南门", text(row(list, 2), R.id.textDirection));
        row(list, 2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LineDetailActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals("B1-1", intent.getStringExtra("guid"));
        assertEquals("1路", intent.getStringExtra("name"));
        // Deleting 202路 drops a row at once. The relaunch then shows 1路 ahead of 游2路, because
        // tapping 1路 saved it again as newest.
        row(list, 0).findViewById(R.id.btnDelete).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        // A fresh launch reads from storage, which proves the delete and the re-save persisted.
        list = list(launch());
        waitForRows(list, 2);
        assertEquals("1路", text(row(list, 0), R.id.textLine));
        assertEquals("游2路", text(row(list, 1), R.id.textLine));
    }

    private static RecyclerView list(MainActivity main) {
        return page(main, 0, MyLinesFragment_.class).listView;
    }
}
