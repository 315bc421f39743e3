/*
 * Adds view binding to LineSearchFragment through the AndroidAnnotations notifier. During onCreate
 * the fragment registers itself on its own notifier, and onCreateView inflates
 * fragment_line_search. onViewCreated then fires that notifier, which calls onViewChanged to look
 * up the four views, attach the delete click and the text watcher, and run setupViews.
 * onDestroyView drops each view reference, and builder() creates instances with arguments.
 */
package wang.eboy.bus.sz.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import wang.eboy.bus.sz.R;

public final class LineSearchFragment_ extends LineSearchFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the old one, so the
        // registration in between lands on onViewChangedNotifier_; the old notifier is put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView; the cast is unchecked, so a view of
        // the wrong type only fails where the caller casts it.
        return ((rootView_ == null)?(null):(((T) rootView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence; otherwise the layout is inflated without
        // attaching, leaving the fragment manager to add it to the container.
        View superResult = super.onCreateView(inflater, container, savedInstanceState);
        rootView_ = superResult;
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_line_search, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The references point into the destroyed hierarchy; the next onCreateView and
        // onViewCreated bind fresh ones.
        rootView_ = null;
        this.lineInput = null;
        this.voiceButton = null;
        this.historyList = null;
        this.deleteButton = null;
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once rootView_ is set, so the lookups in onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LineSearchFragment_.LineSearchFragmentBuilder builder() {
        return new LineSearchFragment_.LineSearchFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null; the delete button and the text field are checked before
        // listeners are attached to them.
        lineInput = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.textLine));
        voiceButton = ((ImageView) hasViews.internalFindViewById(R.id.btnVoice));
        historyList = ((RecyclerView) hasViews.internalFindViewById(R.id.listHistory));
        deleteButton = ((ImageButton) hasViews.internalFindViewById(R.id.btnDelete));
        if (deleteButton!= null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clears the stored line history and reloads the list.
                    LineSearchFragment_.this.click();
                }

            }
            );
        }
        {
            View view = hasViews.internalFindViewById(R.id.textLine);
            if (view!= null) {
                final TextView textView = ((TextView) view);
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Fires after every change, including ones made by setText and by
                        // completion, which onKeywordChanged filters itself.
                        LineSearchFragment_.this.onKeywordChanged(editable);
                    }

                }
                );
            }
        }
        // Runs last because setupViews uses every field bound above.
        setupViews();
    }

    /**
     * Lets callers create the fragment with arguments; build returns this subclass, so the view
     * binding above takes place.
     */
    public static class LineSearchFragmentBuilder
        extends FragmentBuilder<LineSearchFragment_.LineSearchFragmentBuilder, LineSearchFragment>
    {


        @Override
        public LineSearchFragment build() {
            LineSearchFragment_ fragment_ = new LineSearchFragment_();
            // args is collected by FragmentBuilder and becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
