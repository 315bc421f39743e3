// Stand-in for the Baidu map SDK's SuggestionResult: places whose names match the typed text.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> suggestions = new ArrayList<>();

    /**
     * Empty, not null, when nothing matched or the search failed.
     */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public LatLng pt;
    }
}
