/*
 * Calls BusApi.getNearBy against the stub server at the point of stop 乐桥 and checks the stops come
 * back sorted nearest first.
 */
package wang.eboy.bus.sz.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import wang.eboy.bus.sz.AppTest;
import wang.eboy.bus.sz.bean.NearByStation;

public class BusApiTest extends AppTest {

    @Test
    public void nearbyStopsComeNearestFirst() {
        // toBlocking().single() waits on the test thread for the one response; the stop at the
        // given point comes first at distance 0, and each later distance is at least the one
        // before it.
        List<NearByStation> stops = BusApi.getNearBy(31.3079, 120.6215).toBlocking().single().getData().getStation();
        assertEquals("S05", stops.get(0).getNoteGuid());
        assertEquals("乐桥", stops.get(0).getName());
        assertEquals(0, stops.get(0).getDistance());
        assertTrue(stops.size() > 2);
        for (int i = 1; i < stops.size(); i++) {
            assertTrue(stops.get(i - 1).getDistance() <= stops.get(i).getDistance());
        }
    }
}
