/*
 * Adds view binding to StationSearchFragment. onCreate registers the fragment on its own notifier,
 * and onCreateView inflates fragment_line_search, the same layout as the line search screen, so
 * the same ids are looked up. onViewCreated fires the notifier, and onViewChanged then binds the
 * four views, wires the delete button to click and each text change to onKeywordChanged, and
 * finally calls setupViews. onDestroyView drops the view references, and builder() makes instances
 * with arguments.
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

public final class StationSearchFragment_ extends StationSearchFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only around registration and super.onCreate; the
        // returned previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null while no view is held; the unchecked cast fails only where the caller casts to a
        // concrete view type.
        return ((rootView_ == null)?(null):(((T) rootView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superResult = super.onCreateView(inflater, container, savedInstanceState);
        rootView_ = superResult;
        if (rootView_ == null) {
            // Used only when the superclass returns no view; it is inflated without attaching,
            // leaving the fragment manager to add it.
            rootView_ = inflater.inflate(R.layout.fragment_line_search, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references into the destroyed hierarchy; a new view cycle binds them again.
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
        // The notifier fires only after rootView_ is stored, so lookups succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static StationSearchFragment_.StationSearchFragmentBuilder builder() {
        return new StationSearchFragment_.StationSearchFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids leave fields null; the delete button and the text field are null-checked
        // before listeners go on them.
        lineInput = ((AutoCompleteTextView) hasViews.internalFindViewById(R.id.textLine));
        voiceButton = ((ImageView) hasViews.internalFindViewById(R.id.btnVoice));
        historyList = ((RecyclerView) hasViews.internalFindViewById(R.id.listHistory));
        deleteButton = ((ImageButton) hasViews.internalFindViewById(R.id.btnDelete));
        if (deleteButton!= null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clears stored station history and reloads the list.
                    StationSearchFragment_.this.click();
                }

            }
            );
        }
        {
            View view = hasViews.internalFindViewById(R.id.textLine);
            if (view!= null) {
                TextView textView = ((TextView) view);
                textView.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Called after every change, including setText and completion, which
                        // onKeywordChanged tells apart itself.
                        StationSearchFragment_.this.onKeywordChanged(editable);
                    }

                }
                );
            }
        }
        // Last, since setupViews uses all four bound fields.
        setupViews();
    }

    /**
     * Lets callers create the fragment with arguments; build returns this subclass, so the view
     * binding here takes place.
     */
    public static class StationSearchFragmentBuilder
        extends FragmentBuilder<StationSearchFragment_.StationSearchFragmentBuilder, StationSearchFragment>
    {


        @Override
        public StationSearchFragment build() {
            StationSearchFragment_ fragment_ = new StationSearchFragment_();
            // args is collected by FragmentBuilder and becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
