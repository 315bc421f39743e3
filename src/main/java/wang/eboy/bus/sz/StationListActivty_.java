/*
 * Connects StationListActivty to the activity_station_list layout and provides builders that start
 * it. In onCreate this instance's OnViewChangedNotifier is made current, the activity registers
 * with it, the parent onCreate runs and the previous notifier is restored. setContentView then
 * notifies, and onViewChanged finds the app bar, collapsing toolbar, toolbar and list before
 * calling setupViews. Because the content is set after the parent onCreate, stationName and the
 * adapter are ready when setupViews uses them.
 */
package wang.eboy.bus.sz;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StationListActivty_ extends StationListActivty implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; it reaches this activity only because registerListeners runs while it
     * is installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is whatever was current before. Restoring it after super.onCreate
        // means later registrations no longer go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_station_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a mismatch shows up as a ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so any later content change re-binds the views
        // and re-runs setupViews, which sends the station search again.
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

    public static StationListActivty_.StationListIntentBuilder intent(Context context) {
        return new StationListActivty_.StationListIntentBuilder(context);
    }

    public static StationListActivty_.StationListIntentBuilder intent(Fragment fragment) {
        return new StationListActivty_.StationListIntentBuilder(fragment);
    }

    public static StationListActivty_.StationListIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new StationListActivty_.StationListIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        appBar = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        collapsingToolbar = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapsingToolbarLayout));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.listView));
        // Runs last so that setupViews sees all four views assigned.
        setupViews();
    }

    public static class StationListIntentBuilder
        extends ActivityIntentBuilder<StationListActivty_.StationListIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public StationListIntentBuilder(Context context) {
            super(context, StationListActivty_.class);
        }

        public StationListIntentBuilder(Fragment fragment) {
            // getActivity() supplies the context, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), StationListActivty_.class);
            this.fragment = fragment;
        }

        public StationListIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StationListActivty_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes priority over the platform fragment, which takes priority
            // over the context. Only an Activity context can receive a result; otherwise
            // requestCode is ignored and the activity is simply started.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for follow-up calls after the start, built on the same context.
            return new PostActivityStarter(context);
        }

    }

}
