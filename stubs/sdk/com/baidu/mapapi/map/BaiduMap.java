// Stand-in for the Baidu map SDK's BaiduMap: the markers and listeners of one map view.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<Marker> markers = new ArrayList<>();
    private final View view;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(View view) {
        this.view = view;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    /**
     * Places a marker and redraws the view showing this map.
     */
    public Marker addMarker(LatLng position, BitmapDescriptor icon) {
        Marker marker = new Marker(position, icon);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    /**
     * South, west, north and east edges of the markers, or all zero without markers.
     */
    double[] bounds() {
        if (markers.isEmpty()) {
            return new double[4];
        }
        double[] b = {90, 180, -90, -180};
        for (Marker m : markers) {
            b[0] = Math.min(b[0], m.getPosition().latitude);
            b[1] = Math.min(b[1], m.getPosition().longitude);
            b[2] = Math.max(b[2], m.getPosition().latitude);
            b[3] = Math.max(b[3], m.getPosition().longitude);
        }
        return b;
    }

    /**
     * A tap reports the centre of the markers' bounds.
     */
    void click() {
        if (mapClickListener != null) {
            double[] b = bounds();
            mapClickListener.onMapClick(new LatLng((b[0] + b[2]) / 2, (b[1] + b[3]) / 2));
        }
    }

    void clear() {
        markers.clear();
    }
}
