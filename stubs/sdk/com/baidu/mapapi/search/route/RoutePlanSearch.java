// Stand-in for the Baidu map SDK's RoutePlanSearch: asks the search server for transit routes.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchClient;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false, sending nothing, when the start or end has no location; otherwise the result
     * reaches the listener later on the main thread.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        // Only coordinates are used here: a start or end without a location, such as a node given
        // by city and place name, makes this stub return false. The Baidu SDK can also plan from
        // place names.
        if (option.from.getLocation() == null || option.to.getLocation() == null) {
            return false;
        }
        String from = text(option.from.getLocation());
        String to = text(option.to.getLocation());
        String city = option.city;
        SearchClient.inBackground(() -> {
            TransitRouteResult result = new TransitRouteResult();
            try {
                JSONArray routes = SearchClient.get("/baidu/transit", "from", from, "to", to, "city", city)
                        .getJSONArray("routes");
                for (int i = 0; i < routes.length(); i++) {
                    result.getRouteLines().add(line(routes.getJSONObject(i)));
                }
                result.error = routes.length() == 0 ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
            } catch (IOException | JSONException e) {
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            }
            SearchClient.toMain(() -> {
                if (listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            });
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static String text(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    private static TransitRouteLine line(JSONObject route) throws JSONException {
        JSONArray array = route.getJSONArray("steps");
        List<TransitRouteLine.TransitStep> steps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject step = array.getJSONObject(i);
            TransitRouteLine.TransitStep.TransitRouteStepType type =
                    TransitRouteLine.TransitStep.TransitRouteStepType.valueOf(step.getString("type"));
            steps.add(new TransitRouteLine.TransitStep(type,
                    type == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING ? null : step.getString("title"),
                    step.getString("instructions"), point(step.getJSONArray("from")), point(step.getJSONArray("to"))));
        }
        return new TransitRouteLine(route.getInt("distance"), route.getInt("duration"), steps);
    }

    private static LatLng point(JSONArray latLng) throws JSONException {
        return new LatLng(latLng.getDouble(0), latLng.getDouble(1));
    }
}
