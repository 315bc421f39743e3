/*
 * Gives TransferFragment its layout and view wiring. During onCreate it registers itself with its
 * own view-change notifier. When the view is ready, onViewCreated fires that notifier, and
 * onViewChanged finds the views, attaches the two button listeners and then runs afterViews.
 * onDestroyView drops the content view and the view fields, and builder() creates instances that
 * carry arguments.
 */
package wang.eboy.bus.sz.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import wang.eboy.bus.sz.R;

public final class TransferFragment_ extends TransferFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier only while super.onCreate runs, so registration goes
        // to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the parent class if one is returned; otherwise inflates
        // fragment_transfer without attaching it, because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_transfer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view tree; onViewChanged sets them again when a new
        // view is created.
        contentView_ = null;
        startInput = null;
        endInput = null;
        historyList = null;
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TransferFragment_.TransferFragmentBuilder builder() {
        return new TransferFragment_.TransferFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // textq1 becomes the start field and textq2 the end field.
        startInput = ((EditText) hasViews.internalFindViewById(R.id.textq1));
        endInput = ((EditText) hasViews.internalFindViewById(R.id.textq2));
        historyList = ((RecyclerView) hasViews.internalFindViewById(R.id.listHistory));
        View view_btnDelete = hasViews.internalFindViewById(R.id.btnDelete);
        View view_btnSearch = hasViews.internalFindViewById(R.id.btnSearch);
        // A layout without a button skips its listener instead of failing.
        if (view_btnDelete!= null) {
            view_btnDelete.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransferFragment_.this.click();
                }

            }
            );
        }
        if (view_btnSearch!= null) {
            view_btnSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TransferFragment_.this.onSearchClick(view);
                }

            }
            );
        }
        // Runs last so that every view field and listener is set before afterViews uses them.
        afterViews();
    }

    public static class TransferFragmentBuilder
        extends FragmentBuilder<TransferFragment_.TransferFragmentBuilder, TransferFragment>
    {


        @Override
        public TransferFragment build() {
            // Always builds the subclass, so the view wiring above applies to it.
            TransferFragment_ fragment_ = new TransferFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
