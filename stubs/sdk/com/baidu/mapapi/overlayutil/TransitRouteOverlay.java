// Stand-in for the Baidu map SDK's TransitRouteOverlay: marks a transit route's start and end on a map.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitRouteOverlay implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap baiduMap;
    private TransitRouteLine routeLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(TransitRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * The start marker sits at the first step's entrance, the terminal one at the last step's exit.
     */
    public void addToMap() {
        List<TransitRouteLine.TransitStep> steps = routeLine.getAllStep();
        baiduMap.addMarker(steps.get(0).getEntrance(), getStartMarker());
        baiduMap.addMarker(steps.get(steps.size() - 1).getExit(), getTerminalMarker());
    }

    /**
     * The map view always fits all markers, so there is nothing to adjust.
     */
    public void zoomToSpan() {
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
