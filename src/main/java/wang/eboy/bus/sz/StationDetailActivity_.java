/*
 * Binds StationDetailActivity to its layout and offers intent builders that start it. onCreate
 * installs this activity's own OnViewChangedNotifier, registers itself with it, runs the parent
 * onCreate, restores the previous notifier and then sets the content view. Each setContentView
 * variant notifies, which runs onViewChanged to look up the views, hook the fab to reload and call
 * setupViews. Because of this order, the parent's extras and adapter exist before setupViews
 * touches them.
 */
package wang.eboy.bus.sz;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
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

public final class StationDetailActivity_ extends StationDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; only listeners registered while it is installed in onCreate
     * receive its view-changed calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the old one,
        // which is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent onCreate, so the views are bound and setupViews runs only once
        // noteGuid, noteName and adapter are set.
        setContentView(R.layout.activity_station_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type fails where the caller assigns the result, not here.
        return (T) findViewById(id);
    }

    private void registerListeners(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change re-runs onViewChanged, and setupViews with it, so calling this
        // twice sets the views up twice.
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

    public static StationDetailActivity_.StationDetailIntentBuilder intent(Context context) {
        return new StationDetailActivity_.StationDetailIntentBuilder(context);
    }

    public static StationDetailActivity_.StationDetailIntentBuilder intent(Fragment fragment) {
        return new StationDetailActivity_.StationDetailIntentBuilder(fragment);
    }

    public static StationDetailActivity_.StationDetailIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new StationDetailActivity_.StationDetailIntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        appBar = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.listView));
        fab = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab));
        // If the layout has no fab, the lookup returns null and no click handler is set.
        if (fab!= null) {
            fab.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StationDetailActivity_.this.reload();
                }
            });
        }
        setupViews();
    }

    public static class StationDetailIntentBuilder
        extends ActivityIntentBuilder<StationDetailActivity_.StationDetailIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public StationDetailIntentBuilder(Context context) {
            super(context, StationDetailActivity_.class);
        }

        public StationDetailIntentBuilder(Fragment fragment) {
            // The fragment constructors take their context from fragment.getActivity().
            super(fragment.getActivity(), StationDetailActivity_.class);
            this.fragment = fragment;
        }

        public StationDetailIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StationDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The start is tried through the support fragment first, then the platform fragment,
            // then an Activity context. A plain context has no result channel, so it just starts
            // the activity and requestCode is dropped.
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
            return new PostActivityStarter(context);
        }

    }

}
