/*
 * Searches stops by the text 门 and checks that each matching name marks the match with a red
 * ForegroundColorSpan. The road line shows only when a stop has a road, and tapping a row opens
 * StationDetailActivity with that stop's guid and name.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class StationListActivtyTest extends AppTest {

    @Test
    public void listsMatchingStopsWithTheTextInRedAndOpensOne() {
        StationListActivty_ activity = open(StationListActivty_.class, new Intent().putExtra("station_name", "门"));
        RecyclerView list = activity.findViewById(R.id.listView);
        waitForRows(list, 3);
        Spanned name = (Spanned) ((TextView) row(list, 1).findViewById(R.id.textStation)).getText();
        assertEquals("南门", name.toString());
        // The first span is the highlight; in 南门 the match 门 starts at index 1 and ends at 2, end
        // exclusive.
        ForegroundColorSpan red = name.getSpans(0, name.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xfff55f5f, red.getForegroundColor());
        assertEquals(1, name.getSpanStart(red));
        assertEquals(2, name.getSpanEnd(red));
        // Row 1 has no road, so its direction view is gone; row 0 has one and shows 人民路.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.textDirection).getVisibility());
        TextView road = row(list, 0).findViewById(R.id.textDirection);
        assertEquals(View.VISIBLE, road.getVisibility());
        assertEquals("人民路", road.getText().toString());

        row(list, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StationDetailActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals("S09", started.getStringExtra("NoteGuid"));
        assertEquals("南门", started.getStringExtra("NoteName"));
    }
}
