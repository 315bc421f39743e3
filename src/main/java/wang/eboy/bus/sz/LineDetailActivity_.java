/*
 * Binds the views of LineDetailActivity. onCreate swaps in its own OnViewChangedNotifier around
 * the superclass onCreate, so the activity registers with it, and then inflates the line-detail
 * layout. Each setContentView override fires the notifier, which calls onViewChanged. That looks
 * up the app bar, toolbar, two text views, list and fab by id, makes a fab click call reload, and
 * then calls initViews. IntentBuilder starts this screen from a Context, framework Fragment or
 * support Fragment and picks how to launch it when a result is requested.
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
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LineDetailActivity_ extends LineDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only init_ and the base
        // onCreate see this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation comes last, so onCreate has already read the extras and built the adapter when
        // initViews runs.
        setContentView(R.layout.activity_line_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view type fails where the caller assigns it.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with onViewChangedNotifier_, which is the current notifier during onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds the fields and runs initViews again.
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

    public static LineDetailActivity_.IntentBuilder intent(Context context) {
        return new LineDetailActivity_.IntentBuilder(context);
    }

    public static LineDetailActivity_.IntentBuilder intent(Fragment fragment) {
        return new LineDetailActivity_.IntentBuilder(fragment);
    }

    public static LineDetailActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new LineDetailActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids that are not in the layout.
        appBar = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        lineText = ((TextView) hasViews.internalFindViewById(R.id.textLine));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.textTime));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.listView));
        fab = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab));
        // The click listener is attached only when the layout contains the fab.
        if (fab!= null) {
            fab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // reload calls refresh, which requests the line detail again.
                    LineDetailActivity_.this.reload();
                }

            });
        }
        // Called only after every field has been assigned, since initViews uses them.
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<LineDetailActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, LineDetailActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() is null for a fragment that is not attached.
            super(fragment.getActivity(), LineDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LineDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever launch path was taken.
            return new PostActivityStarter(context);
        }

    }

}
