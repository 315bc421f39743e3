/*
 * Shows one transit route passed in as a Parcelable routeLine extra. The route is drawn on a Baidu
 * map with custom start and end markers. A summary line gives the vehicles in order, the number of
 * transfers, the distance and the duration, and one row per step is added below it. Tapping the
 * map opens MapDetailActivity_ with the same route and title, and the map view receives each
 * pause, resume and destroy call from the activity.
 */
package wang.eboy.bus.sz;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.transition.Slide;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.text.DecimalFormat;
import java.util.List;

public class TransferDetailActivity extends BaseActivity implements BaiduMap.OnMapClickListener {

    /**
     * Only the start and end markers are replaced; everything else keeps the base overlay's
     * drawing. MapDetailActivity draws the same route with it.
     */
    static class TransferRouteOverlay extends TransitRouteOverlay {

        public TransferRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_st);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.mipmap.icon_en);
        }
    }

    Toolbar          toolbar;

    TextView         stepsText;
    TextView         summaryText;
    LinearLayout     stepsContainer;
    TextureMapView   mapView;

    BaiduMap         baiduMap;
    /**
     * May be null if the extra is missing; setupViews then shows only the toolbar and map, with no
     * route, text or slide transition.
     */
    TransitRouteLine routeLine;
    String           title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeLine = getIntent().getParcelableExtra("routeLine");
        title = getIntent().getStringExtra("title");
    }

    void setupViews() {
        toolbar.setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        baiduMap = mapView.getMap();
        // Any tap on the map opens the larger map through onMapClick.
        baiduMap.setOnMapClickListener(this);

        if (routeLine != null) {
            try {
                TransferRouteOverlay overlay = new TransferRouteOverlay(baiduMap);
                // The overlay handles marker clicks. A failure while drawing is only printed, so
                // the text below is still filled.
                baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(routeLine);
                overlay.addToMap();
                overlay.zoomToSpan();
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<TransitRouteLine.TransitStep> allSteps = routeLine.getAllStep();
            // counts the riding (non-walking) legs of the route
            int transferNum = 0;
            for (int i = 0; i < allSteps.size(); i++) {
                if (allSteps.get(i).getStepType() != TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                    transferNum++;
                }
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < allSteps.size(); i++) {
                TransitRouteLine.TransitStep step = allSteps.get(i);
                if (step.getStepType() != TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                    sb.append(step.getVehicleInfo().getTitle());
                    sb.append(" → ");
                }
            }
            // drop the trailing arrow
            if (sb.length() >= 3) {
                // The separator " → " is three characters long. With no riding legs the builder is
                // empty and nothing is deleted.
                sb.delete(sb.length() - 3, sb.length());
            }
            stepsText.setText(sb.toString());
            // Transfers are the riding legs minus one. Walk, bus, walk, subway gives two legs and
            // one transfer; a route with no riding leg gives max(0, -1) = 0.
            summaryText.setText(Html.fromHtml("换乘<font color=\"#f66d6d\">" + Math.max(0, transferNum - 1) + "</font>次" +
                    "             共<font color=\"#f66d6d\">" + formatDistance(
                    routeLine.getDistance()) + "</font>    大约需要<font color=\"#f66d6d\">" + formatTime(
                    routeLine.getDuration()) + "</font>"));
            // Cleared first so a second call does not duplicate the rows; only the last row hides
            // its connecting line.
            stepsContainer.removeAllViews();
            for (int i = 0; i < allSteps.size(); i++) {
                TransitRouteLine.TransitStep step = allSteps.get(i);
                addStepView(stepsContainer, step, i == allSteps.size() - 1);
            }
            transition();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void transition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            // excludeTarget returns the transition, so the interpolator is set on the same slide.
            slide.excludeTarget(R.id.appbar, true).setInterpolator(new AccelerateDecelerateInterpolator());
            getWindow().setEnterTransition(slide);
        }
    }

    /**
     * Seconds are cut to whole minutes first. 3720 gives 62 minutes, which is at least 60, so it
     * prints 1 hour and 2 minutes; 3600 gives exactly 1 hour with no minute part; 59 seconds gives
     * 0 minutes.
     */
    public String formatTime(int seconds) {
        String result = "";
        seconds /= 60;
        if (seconds < 60) {
            result = seconds + "分钟";
        } else {
            int hour = seconds / 60;
            int minute = seconds - hour * 60;
            result = minute > 0 ? (hour + "小时" + minute + "分") : (hour + "小时");
        }
        return result;
    }

    /**
     * Below 1000 the metre count is shown as is. From 1000 up it is divided by 1000 and shown with
     * one decimal and the kilometre suffix, so 1500 becomes 1.5 while 999 stays 999 metres.
     */
    public String formatDistance(int m) {
        String result = "";
        if (m < 1000) {
            result = m + "米";
        } else {
            DecimalFormat df = new DecimalFormat();
            df.applyPattern("######0.0公里");
            result = df.format(m * 1.0 / 1000);
        }
        return result;
    }

    private void addStepView(LinearLayout parent, TransitRouteLine.TransitStep step, boolean isLast) {
        // Inflated without a parent and added to parent at the end, giving one row per step.
        View v = LayoutInflater.from(this).inflate(R.layout.item_step, null);
        ImageView icon = (ImageView) v.findViewById(R.id.icon);
        TextView desc = (TextView) v.findViewById(R.id.desc);
        View line = v.findViewById(R.id.line);
        if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
            icon.setImageResource(R.mipmap.ic_subway);
        } else if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
            icon.setImageResource(R.mipmap.ic_bus);
        } else {
            icon.setImageResource(R.mipmap.ic_walk);
        }
        if (isLast) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        desc.setText(step.getInstructions());
        parent.addView(v);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Intent intent = new Intent(this, MapDetailActivity_.class);
        // Passes on the routeLine and title extras under the same keys this screen reads.
        intent.putExtra("routeLine", routeLine);
        intent.putExtra("title", title);
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // mapView is the shared element, under the name mapView.
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this, Pair.create(mapView, "mapView"))
                    .toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled here.
        return false;
    }

    @Override
    protected void onPause() {
        // Each lifecycle call is forwarded to the map view before the activity's own handling.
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
