/*
 * Lists the lines saved through MyLineManager and reloads them on each resume. onCreate builds the
 * adapter and its click handler, afterViews attaches it once the list view is bound, and refresh
 * fills it. Tapping a row opens LineDetailActivity_ with the line's guid and name and then stores
 * that line again with the current time.
 */
package wang.eboy.bus.sz.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;

import wang.eboy.bus.sz.LineDetailActivity_;
import wang.eboy.bus.sz.adapter.LineAdapter2;
import wang.eboy.bus.sz.db.MyLine;
import wang.eboy.bus.sz.db.MyLineManager;

/**
 * 我的线路
 */
public class MyLinesFragment extends BaseFragment {

    RecyclerView listView;

    LineAdapter2 linesAdapter;
    MyLineManager lineDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lineDao = MyLineManager.getInstance();
        // Created before any view exists so afterViews can attach it directly.
        linesAdapter = new LineAdapter2(getActivity());
        linesAdapter.setOnClickListener((view, position) -> openLineDetail(linesAdapter.getItem(position)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads after returning from the detail screen, so the record rewritten by
        // openLineDetail is read back.
        refresh();
    }

    public void afterViews() {
        setTitle("我的线路");
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        listView.setHasFixedSize(true);
        listView.setAdapter(linesAdapter);
    }

    /**
     * Replaces all rows with what getMyLines returns; called from onResume, after afterViews has
     * attached the adapter.
     */
    public void refresh() {
        linesAdapter.clear();
        linesAdapter.addAll(lineDao.getMyLines());
        linesAdapter.notifyDataSetChanged();
    }

    void openLineDetail(MyLine line) {
        Intent intent = new Intent(getActivity(), LineDetailActivity_.class);
        intent.putExtra("guid", line.getGuid());
        intent.putExtra("name", line.getName());

        // Scene transitions need Lollipop or later; older devices get a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity());
            startActivity(intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }

        // Runs after the start call and writes a copy of the tapped line with the same guid, name
        // and direction and the current time.
        lineDao.insertOrReplace(new MyLine(line.getGuid(), line.getName(), line.getDirection(), System.currentTimeMillis()));
    }

}
