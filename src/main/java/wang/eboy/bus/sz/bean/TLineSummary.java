/*
 * Bean built from one JSON object, copying six optional string fields that the getters return
 * unchanged.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TLineSummary implements Serializable {
    private String busw;
    private String shijian;
    private String zxdate;
    private String gjgs;
    private String piao;
    private String note;

    /**
     * Fields are read in the order busw, shijian, zxdate, gjgs, piao, note; an absent key leaves
     * null, and a JSONException is printed and caught, so fields before the failing key keep their
     * values while it and the rest stay null.
     */
    public TLineSummary(JSONObject data) {
        try {
            if (data.has("busw")) busw = data.getString("busw");
            if (data.has("shijian")) shijian = data.getString("shijian");
            if (data.has("zxdate")) zxdate = data.getString("zxdate");
            if (data.has("gjgs")) gjgs = data.getString("gjgs");
            if (data.has("piao")) piao = data.getString("piao");
            if (data.has("note")) note = data.getString("note");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBusw() {
        return busw;
    }

    public String getShijian() {
        return shijian;
    }

    public String getZxdate() {
        return zxdate;
    }

    public String getGjgs() {
        return gjgs;
    }

    public String getPiao() {
        return piao;
    }

    public String getNote() {
        return note;
    }
}
