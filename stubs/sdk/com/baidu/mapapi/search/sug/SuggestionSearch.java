// Stand-in for the Baidu map SDK's SuggestionSearch: asks the search server for place names.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchClient;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * The result reaches the listener later on the main thread.
     */
    public boolean requestSuggest(SuggestionSearchOption option) {
        String keyword = option.keyword;
        String city = option.city;
        // This stub fetches suggestions by plain HTTP through SearchClient, unlike the SDK, which
        // searches through its own service. It always returns true, and any IO or JSON failure
        // reaches the listener as NETWORK_ERROR with an empty list.
        SearchClient.inBackground(() -> {
            SuggestionResult result = new SuggestionResult();
            try {
                JSONArray array = SearchClient.get("/baidu/suggestion", "q", keyword, "city", city)
                        .getJSONArray("suggestions");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = item.getString("key");
                    info.pt = new LatLng(item.getDouble("lat"), item.getDouble("lng"));
                    result.getAllSuggestions().add(info);
                }
                result.error = SearchResult.ERRORNO.NO_ERROR;
            } catch (IOException | JSONException e) {
                result.getAllSuggestions().clear();
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            }
            SearchClient.toMain(() -> {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            });
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
