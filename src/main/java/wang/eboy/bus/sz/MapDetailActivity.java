/*
 * Shows one transit route on a map. onCreate reads the route and title from the intent. setupViews
 * runs after toolbar and mapView are assigned; it sets up the bar and, if a route is present,
 * draws it with a TransferDetailActivity.TransferRouteOverlay and zooms to it. The map view's
 * lifecycle is driven from the activity's pause, resume and destroy.
 */
package wang.eboy.bus.sz;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * Draws the routeLine extra on a full-screen map under the title extra. Start MapDetailActivity_
 * so the views are bound.
 */
public class MapDetailActivity extends BaseActivity {

    Toolbar          toolbar;
    TextureMapView   mapView;

    TransitRouteLine routeLine;
    String           title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelableExtra returns null when the extra is missing, which leads to the empty map
        // case below.
        routeLine = getIntent().getParcelableExtra("routeLine");
        title = getIntent().getStringExtra("title");
    }

    void setupViews() {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Without a route the map stays empty.
        if (routeLine != null) {
            BaiduMap baiduMap = mapView.getMap();
            TransitRouteOverlay overlay = new TransferDetailActivity.TransferRouteOverlay(baiduMap);
            // The overlay is also the map's marker click listener, so marker taps go to it.
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(routeLine);
            overlay.addToMap();
            // Runs last, after the overlay holds the route and has been added to the map.
            overlay.zoomToSpan();
        }
    }

    @Override
    protected void onPause() {
        // The map view is paused before the activity, resumed before it, and destroyed before
        // super.onDestroy.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
