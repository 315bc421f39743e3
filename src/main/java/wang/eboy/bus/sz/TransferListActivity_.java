/*
 * Binds the transfer-list screen's toolbar and list view and offers an intent builder for opening
 * it, layered on TransferListActivity through the AndroidAnnotations view-change notifier.
 * onCreate registers this activity with its own notifier while the parent onCreate starts the
 * route search. It then restores the previous notifier and sets activity_transfer_list. Setting
 * the layout fires onViewChanged, which assigns toolbar and listView and only then calls
 * setupViews, the order setupViews depends on.
 */
package wang.eboy.bus.sz;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferListActivity_
        extends TransferListActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while onViewChangedNotifier_ is the active notifier, since
        // registerOnViewChangedListener is static and attaches to whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the parent onCreate, so the adapter that setupViews installs already
        // exists when this call triggers onViewChanged.
        setContentView(R.layout.activity_transfer_list);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Because every overload notifies, a second setContentView would assign the fields again
        // and call setupViews again.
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

    public static TransferListActivity_.IntentBuilder_ intent(Context context) {
        return new TransferListActivity_.IntentBuilder_(context);
    }

    public static TransferListActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TransferListActivity_.IntentBuilder_(fragment);
    }

    public static TransferListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TransferListActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // setupViews comes after both lookups because it calls methods on toolbar and listView.
        setupViews();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<TransferListActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TransferListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context. The fragment itself is kept so
            // startForResult can route the result to it.
            super(fragment.getActivity(), TransferListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TransferListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in order: support fragment, framework fragment, Activity context. A plain
            // Context just starts the activity, and requestCode goes unused.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
