/*
 * Binds the transfer-detail screen's views and offers an intent builder for opening it, layered on
 * TransferDetailActivity through the AndroidAnnotations view-change notifier. onCreate installs
 * its own notifier while init_ registers this activity with it and the parent onCreate runs. It
 * then restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which looks up the toolbar, the two text views, the steps container and the map view, and then
 * calls setupViews. IntentBuilder_ decides whether a support fragment, a framework fragment or the
 * context starts the activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransferDetailActivity_
    extends TransferDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ because registerOnViewChangedListener is static
        // and attaches to whichever notifier is current, so this activity lands on
        // onViewChangedNotifier_. Afterwards the previous notifier is put back as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate, so the view fields are still
        // unassigned while the parent runs. This call is what triggers onViewChanged and
        // setupViews.
        setContentView(R.layout.activity_transfer_detail);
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
        // Every overload notifies, so any later setContentView call assigns the fields again and
        // repeats setupViews.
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

    public static TransferDetailActivity_ .IntentBuilder_ intent(Context context) {
        return new TransferDetailActivity_ .IntentBuilder_(context);
    }

    public static TransferDetailActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new TransferDetailActivity_ .IntentBuilder_(fragment);
    }

    public static TransferDetailActivity_ .IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new TransferDetailActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are cast straight from ids in the layout just set. setupViews runs last,
        // after all five are assigned.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        stepsText = ((TextView) hasViews.internalFindViewById(R.id.stations));
        summaryText = ((TextView) hasViews.internalFindViewById(R.id.hc));
        stepsContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.layoutTransferDetail));
        mapView = ((TextureMapView) hasViews.internalFindViewById(R.id.mapView));
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TransferDetailActivity_ .IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TransferDetailActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TransferDetailActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TransferDetailActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context.
            // Starting from a fragment lets the result come back to that fragment's
            // onActivityResult.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity cannot receive a result, so requestCode goes
                // unused on this path.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
