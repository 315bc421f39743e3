/*
 * Bean built from one JSON object describing a route plan: pm and hc are copied, each zhan object
 * becomes a TStation, each inner array of line_9 becomes one list of TLine, and lnum is read.
 * Absent keys leave plan and zhan null rather than empty.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferPlan implements Serializable {
    private String pm;
    private String hc;
    private ArrayList<TStation> zhan;
    private ArrayList<ArrayList<TLine>> plan;
    private int lnum;

    public TransferPlan(JSONObject data) {
        try {
            // pm is parsed as a float and truncated toward zero, e.g. "12.7" becomes "12" and
            // "-3.9" becomes "-3"; a non-numeric value throws NumberFormatException, which the
            // JSONException catch does not handle.
            if (data.has("pm")) pm = String.valueOf((int)Float.parseFloat(data.getString("pm")));
            if (data.has("hc")) hc = data.getString("hc");
            if (data.has("zhan")) {
                zhan = new ArrayList<TStation>();
                JSONArray jsonArray = data.getJSONArray("zhan");
                for (int i = 0; i < jsonArray.length(); i++) {
                    zhan.add(new TStation(jsonArray.getJSONObject(i)));
                }
            }
            if (data.has("line_9")) {
                plan = new ArrayList<>();
                JSONArray lineArrays = data.getJSONArray("line_9");
                for (int i = 0; i < lineArrays.length(); i++) {
                    ArrayList<TLine> line = new ArrayList<>();
                    JSONArray lineArray = lineArrays.getJSONArray(i);
                    for (int j = 0; j < lineArray.length(); j++) {
                        line.add(new TLine(lineArray.getJSONObject(j)));
                    }
                    plan.add(line);
                }
            }
            if (data.has("lnum")) lnum = data.getInt("lnum");
        } catch (JSONException e) {
            // A JSONException stops parsing where it occurs: a list being filled keeps the entries
            // added so far and later fields stay unset.
            e.printStackTrace();
        }
    }

    public String getPm() {
        return pm;
    }

    public String getHc() {
        return hc;
    }

    public ArrayList<TStation> getZhan() {
        return zhan;
    }

    public ArrayList<ArrayList<TLine>> getPlan() {
        return plan;
    }

    public int getLnum() {
        return lnum;
    }
}
