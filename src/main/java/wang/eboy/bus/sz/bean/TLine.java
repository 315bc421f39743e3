/*
 * Bean built from one JSON object, copying the busw, zhans, kind and id strings when they are
 * present.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TLine implements Serializable {
    private String busw;
    private String zhans;
    private String kind;
    private String id;

    /**
     * Each key is read only if present, so a missing key leaves its field null; a JSONException is
     * printed and swallowed, leaving that field and every later one unset.
     */
    public TLine(JSONObject data) {
        try {
            if (data.has("busw")) busw = data.getString("busw");
            if (data.has("zhans")) zhans = data.getString("zhans");
            if (data.has("kind")) kind = data.getString("kind");
            if (data.has("id")) id = data.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getBusw() {
        return busw;
    }

    public String getZhans() {
        return zhans;
    }

    public String getKind() {
        return kind;
    }

    public String getId() {
        return id;
    }

}
