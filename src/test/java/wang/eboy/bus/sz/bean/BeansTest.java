/*
 * Checks that the bean constructors copy their fields straight out of a JSONObject. TransferPlan
 * reads pm, hc and lnum, a zhan array of TStation objects and a line_9 array of TLine groups,
 * while TLineSummary and TStation read their own keys. Keys missing from the JSON leave String and
 * list fields null and int fields zero.
 */
package wang.eboy.bus.sz.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Test
    public void transferPlanFillsStationsAndLinesAndTruncatesPm() throws Exception {
        // pm "12.7" comes back as "12" and "-3.9" as "-3", so the fraction is cut off toward zero,
        // not rounded. line_9 holds two groups: the first has two lines, the second an empty array
        // that still gives an empty list. A line object without id gives a null id.
        TransferPlan plan = new TransferPlan(new JSONObject("{\"pm\":\"12.7\",\"hc\":\"1\","
                + "\"zhan\":[{\"zhan\":\"乐桥\",\"x\":\"120.62\",\"y\":\"31.30\",\"tp\":2,\"id\":\"s1\"}],"
                + "\"line_9\":[[{\"busw\":\"1路\",\"zhans\":\"5\",\"kind\":\"1\",\"id\":\"l1\"},{\"busw\":\"游2路\"}],[]],\"lnum\":2}"));
        assertEquals("12", plan.getPm());
        assertEquals("1", plan.getHc());
        assertEquals(2, plan.getLnum());
        TStation station = plan.getZhan().get(0);
        assertEquals("乐桥", station.getZhan());
        assertEquals("120.62", station.getX());
        assertEquals("31.30", station.getY());
        assertEquals(2, station.getTp());
        assertEquals("s1", station.getId());
        assertEquals(2, plan.getPlan().size());
        TLine line = plan.getPlan().get(0).get(0);
        assertEquals("1路", line.getBusw());
        assertEquals("5", line.getZhans());
        assertEquals("1", line.getKind());
        assertEquals("l1", line.getId());
        assertNull(plan.getPlan().get(0).get(1).getId());
        assertEquals(0, plan.getPlan().get(1).size());
        assertEquals("-3", new TransferPlan(new JSONObject("{\"pm\":\"-3.9\"}")).getPm());
    }

    @Test
    public void absentKeysStayNull() throws Exception {
        TLineSummary summary = new TLineSummary(new JSONObject("{\"busw\":\"1路\",\"piao\":\"2元\"}"));
        assertEquals("1路", summary.getBusw());
        assertEquals("2元", summary.getPiao());
        assertNull(summary.getShijian());
        assertNull(summary.getZxdate());
        assertNull(summary.getGjgs());
        assertNull(summary.getNote());
        TStation station = new TStation(new JSONObject("{\"zhan\":\"南门\"}"));
        assertNull(station.getX());
        assertEquals(0, station.getTp());
        // An empty object leaves the lists null, not empty, so callers must check for null before
        // iterating them.
        TransferPlan empty = new TransferPlan(new JSONObject("{}"));
        assertNull(empty.getPm());
        assertNull(empty.getZhan());
        assertNull(empty.getPlan());
    }
}
