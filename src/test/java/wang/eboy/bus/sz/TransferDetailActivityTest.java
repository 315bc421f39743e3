/*
 * Reaches the route detail screen as a user does, through a transfer search and a tap on the first
 * route. It checks what the screen draws: start and end markers on the map, the route summary, one
 * step view per walk or ride with its icon, and the full-screen map it opens. Both tests share
 * three helpers: detail drives the search, icon reads the resource a step's drawable came from,
 * and assertMarkers compares marker positions and bitmaps.
 */
package wang.eboy.bus.sz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

import org.junit.Test;

public class TransferDetailActivityTest extends AppTest {

    /** Searches from start to end and opens the first route's detail from its row. */
    private static TransferDetailActivity_ detail(LatLng start, LatLng end) {
        // The search intent comes from TransferListActivityTest, so both tests send the same
        // extras.
        TransferListActivity_ list = open(TransferListActivity_.class, TransferListActivityTest.search(start, end));
        ListView listView = list.findViewById(R.id.listView);
        // Routes arrive asynchronously, so the list is polled until at least one row exists.
        Wait.until(() -> listView.getAdapter().getCount() > 0);
        // performItemClick needs a view for position 0, so one is built straight from the adapter
        // with no parent recycling.
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        return follow(list, TransferDetailActivity_.class);
    }

    private static int icon(TransferDetailActivity_ detail, int step) {
        ViewGroup steps = detail.findViewById(R.id.layoutTransferDetail);
        // Step views are the children of layoutTransferDetail in route order; getCreatedFromResId
        // returns the resource id the icon's drawable was loaded from.
        ImageView icon = steps.getChildAt(step).findViewById(R.id.icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * latLngs holds latitude and longitude pairs: the start at indices 0 and 1, the end at 2 and
     * 3; exactly two markers are expected.
     */
    private static void assertMarkers(TextureMapView mapView, double... latLngs) {
        List<Marker> markers = mapView.getMap().getMarkers();
        assertEquals(2, markers.size());
        for (int i = 0; i < 2; i++) {
            assertEquals(latLngs[2 * i], markers.get(i).getPosition().latitude, 0);
            assertEquals(latLngs[2 * i + 1], markers.get(i).getPosition().longitude, 0);
            int icon = i == 0 ? R.mipmap.icon_st : R.mipmap.icon_en;
            // The marker keeps a decoded bitmap rather than a resource id, so the expected icon is
            // decoded too and compared pixel by pixel with sameAs.
            assertTrue(BitmapFactory.decodeResource(mapView.getResources(), icon).sameAs(markers.get(i).getIcon().getBitmap()));
        }
    }

    @Test
    public void routeIsDrawnWithItsStepsAndTheMapOpensTheMapScreen() {
        TransferDetailActivity_ detail = detail(new LatLng(31.3302, 120.6098), new LatLng(31.3079, 120.6215));
        TextureMapView mapView = detail.findViewById(R.id.mapView);
        assertMarkers(mapView, 31.3302, 120.6098, 31.3079, 120.6215);
        assertEquals("1路", ((TextView) detail.findViewById(R.id.stations)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.hc)).getText().toString().contains("换乘0次"));
        // A route with no transfer has three steps: walk, bus, walk.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.layoutTransferDetail)).getChildCount());
        assertEquals(R.mipmap.ic_walk, icon(detail, 0));
        assertEquals(R.mipmap.ic_bus, icon(detail, 1));
        assertEquals(R.mipmap.ic_walk, icon(detail, 2));
        // A second search between other points yields a route whose riding step uses the subway
        // icon instead.
        assertEquals(R.mipmap.ic_subway, icon(detail(new LatLng(31.3092, 120.5832), new LatLng(31.3090, 120.6482)), 1));

        mapView.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MapDetailActivity_.class.getName(), intent.getComponent().getClassName());
        // The map screen receives the same route parcelable and a title that joins the two place
        // names with " - ".
        assertEquals(detail.getIntent().getParcelableExtra("routeLine"), intent.getParcelableExtra("routeLine"));
        assertEquals("苏州火车站 - 乐桥", intent.getStringExtra("title"));
    }

    @Test
    public void mapScreenShowsTheSameRouteWholeScreen() {
        TransferDetailActivity_ detail = detail(new LatLng(31.3302, 120.6098), new LatLng(31.3079, 120.6215));
        detail.findViewById(R.id.mapView).performClick();
        MapDetailActivity_ map = follow(detail, MapDetailActivity_.class);
        assertEquals("苏州火车站 - 乐桥", ((Toolbar) map.findViewById(R.id.toolbar)).getTitle());
        TextureMapView whole = map.findViewById(R.id.mapView);
        assertMarkers(whole, 31.3302, 120.6098, 31.3079, 120.6215);
        // On the map screen the map fills its parent in both width and height.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, whole.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, whole.getLayoutParams().height);
    }
}
