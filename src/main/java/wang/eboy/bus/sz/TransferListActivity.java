/*
 * Plans public transit routes between two points, lists them and opens a detail screen when one is
 * picked. onCreate reads the start and end names and coordinates from the intent extras and fires
 * an asynchronous transit search fixed to the city 苏州. The answer arrives in routePlanListener,
 * which fills the shared RouteAdapter. setupViews needs toolbar and listView already assigned; it
 * sets the title, installs the adapter and sends the tapped TransitRouteLine to
 * TransferDetailActivity_. RouteAdapter shows each line as its vehicle titles plus a summary of
 * transfers, distance and time.
 */
package wang.eboy.bus.sz;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.text.DecimalFormat;
import java.util.List;

import wang.eboy.bus.sz.adapter.ItemListAdapter;
import wang.eboy.bus.sz.util.ToastUtils;

public class TransferListActivity extends BaseActivity {
	Toolbar toolbar;
	String startName;
	String endName;
	LatLng startPt, endPt;
	ListView listView;

	RoutePlanSearch routeSearch;
	RouteAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The search and the adapter are made here, before any layout is set, so setupViews finds
		// adapter already created when it runs.
		routeSearch = RoutePlanSearch.newInstance();
		// routePlanListener is a field initializer, so it is already assigned when onCreate
		// registers it.
		routeSearch.setOnGetRoutePlanResultListener(routePlanListener);
		adapter = new RouteAdapter(this);

		Intent intent = getIntent();
		startName = intent.getStringExtra("start");
		endName = intent.getStringExtra("end");
		startPt = intent.getParcelableExtra("startPt");
		endPt = intent.getParcelableExtra("endPt");
		// Routing uses only the coordinates; startName and endName serve just the title.
		PlanNode startNode = PlanNode.withLocation(startPt);
		PlanNode endNode = PlanNode.withLocation(endPt);
		routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).city("苏州").to(endNode));
	}

	void setupViews() {
		String title = startName + " - " + endName;
		toolbar.setTitle(title);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		listView.setAdapter(adapter);
		// The lambda captures title, so the detail screen gets the same "start - end" text shown
		// in this toolbar.
		listView.setOnItemClickListener((parent, view, position, id) -> {
			Intent intent = new Intent(this, TransferDetailActivity_.class);
			intent.putExtra("routeLine", adapter.getItem(position));
			intent.putExtra("title", title);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// On Lollipop and later, the row's layoutTitle view is shared under the name
				// "title" for a scene transition. Older devices start the screen without it.
				ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this,
						Pair.create(view.findViewById(R.id.layoutTitle), "title"));
				startActivity(intent, options.toBundle());
			} else {
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		routeSearch.destroy();
		super.onDestroy();
	}

	OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
		@Override
		public void onGetWalkingRouteResult(WalkingRouteResult result) {
		}

		@Override
		public void onGetTransitRouteResult(TransitRouteResult result) {
			// A null result or any error code other than NO_ERROR ends here with a toast, so only
			// successful results reach the adapter.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) { // 抱歉，未找到结果
				ToastUtils.toast("抱歉，未找到结果");
				return;
			}
			if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {//起终点或途经点地址有岐义

			} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {//检索结果正常返回
				List<TransitRouteLine> routeLines = result.getRouteLines();
				// Lines are appended to whatever the adapter already holds, and
				// notifyDataSetChanged redraws the list.
				adapter.addAll(routeLines);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onGetDrivingRouteResult(DrivingRouteResult result) {
		}

		@Override
		public void onGetBikingRouteResult(BikingRouteResult result) {
		}
	};

	/**
	 * Keeps the two text views of one row, so a recycled row need not look them up again.
	 */
	public class ViewHolder {
		private TextView stationsView;
		private TextView summaryView;
	}

	public class RouteAdapter extends ItemListAdapter<TransitRouteLine> {
		private LayoutInflater inflater;

		public RouteAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is offered; otherwise the holder stored
			// as its tag is reused.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_transfer_plan, null);
				holder = new ViewHolder();
				holder.stationsView = (TextView) convertView.findViewById(R.id.stations);
				holder.summaryView = (TextView) convertView.findViewById(R.id.hc);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			TransitRouteLine line = getItem(position);
			List<TransitRouteLine.TransitStep> steps = line.getAllStep();
			// Counts every step that is not walking, that is, each ride. The shown transfer count
			// is rides minus one, clamped at 0. For example, bus, walk, subway gives 2 rides and 1
			// transfer, and an all-walking route gives 0.
			int transferCount = 0;
			for (int i = 0; i < steps.size(); ++i) {
				if (steps.get(i).getStepType() != TransitRouteStepType.WAKLING) {
					transferCount++;
				}
			}
			StringBuilder stations = new StringBuilder();
			for (int i = 0; i < steps.size(); ++i) {
				TransitRouteLine.TransitStep step = steps.get(i);
				if (step.getStepType() != TransitRouteStepType.WAKLING) {
					stations.append(step.getVehicleInfo().getTitle());
					stations.append(" → ");
				}
			}
			// drop the trailing arrow
			if (stations.length() >= 3) {
				stations.delete(stations.length() - 3, stations.length());
			}
			holder.stationsView.setText(stations.toString());
			holder.summaryView.setText(Html.fromHtml("换乘<font color=\"#f66d6d\">" + Math.max(0, transferCount - 1)
					+ "</font>次             共<font color=\"#f66d6d\">" + formatDistance(line.getDistance())
					+ "</font>    大约需要<font color=\"#f66d6d\">" + formatTime(line.getDuration()) + "</font>"));
			return convertView;
		}

		/**
		 * Seconds are truncated to whole minutes: 59 gives 0分钟, 3600 gives 1小时, and 3725 (62
		 * minutes) gives 1小时2分.
		 */
		public String formatTime(int seconds) {
			String text = null;
			int minutes = seconds / 60;
			if (minutes < 60) {
				text = minutes + "分钟";
			} else {
				int h = minutes / 60;
				minutes = minutes - 60 * h;
				if (minutes > 0) {
					text = h + "小时" + minutes + "分";
				} else {
					text = h + "小时";
				}
			}
			return text;
		}

		/**
		 * Below 1000 the meters are shown as is. From 1000 up they become kilometers with one
		 * decimal, so 1534 gives 1.5公里 and 1000 gives 1.0公里.
		 */
		public String formatDistance(int meters) {
			String text = null;
			if (meters < 1000) {
				text = meters + "米";
			} else {
				DecimalFormat format = new DecimalFormat();
				format.applyPattern("######0.0公里");
				text = format.format(meters * 1.0 / 1000);
			}
			return text;
		}
	}
}
