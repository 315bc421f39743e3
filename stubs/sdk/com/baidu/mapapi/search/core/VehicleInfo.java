// Stand-in for the Baidu map SDK's VehicleInfo: the line a riding step takes.
package com.baidu.mapapi.search.core;

public class VehicleInfo {
    private final String title;

    public VehicleInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
