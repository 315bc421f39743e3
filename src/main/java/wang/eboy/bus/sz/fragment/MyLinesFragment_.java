/*
 * Gives MyLinesFragment its view. It inflates fragment_my_lines unless the superclass supplies a
 * view, and looks up listView once the view exists. The reference is cleared when the view is
 * destroyed. builder() returns instances of this subclass carrying the given arguments.
 */
package wang.eboy.bus.sz.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import wang.eboy.bus.sz.R;

/**
 * Binds the list view for MyLinesFragment through the AndroidAnnotations notifier, then runs
 * afterViews.
 */
public final class MyLinesFragment_ extends MyLinesFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this instance's notifier is current, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view is held, that is before onCreateView or after onDestroyView.
        return ((rootView_ == null)?(null):(((T) rootView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view wins; otherwise the layout is inflated without being attached to the
        // container.
        View superResult = super.onCreateView(inflater, container, savedInstanceState);
        rootView_ = superResult;
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_my_lines, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // The adapter created in onCreate outlives the view; afterViews attaches it again to the
        // next bound list view.
        super.onDestroyView();
        rootView_ = null;
        this.listView = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after rootView_ is set, so internalFindViewById can find
        // listView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers get a builder whose build returns this subclass, so the binding here runs.
     */
    public static MyLinesFragment_.MyLinesFragmentBuilder builder() {
        return new MyLinesFragment_.MyLinesFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Must be assigned before afterViews, which uses it without a null check.
        listView = ((RecyclerView) hasViews.internalFindViewById(R.id.listView));
        afterViews();
    }

    public static class MyLinesFragmentBuilder
        extends FragmentBuilder<MyLinesFragment_.MyLinesFragmentBuilder, MyLinesFragment>
    {


        @Override
        public MyLinesFragment build() {
            MyLinesFragment_ fragment_ = new MyLinesFragment_();
            // args comes from FragmentBuilder and becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
