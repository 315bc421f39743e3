/*
 * Opens the detail of stop S05 and checks its rows, one per line and direction, each with the
 * status of the next bus. It then reloads through the fab and checks the line detail that a tapped
 * row opens.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

public class StationDetailActivityTest extends AppTest {

    @Test
    public void listsTheLinesWithTheirNextBusReloadsAndOpensALine() {
        Intent intent = new Intent().putExtra("NoteGuid", "S05").putExtra("NoteName", "乐桥");
        StationDetailActivity_ activity = open(StationDetailActivity_.class, intent);
        RecyclerView list = activity.findViewById(R.id.listView);
        // Six rows come back, but only the first five are compared by text.
        waitForRows(list, 6);
        String[] lines = {"1路", "1路", "游2路", "游2路", "轨道交通1号线"};
        String[] status = {"下趟车距离2站", "下趟车距离1站", "下趟车距离4站", "车辆即将进站", "下趟车待发"};
        for (int i = 0; i < status.length; i++) {
            assertEquals(lines[i], text(row(list, i), R.id.textLine));
            assertEquals(status[i], text(row(list, i), R.id.textStatus));
        }

        // Emptied first, so the second wait counts only rows brought back by the reload.
        activity.adapter.clear();
        activity.adapter.notifyDataSetChanged();
        activity.findViewById(R.id.fab).performClick();
        waitForRows(list, 6);

        // Row 2 is the first 游2路 row, whose guid BY2-1 is passed on with the line name.
        row(list, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LineDetailActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("BY2-1", started.getStringExtra("guid"));
        assertEquals("游2路", started.getStringExtra("name"));
    }
}
