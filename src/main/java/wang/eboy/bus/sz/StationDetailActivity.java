/*
 * Shows the bus lines that serve one station. It reads the station's guid and name from the
 * launching intent, fetches the station detail through BusApi and lists each result in a
 * RecyclerView. Views are bound by StationDetailActivity_, whose onViewChanged calls setupViews
 * only after this onCreate has built the adapter, so setupViews can rely on adapter and noteName.
 * Tapping a row opens LineDetailActivity_ for that line, and the fab, wired in
 * StationDetailActivity_, calls reload to fetch again.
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
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.transition.Transition;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;

import java.util.ArrayList;

import wang.eboy.bus.sz.adapter.AnimatorEndAdapter;
import wang.eboy.bus.sz.adapter.StationDetailAdapter;
import wang.eboy.bus.sz.adapter.TransitionEndAdapter;
import wang.eboy.bus.sz.api.BusApi;
import wang.eboy.bus.sz.bean.ResultData;
import wang.eboy.bus.sz.bean.ResultList;
import wang.eboy.bus.sz.bean.StationDetail;
import wang.eboy.bus.sz.util.ToastUtils;

public class StationDetailActivity extends BaseActivity {

    /**
     * Filled from the layout by StationDetailActivity_.onViewChanged and null until the content
     * view is set.
     */
    AppBarLayout     appBar;
    Toolbar          toolbar;
    RecyclerView     recyclerView;
    FloatingActionButton fab;

    StationDetailAdapter adapter;

    /**
     * Station guid sent as the NoteGuid extra by StationListActivty.openStationDetail; it is the
     * only argument to the detail request.
     */
    String noteGuid;

    String noteName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        noteGuid = getIntent().getStringExtra("NoteGuid");
        noteName = getIntent().getStringExtra("NoteName");

        adapter = new StationDetailAdapter(this);
        // The click position indexes the adapter's current list, so it refers to whatever updateUI
        // last loaded.
        adapter.setOnClickListener((v, position) -> openLineDetail(adapter.getItem(position)));
    }

    void setupViews() {
        toolbar.setTitle(noteName);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The request is asynchronous: refresh returns at once and the list fills later in
        // updateUI.
        transition();
        refresh();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void transition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.excludeTarget(R.id.appbar, true);
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            getWindow().setEnterTransition(slide);
            // the fab scales in once the enter slide has finished
            getWindow().getEnterTransition().addListener(new TransitionEndAdapter() {
                @Override
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                public void onTransitionEnd(Transition transition) {
                    super.onTransitionEnd(transition);
                    fab.animate().setStartDelay(30).scaleX(1).scaleY(1);
                    // Removing the listener means this listener can start the fab scale-in only
                    // once.
                    getWindow().getEnterTransition().removeListener(this);
                }
            });
        } else {
            // Without window transitions there is nothing to wait for, so the fab grows right
            // away.
            fab.animate().setStartDelay(30).scaleX(1).scaleY(1);
        }
    }

    void openLineDetail(StationDetail d) {
        Intent intent = new Intent(this, LineDetailActivity_.class);
        intent.putExtra("guid", d.getGuid());
        intent.putExtra("name", d.getLName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // appBar and toolbar are shared with the next screen under the transition names appbar
            // and toolbar.
            startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(this, Pair.create(appBar, "appbar"), Pair.create(toolbar, "toolbar"))
                    .toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home arrow, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    void reload() {
        refresh();
    }

    public void refresh() {
        // updateUI runs as the callback with the response for noteGuid.
        BusApi.doApi(BusApi.getStationDetail(noteGuid), this, this::updateUI);
    }

    public void updateUI(ResultData<ResultList<StationDetail>> data) {
        try {
            // Clearing first makes a reload replace the rows instead of appending. The notify
            // below runs in both branches, so an empty result also shows as an empty list.
            adapter.clear();
            ArrayList<StationDetail> list = data.getData().getList();
            if (list == null || list.isEmpty()) {
                ToastUtils.toast(R.string.no_result);
            } else {
                setTitle(noteName);
                adapter.addAll(list);
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // A null data or payload throws inside the try and is only printed, which leaves the
            // list cleared.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the fab shrinks to zero, and finishAfterTransition runs when
            // that animation ends. super.onBackPressed is still called straight after the
            // animation is started.
            fab.animate().setStartDelay(0).scaleX(0).scaleY(0)
                    .setListener(new AnimatorEndAdapter() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            finishAfterTransition();
                        }
                    });
        }
        super.onBackPressed();
    }
}
