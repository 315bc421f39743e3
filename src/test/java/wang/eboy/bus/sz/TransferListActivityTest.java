/*
 * Drives TransferListActivity with start and end names and points, and checks the routes it lists
 * from the map SDK's transit search. Each row shows vehicle names, transfers, distance and time,
 * and a tap starts the detail intent. Points with no route produce a toast, and the adapter
 * formats times and distances.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;

import org.junit.Test;

public class TransferListActivityTest extends AppTest {

    /**
     * Shared with TransferDetailActivityTest; the place names are fixed and only the points vary.
     */
    static Intent search(LatLng start, LatLng end) {
        return new Intent().putExtra("start", "苏州火车站").putExtra("end", "乐桥")
                .putExtra("startPt", start).putExtra("endPt", end);
    }

    @Test
    public void routesShowVehiclesTransfersDistanceAndTime() {
        TransferListActivity_ activity = open(TransferListActivity_.class,
                search(new LatLng(31.3302, 120.6098), new LatLng(31.3079, 120.6215)));
        ListView list = activity.findViewById(R.id.listView);
        Wait.until(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1路", text(row, R.id.stations));
        String summary = text(row, R.id.hc);
        // The summary is checked by its contained parts, not as an exact string; the message on
        // failure shows the whole summary.
        assertTrue(summary, summary.contains("换乘0次") && summary.contains("3.1公里") && summary.contains("10分钟"));
        assertEquals("202路", text(list.getAdapter().getView(1, null, list), R.id.stations));
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransferDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the very route object the adapter holds at row 0, plus a title
        // joining the two names.
        assertEquals(list.getAdapter().getItem(0), detail.<TransitRouteLine>getParcelableExtra("routeLine"));
        assertEquals("苏州火车站 - 乐桥", detail.getStringExtra("title"));
    }

    @Test
    public void pointsWithoutRouteGiveAToast() {
        // These points produce no route, so the activity shows the not-found toast.
        open(TransferListActivity_.class, search(new LatLng(39.90, 116.40), new LatLng(39.95, 116.45)));
        Wait.until(() -> "抱歉，未找到结果".equals(toast()));
    }

    @Test
    public void timeAndDistanceFormats() {
        // Null points still build the activity, which gives the test access to its adapter for
        // formatting checks alone.
        TransferListActivity_ activity = open(TransferListActivity_.class, search(null, null));
        TransferListActivity.RouteAdapter adapter = activity.adapter;
        // Minutes are whole and round down: 59 seconds gives 0分钟, 3600 gives 1小时 with no minutes,
        // and 3725 seconds (1 hour, 2 minutes, 5 seconds) gives 1小时2分.
        assertEquals("0分钟", adapter.formatTime(59));
        assertEquals("1小时", adapter.formatTime(3600));
        assertEquals("1小时2分", adapter.formatTime(3725));
        assertEquals("999米", adapter.formatDistance(999));
        // Below 1000 metres the value stays in 米; from 1000 it is shown in 公里 with one decimal, so
        // 1530 gives 1.5公里.
        assertEquals("1.5公里", adapter.formatDistance(1530));
    }
}
