/*
 * Binds the views of AboutusActivity. onCreate installs its own OnViewChangedNotifier while the
 * superclass onCreate runs and then inflates the layout. Each setContentView override notifies
 * listeners, which calls onViewChanged; that looks the views up by id and then calls initViews.
 * IntentBuilder starts the screen from a Context, a framework Fragment or a support Fragment.
 */
package wang.eboy.bus.sz;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AboutusActivity_ extends AboutusActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration in
        // init_ goes to this activity's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means initViews runs only once the base onCreate has
        // finished.
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the caller
        // assigns it.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // The current notifier is onViewChangedNotifier_ because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant ends here, so calling any of them again rebinds the fields
        // and runs initViews again.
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

    public static AboutusActivity_.IntentBuilder intent(Context context) {
        return new AboutusActivity_.IntentBuilder(context);
    }

    public static AboutusActivity_.IntentBuilder intent(Fragment fragment) {
        return new AboutusActivity_.IntentBuilder(fragment);
    }

    public static AboutusActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new AboutusActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the id is absent from the layout, and initViews would
        // then fail on toolbar.
        appBar = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        quoteView = ((TextView) hasViews.internalFindViewById(R.id.textWords));
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, AboutusActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() returns null when the fragment is not attached, so the builder then
            // has no context.
            super(fragment.getActivity(), AboutusActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AboutusActivity_.class);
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
            return new PostActivityStarter(context);
        }

    }

}
