/*
 * Shows the stations of one bus line. onCreate reads the "guid" and "name" extras and builds the
 * adapter. initViews, which LineDetailActivity_ calls once views are bound, sets up the toolbar
 * and list, requests the line detail through BusApi and starts the entry animation that grows the
 * fab. updateUI replaces the list and header from the result. Tapping a station opens
 * StationDetailActivity_ with the app bar and toolbar as shared elements. On Lollipop and later,
 * back shrinks the fab.
 */
package wang.eboy.bus.sz;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.transition.Transition;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.List;

import wang.eboy.bus.sz.adapter.AnimatorEndAdapter;
import wang.eboy.bus.sz.adapter.StationAdapter;
import wang.eboy.bus.sz.adapter.TransitionEndAdapter;
import wang.eboy.bus.sz.api.BusApi;
import wang.eboy.bus.sz.bean.Line;
import wang.eboy.bus.sz.bean.ResultData;
import wang.eboy.bus.sz.bean.Station;
import wang.eboy.bus.sz.util.ToastUtils;

public class LineDetailActivity extends BaseActivity {

    AppBarLayout appBar;

    Toolbar toolbar;

    TextView lineText;

    TextView timeText;

    RecyclerView recyclerView;

    FloatingActionButton fab;
    /**
     * Built in onCreate, which runs before initViews attaches it to the list.
     */
    StationAdapter adapter;

    /**
     * Both values come from intent extras and are null when an extra is missing.
     */
    String guid;

    String lineName;

    void initViews() {
        toolbar.setTitle(lineName);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener((v) -> {
            onBackPressed();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        refresh();
        transition();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void transition() {
        // On API 21 and later the fab grows only when the bottom slide-in ends; the app bar and
        // status bar are excluded so they stay in place for the shared-element transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide transition = new Slide(Gravity.BOTTOM);
            transition.excludeTarget(R.id.appbar, true);
            transition.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(transition);
            getWindow().getEnterTransition().addListener(new TransitionEndAdapter() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    fab.animate().setStartDelay(30).scaleX(1).scaleY(1);
                    // The listener removes itself, so the scale-up runs only for the first
                    // completed enter transition.
                    getWindow().getEnterTransition().removeListener(this);
                }
            });
        } else {
            fab.animate().setStartDelay(30).scaleX(1).scaleY(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guid = getIntent().getStringExtra("guid");
        lineName = getIntent().getStringExtra("name");
        adapter = new StationAdapter(this);

        // The click position is mapped back to the adapter item at that position.
        adapter.setOnClickListener((v, pos) -> {
            openStation(adapter.getItem(pos));
        });
    }

    void openStation(Station station) {
        // The target reads the station under "NoteGuid" and "NoteName"; the shared elements are
        // matched by the names "appbar" and "toolbar".
        Intent intent = new Intent(this, StationDetailActivity_.class);
        intent.putExtra("NoteGuid", station.getSCode());
        intent.putExtra("NoteName", station.getSName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(
                    this,
                    Pair.create(appBar, "appbar"),
                    Pair.create(toolbar, "toolbar")

            );
            startActivity(intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the home arrow, finishes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from the fab click set up in LineDetailActivity_.
     */
    void reload() {
        refresh();
    }

    public void refresh() {
        // updateUI is passed as the result callback.
        BusApi.doApi(BusApi.getLineDetail(guid), this, this::updateUI);
    }

    /**
     * A null or empty station list shows a toast and leaves the list unchanged. Otherwise the list
     * is replaced and the header shows the first and last station names; for stations A through Z
     * it reads "A-Z". Any exception is printed and swallowed.
     */
    public void updateUI(ResultData<Line> r) {
        try {
            Line line = r.getData();
            // The non-empty check is what makes get(0) and get(size() - 1) valid below.
            if (line == null || line.getStandInfo() == null || line.getStandInfo().isEmpty()) {
                ToastUtils.toast(R.string.no_result);
            } else {
                List<Station> stations = line.getStandInfo();
                adapter.clear();
                adapter.addAll(stations);
                adapter.notifyDataSetChanged();
                lineText.setText(stations.get(0).getSName() + "-" + stations.get(stations.size() - 1).getSName());
                timeText.setText(line.getLFStdFTime() + "-" + line.getLFStdETime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The fab shrinks and finishAfterTransition runs when that animation ends;
            // super.onBackPressed is still called right after the animation starts.
            fab.animate().setStartDelay(0).scaleX(0).scaleY(0)
                    .setListener(new AnimatorEndAdapter() {
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            finishAfterTransition();
                        }
                    });
        }
        super.onBackPressed();
    }


}
