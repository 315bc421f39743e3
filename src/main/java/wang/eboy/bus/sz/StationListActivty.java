/*
 * Lists the results of a station search by name. The name comes from the station_name extra,
 * setupViews sends the search through BusApi, and updateUI fills StationNoteAdapter with the
 * results. StationListActivty_ binds the views and calls setupViews after onCreate, so the adapter
 * already exists by then. Tapping a row opens StationDetailActivity_ with a bottom-slide exit
 * transition.
 */
package wang.eboy.bus.sz;

import android.annotation.TargetApi;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.transition.Slide;
import android.util.Pair;
import android.view.Gravity;
import android.view.MenuItem;

import java.util.ArrayList;

import wang.eboy.bus.sz.adapter.StationNoteAdapter;
import wang.eboy.bus.sz.api.BusApi;
import wang.eboy.bus.sz.bean.ResultData;
import wang.eboy.bus.sz.bean.ResultList;
import wang.eboy.bus.sz.bean.StationNote;
import wang.eboy.bus.sz.util.ToastUtils;

public class StationListActivty extends BaseActivity {

    AppBarLayout         appBar;
    CollapsingToolbarLayout collapsingToolbar;
    Toolbar              toolbar;
    RecyclerView         recyclerView;

    private StationNoteAdapter adapter;

    private String stationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used as the search query, as the collapsing title and as an argument to
        // StationNoteAdapter; a missing extra leaves it null.
        stationName = getIntent().getStringExtra("station_name");
        adapter = new StationNoteAdapter(this, stationName);
        adapter.setOnClickListener((v, position) -> openStationDetail(adapter.getItem(position)));
    }

    void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // The title goes on the collapsing layout, so it shrinks into the toolbar as the list
        // scrolls.
        collapsingToolbar.setTitle(stationName);
        collapsingToolbar.setExpandedTitleColor(Color.WHITE);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The search is asynchronous; transition() below runs before any result arrives.
        BusApi.doApi(BusApi.stationSearch(stationName), this, this::updateUI);
        transition();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void transition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.BOTTOM);
            slide.excludeTarget(R.id.appbar, true);
            slide.excludeTarget(android.R.id.statusBarBackground, true);
            // Set as the exit transition, it slides this screen's content down when
            // openStationDetail starts the next screen with scene options. The app bar is excluded
            // so it stays in place for the shared-element move.
            getWindow().setExitTransition(slide);
        }
    }

    public void updateUI(ResultData<ResultList<StationNote>> data) {
        ArrayList<StationNote> list = data.getData().getList();
        if (list == null || list.isEmpty()) {
            ToastUtils.toast(R.string.no_result);
        } else {
            setTitle(stationName);
            // Results are appended; the adapter is never cleared here, and with no results it is
            // left unchanged apart from the toast.
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    void openStationDetail(StationNote note) {
        Intent intent = new Intent(this, StationDetailActivity_.class);
        // The keys NoteGuid and NoteName must match what StationDetailActivity.onCreate reads.
        intent.putExtra("NoteGuid", note.getNoteGuid());
        intent.putExtra("NoteName", note.getName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions
                    .makeSceneTransitionAnimation(this, Pair.create(appBar, "appbar"), Pair.create(toolbar, "toolbar"))
                    .toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for any menu item, including the home arrow.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
