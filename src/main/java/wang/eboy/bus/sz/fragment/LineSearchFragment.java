/*
 * Drives the bus line search screen. Each edit sends the keyword to LineSuggestApi, and updateUI
 * refills the dropdown from the reply. A keyboard submit, a picked suggestion or a tapped history
 * row records a type 1 History entry and opens LineListActivity_ with the line name. The view
 * fields must be bound and setupViews run before any handler or onResume, since they use the views
 * and historyAdapter without null checks. Voice input, when DeviceUtils reports it available,
 * fills the field and then goes through the same suggestion path.
 */
package wang.eboy.bus.sz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.util.ArrayList;

import wang.eboy.bus.sz.LineListActivity_;
import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.adapter.HistoryAdapter;
import wang.eboy.bus.sz.api.LineSuggestApi;
import wang.eboy.bus.sz.bean.TResult;
import wang.eboy.bus.sz.db.History;
import wang.eboy.bus.sz.db.HistoryManager;
import wang.eboy.bus.sz.util.StringUtils;
import wang.eboy.bus.sz.util.ToastUtils;
import wang.eboy.bus.sz.util.DeviceUtils;

/**
 * 线路查询
 */
public class LineSearchFragment extends BaseFragment {

    /**
     * Bound by the subclass once the view exists and nulled again when the view is destroyed.
     */
    AutoCompleteTextView lineInput;
    ImageView voiceButton;
    RecyclerView historyList;
    ImageButton deleteButton;

    /**
     * Picking a suggestion changes the text once, before the item click listener runs. That change
     * sends no suggestion request; the next edit clears itemClicked.
     */
    void onKeywordChanged(Editable s) {
        if (!lineInput.isPerformingCompletion()) {
            itemClicked = false;
            // Kept so updateUI can compare the latest typed text with lastPrompted when a reply
            // comes back.
            keyword = s.toString();
            if (!TextUtils.isEmpty(keyword)) {
                // Empty text, for example after deleting the last character, sends nothing and
                // leaves the old suggestions in the adapter.
                LineSuggestApi.doApi(LineSuggestApi.getLinePrompts(keyword), this::updateUI);
            }
        }
    }

    /**
     * Callback for the suggestion request. A null result or null data leaves the dropdown
     * unchanged. Otherwise the adapter is refilled, and the first reply for a new keyword sets the
     * same text again so the view filters the fresh list. That setText fires onKeywordChanged once
     * more, and the second reply finds keyword equal to lastPrompted and stops. Example: typing 5
     * sends a request; reply one resets the text to 5 and stores lastPrompted 5, which sends
     * another request; reply two only refills the list.
     */
    public void updateUI(TResult<ArrayList<String>> result) {
        if (result != null) {
            ArrayList<String> suggests = result.getData();
            if (suggests != null) {
                promptAdapter.clear();
                for (String s : suggests) {
                    promptAdapter.add(s);
                }
                promptAdapter.notifyDataSetChanged();
                // After a pick, a reply that arrives late must not write the older typed keyword
                // over the chosen suggestion.
                if (!itemClicked && !keyword.equals(lastPrompted)) {
                    lineInput.setText(keyword);
                    // The cursor goes to the end so further typing appends.
                    lineInput.setSelection(keyword.length());
                    lastPrompted = keyword;
                }
            }
        }
    }

    /**
     * Obtained once when the fragment is constructed; this screen reads and writes only type 1
     * entries.
     */
    HistoryManager historyDao = HistoryManager.getInstance();
    HistoryAdapter historyAdapter;
    ArrayAdapter<String> promptAdapter;
    /**
     * Set when a keyboard search opens the list screen and cleared in onResume, so repeated editor
     * actions before the user returns open only one screen.
     */
    boolean searchPending;
    /**
     * Set when a suggestion is picked and cleared by the next edit in onKeywordChanged.
     */
    boolean itemClicked;
    String keyword;
    /**
     * The keyword for which updateUI last reset the text; null until the first reply.
     */
    String lastPrompted;

    void setupViews() {
        // Stored for BaseFragment, which shows it on the activity when the fragment becomes
        // visible.
        setTitle("线路搜索");

        // auto complete
        lineInput.setThreshold(1);
        // Starts empty; updateUI fills it from each suggestion reply.
        promptAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line);
        lineInput.setAdapter(promptAdapter);

        // keyboard listener
        lineInput.setOnEditorActionListener((v, actionId, event) -> {
            // Only keyboard submits check this flag; picks and history taps open the list screen
            // without it.
            if (!searchPending) {
                if (lineInput.length() == 0) {
                    ToastUtils.toast(R.string.line_hint);
                } else {
                    searchPending = true;
                    String keyword = lineInput.getEditableText().toString();
                    // When StringUtils.isContainsChinese returns false, 路 is appended: typed 312
                    // is searched and recorded as 312路.
                    if (!StringUtils.isContainsChinese(keyword)) {
                        keyword = keyword + "路";
                    }
                    // history type 1: line searches
                    historyDao.insertOrReplace(new History(keyword, 1, System.currentTimeMillis()));
                    Intent intent = new Intent(getActivity(), LineListActivity_.class);
                    intent.putExtra("line_name", keyword);
                    startActivity(intent);
                }
            }
            // Returning true consumes every editor action, including ones ignored while a search
            // is pending.
            return true;
        });

        // list click listener
        lineInput.setOnItemClickListener((parent, v, position, id) -> {
            // By now the picked text is in the field, so the keyword below is the suggestion
            // itself, used without the 路 suffix.
            itemClicked = true;
            if (lineInput.length() == 0) {
                ToastUtils.toast(R.string.line_hint);
            } else {
                String keyword = lineInput.getEditableText().toString();
                historyDao.insertOrReplace(new History(keyword, 1, System.currentTimeMillis()));
                Intent intent = new Intent(getActivity(), LineListActivity_.class);
                intent.putExtra("line_name", keyword);
                startActivity(intent);
            }
        });

        // voice listener
        if (DeviceUtils.isExistVoiceSearch(getActivity())) {
            voiceButton.setVisibility(View.VISIBLE);
            voiceButton.setOnClickListener(v -> startVoiceSearch());
        } else {
            voiceButton.setVisibility(View.GONE);
        }

        // search history listener
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyList.setHasFixedSize(true);
        historyAdapter = new HistoryAdapter(getActivity());
        historyAdapter.setOnClickListener((view, position) -> {
            // This writes the keyword field, and the setText below fires onKeywordChanged, which
            // sends a suggestion request even though the list screen is opening.
            keyword = historyAdapter.getItem(position).getQ1();
            lineInput.setText(keyword);
            lineInput.setSelection(keyword.length());
            // Recording again gives the entry the current time; the visible list is reloaded in
            // onResume when the user comes back.
            historyDao.insertOrReplace(new History(keyword, 1, System.currentTimeMillis()));
            Intent intent = new Intent(getActivity(), LineListActivity_.class);
            intent.putExtra("line_name", keyword);
            startActivity(intent);
        });
        historyList.setAdapter(historyAdapter);
    }

    /**
     * Bound to the delete button: asks the store to clear type 1 history, then reloads the list
     * from it.
     */
    public void click() {
        historyDao.clear(1);
        refreshHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the list screen re-enables keyboard search, and the reload shows entries
        // recorded before leaving.
        searchPending = false;
        refreshHistory();
    }

    /**
     * Replaces the adapter contents with the stored type 1 entries; historyAdapter exists only
     * after setupViews.
     */
    public void refreshHistory() {
        historyAdapter.clear();
        historyAdapter.addAll(historyDao.getHistories(1));
        historyAdapter.notifyDataSetChanged();
    }

    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出您要搜索的线路，并保证您能科学上网");
        // Request code 1234 ties the recognizer's reply to this screen in onActivityResult.
        startActivityForResult(intent, 1234);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the top result is used; a null or empty list leaves the input alone.
            if (results != null && !results.isEmpty()) {
                // setText fires onKeywordChanged, so spoken text gets suggestions like typed text;
                // nothing is searched until the user submits.
                lineInput.setText(results.get(0));
                lineInput.setSelection(lineInput.getEditableText().toString().length());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
