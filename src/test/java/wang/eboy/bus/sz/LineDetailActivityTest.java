/*
 * Opens a line's detail screen with guid and name extras, as the line list does, and checks it
 * against the stub server's data for B1-1. The test covers the header texts, nine stop rows with
 * their view types, the dot and time of the stop a bus is at, a reload through the floating
 * button, and the intent that a tapped stop starts.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

public class LineDetailActivityTest extends AppTest {

    @Test
    public void showsTheStopsWithTheirBusesReloadsAndOpensAStop() {
        Intent intent = new Intent().putExtra("guid", "B1-1").putExtra("name", "1路");
        LineDetailActivity_ activity = open(LineDetailActivity_.class, intent);
        RecyclerView list = activity.findViewById(R.id.listView);
        waitForRows(list, 9);
        assertEquals("苏州火车站-南门", ((TextView) activity.findViewById(R.id.textLine)).getText().toString());
        assertEquals("05:30-22:00", ((TextView) activity.findViewById(R.id.textTime)).getText().toString());
        // The adapter gives the first row type 1, the last row type 2 and middle rows, such as
        // position 4, type 3.
        assertEquals(1, list.findViewHolderForAdapterPosition(0).getItemViewType());
        assertEquals(3, list.findViewHolderForAdapterPosition(4).getItemViewType());
        assertEquals(2, list.findViewHolderForAdapterPosition(8).getItemViewType());
        assertEquals("乐桥", text(row(list, 4), R.id.textStationName));
        assertEquals("08:12:30已进站", text(row(list, 2), R.id.textTime));
        // Row 2 has a bus at it, so it shows the ic_current dot and an arrival time; row 3 has
        // none, so its time view is gone.
        assertEquals(R.mipmap.ic_current,
                shadowOf(((ImageView) row(list, 2).findViewById(R.id.imageDot)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.textTime).getVisibility());

        // The adapter is emptied first, so the second wait passes only after the fab's reload
        // refills the nine rows.
        activity.adapter.clear();
        activity.adapter.notifyDataSetChanged();
        activity.findViewById(R.id.fab).performClick();
        waitForRows(list, 9);

        row(list, 4).performClick();
        // The tapped stop's guid and name travel under the NoteGuid and NoteName keys, the same
        // extras StationDetailActivityTest opens with.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationDetailActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("S05", started.getStringExtra("NoteGuid"));
        assertEquals("乐桥", started.getStringExtra("NoteName"));
    }
}
