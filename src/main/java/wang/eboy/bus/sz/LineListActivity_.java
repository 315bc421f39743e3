/*
 * Binds views for LineListActivity through an AndroidAnnotations OnViewChangedNotifier. onCreate
 * puts its own notifier in place around super.onCreate, so registerListeners registers this
 * activity on it, and then restores the previous notifier. After the content is set, each
 * setContentView overload notifies; onViewChanged then looks up the toolbar and list and calls
 * setupViews. As a result, setupViews runs once for each setContentView call, and always after the
 * base class fields are filled.
 */
package wang.eboy.bus.sz;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the line list's views into the inherited fields, then runs setupViews.
 */
public final class LineListActivity_ extends LineListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is saved here and put back once this activity's
        // registration and base setup are done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // After super.onCreate, so setupViews finds lineName and the adapter.
        setContentView(R.layout.activity_line_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type shows up as ClassCastException where the
        // result is assigned.
        return (T) findViewById(id);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so findViewById can already find
        // views in the new layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the layout, and setupViews would then
        // use that null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.listView));
        // This runs on every setContentView call, so calling it again would repeat the setup and
        // send another search.
        setupViews();
    }

}
