/*
 * Lets the user choose a place by typing. onCreate prepares the adapter and a SuggestionSearch
 * whose answers go to updateUI. setupViews then attaches a text watcher that sends a request for
 * each non-empty change, and fills the field with the starting key. Choosing a row passes it to
 * select, which sets the activity result and finishes. onDestroy releases the search.
 */
package wang.eboy.bus.sz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import wang.eboy.bus.sz.adapter.PromptAdapter;
import wang.eboy.bus.sz.rx.RxHelper;

/**
 * Suggests places in Suzhou for the typed text, starting from the key extra. A tap returns the
 * row's key and pt to the caller. Start PromptActivity_ so the views are bound.
 */
public class PromptActivity extends BaseActivity {

    Toolbar      toolbar;
    EditText     keyText;
    RecyclerView recyclerView;

    PromptAdapter    adapter;
    SuggestionSearch suggestionSearch;
    String           key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the caller gave no key; TextView treats null text as empty, so the field starts
        // blank.
        key = getIntent().getStringExtra("key");
        adapter = new PromptAdapter(this);
        adapter.setOnClickListener((v, position) -> select(adapter.getItem(position)));
        suggestionSearch = SuggestionSearch.newInstance();
        // The listener is attached here, before setupViews can send any request.
        suggestionSearch.setOnGetSuggestionResultListener(this::updateUI);
    }

    void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Every change of the text asks for suggestions; empty text asks nothing.
        RxHelper.afterTextChangeEvents(keyText, event -> {
            String keyword = event.editable().toString();
            if (!TextUtils.isEmpty(keyword)) {
                suggestionSearch.requestSuggest(new SuggestionSearchOption().city("苏州").keyword(keyword));
            }
        });
        keyText.setText(key);
        // The cursor goes after the last character, so typing continues the prefilled key.
        keyText.setSelection(keyText.length());
    }

    public void updateUI(SuggestionResult result) {
        // The list is cleared for every answer, so an answer with no suggestions leaves it empty.
        adapter.clear();
        if (result.getAllSuggestions() != null) {
            adapter.addAll(result.getAllSuggestions());
        }
        adapter.notifyDataSetChanged();
    }

    void select(SuggestionResult.SuggestionInfo info) {
        Intent data = new Intent();
        // The caller gets key and pt only together with RESULT_OK; backing out returns no data.
        data.putExtra("key", info.key);
        data.putExtra("pt", info.pt);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the SuggestionSearch created in onCreate.
        suggestionSearch.destroy();
        super.onDestroy();
    }
}
