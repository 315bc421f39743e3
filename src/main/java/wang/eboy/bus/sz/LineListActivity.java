/*
 * Lists the lines that match a name taken from the intent, and opens the one the user picks.
 * onCreate reads the name and builds the adapter with its tap handler. setupViews needs toolbar
 * and recyclerView assigned first; it sets up the bar and the list, then starts the search, and
 * the answer comes back to updateUI. A tap sends the adapter's item to openLine, which records the
 * line in my_line before it starts the detail screen.
 */
package wang.eboy.bus.sz;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.List;

import wang.eboy.bus.sz.adapter.LineAdapter;
import wang.eboy.bus.sz.api.BusApi;
import wang.eboy.bus.sz.bean.Line;
import wang.eboy.bus.sz.bean.ResultData;
import wang.eboy.bus.sz.bean.ResultList;
import wang.eboy.bus.sz.db.MyLine;
import wang.eboy.bus.sz.db.MyLineManager;
import wang.eboy.bus.sz.util.ToastUtils;

/**
 * Searches lines by the line_name extra and lists them; a tap saves the line to my lines and
 * opens its stations. Start LineListActivity_ so the views are bound.
 */
public class LineListActivity extends BaseActivity {

    /**
     * Nothing in this class assigns these views; they must be set before setupViews runs, since it
     * uses them without checks.
     */
    Toolbar      toolbar;
    RecyclerView recyclerView;

    private LineAdapter adapter;

    private String lineName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves lineName null, and that null is used as is for the title and the
        // search.
        lineName = getIntent().getStringExtra("line_name");
        adapter = new LineAdapter(this);
        // The position is resolved through the adapter at tap time, so it reads the rows that the
        // latest updateUI put in.
        adapter.setOnClickListener((v, position) -> openLine(adapter.getItem(position)));
    }

    void setupViews() {
        toolbar.setTitle(lineName);
        toolbar.setTitleTextColor(Color.WHITE);
        // setSupportActionBar has to come before getSupportActionBar, or there is no bar to
        // return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        BusApi.doApi(BusApi.lineSearch(lineName), this, this::updateUI);
    }

    /**
     * A null or empty list only shows a toast; otherwise the rows are replaced.
     */
    public void updateUI(ResultData<ResultList<Line>> data) {
        // data.getData() is used without a check; only the list inside it may be null.
        List<Line> list = data.getData().getList();
        if (list == null || list.isEmpty()) {
            ToastUtils.toast(R.string.no_result);
        } else {
            // clear runs only in this branch, so an empty answer leaves the previous rows on
            // screen.
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    void openLine(Line line) {
        // The opened line goes to the top of my lines.
        MyLineManager.getInstance().insertOrReplace(
                new MyLine(line.getGuid(), line.getLName(), line.getLDirection(), System.currentTimeMillis()));
        // The guid and name extras tell LineDetailActivity_ which line to load.
        Intent intent = new Intent(this, LineDetailActivity_.class);
        intent.putExtra("guid", line.getGuid());
        intent.putExtra("name", line.getLName());
        // Scene transition options need API 21, so older devices start the screen without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item finishes the activity; the superclass still handles the item and
        // supplies the return value.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
