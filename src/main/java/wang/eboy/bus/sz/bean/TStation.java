/*
 * Bean built from one JSON object holding the zhan, x, y and id strings and the int tp, each
 * copied only when its key exists.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TStation implements Serializable {
    private String zhan;
    private String x;
    private String y;
    private int tp;
    private String id;

    public TStation(JSONObject data) {
        try {
            if (data.has("zhan")) {
                zhan = data.getString("zhan");
            }
            if (data.has("x")) {
                x = data.getString("x");
            }
            if (data.has("y")) {
                y = data.getString("y");
            }
            // tp stays 0 when the key is absent or parsing stops earlier, so 0 cannot be told
            // apart from a missing value.
            if (data.has("tp")) {
                tp = data.getInt("tp");
            }
            if (data.has("id")) {
                id = data.getString("id");
            }
        } catch (JSONException e) {
            // Printed and ignored; fields after the failing key keep their defaults.
            e.printStackTrace();
        }
    }

    public String getZhan() {
        return zhan;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public int getTp() {
        return tp;
    }

    public String getId() {
        return id;
    }
}
