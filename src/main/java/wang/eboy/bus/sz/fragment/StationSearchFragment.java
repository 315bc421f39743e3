/*
 * Drives the bus stop search screen. Each edit sends the keyword to
 * LineSuggestApi.getStationPrompts, and updateUI lists the returned stations' getZhan texts in the
 * dropdown. A keyboard submit, a picked suggestion or a history tap stores a type 2 History entry
 * and opens StationListActivty_ with station_name. Unlike the line screen, the keyword is sent as
 * typed with no suffix. setupViews must run after the views are bound and before onResume, which
 * reloads history through the adapter it creates.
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

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.StationListActivty_;
import wang.eboy.bus.sz.adapter.HistoryAdapter;
import wang.eboy.bus.sz.api.LineSuggestApi;
import wang.eboy.bus.sz.bean.TResult;
import wang.eboy.bus.sz.bean.TStation;
import wang.eboy.bus.sz.db.History;
import wang.eboy.bus.sz.db.HistoryManager;
import wang.eboy.bus.sz.util.DeviceUtils;
import wang.eboy.bus.sz.util.ToastUtils;

/**
 * 站点查询
 */
public class StationSearchFragment extends BaseFragment {

    /**
     * Bound by the subclass after view creation and nulled when the view is destroyed.
     */
    AutoCompleteTextView lineInput;
    ImageView voiceButton;
    RecyclerView historyList;
    ImageButton deleteButton;

    /**
     * Skips the text written by a picked suggestion. Any other edit clears itemClicked, saves the
     * text as keyword and, if it is not empty, asks for station suggestions, which arrive in
     * updateUI.
     */
    void onKeywordChanged(Editable s) {
        if (!lineInput.isPerformingCompletion()) {
            itemClicked = false;
            keyword = s.toString();
            if (!TextUtils.isEmpty(keyword)) {
                LineSuggestApi.doApi(LineSuggestApi.getStationPrompts(keyword), this::updateUI);
            }
        }
    }

    /**
     * Null results or data change nothing. Otherwise each TStation adds its getZhan text to the
     * refilled dropdown. For a keyword not yet prompted, the text is set again so the view filters
     * the new list; that edit sends one more request, and its reply stops there because keyword
     * now equals lastPrompted. So one typed character with replies that succeed costs two
     * requests.
     */
    public void updateUI(TResult<ArrayList<TStation>> result) {
        if (result != null) {
            ArrayList<TStation> suggests = result.getData();
            if (suggests != null) {
                promptAdapter.clear();
                for (TStation s : suggests) {
                    promptAdapter.add(s.getZhan());
                }
                promptAdapter.notifyDataSetChanged();
                if (!itemClicked && !keyword.equals(lastPrompted)) {
                    lineInput.setText(keyword);
                    // The cursor goes to the end so typing continues after the keyword.
                    lineInput.setSelection(keyword.length());
                    lastPrompted = keyword;
                }
            }
        }
    }

    /**
     * This screen reads and writes only type 2 entries.
     */
    HistoryManager historyDao = HistoryManager.getInstance();
    HistoryAdapter historyAdapter;
    ArrayAdapter<String> promptAdapter;
    /**
     * Guards keyboard submits until onResume clears it, so a second editor action can't open
     * another station list.
     */
    boolean searchPending;
    /**
     * Set when a suggestion is picked and cleared by the next edit; the pick's own text change
     * sends no request.
     */
    boolean itemClicked;
    String keyword;
    /**
     * The keyword last written back by updateUI; null before the first reply.
     */
    String lastPrompted;

    void setupViews() {
        // Kept for BaseFragment to put on the activity when this page becomes visible.
        setTitle("站点查询");

        // auto complete
        lineInput.setThreshold(1);
        // Empty until a suggestion reply arrives.
        promptAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line);
        lineInput.setAdapter(promptAdapter);

        // keyboard listener
        lineInput.setOnEditorActionListener((v, actionId, event) -> {
            // Picks and history taps bypass this guard.
            if (!searchPending) {
                if (lineInput.length() == 0) {
                    ToastUtils.toast(R.string.station_hint);
                } else {
                    searchPending = true;
                    // Searched and recorded exactly as typed, with no suffix added.
                    String keyword = lineInput.getEditableText().toString();
                    // history type 2: station searches
                    historyDao.insertOrReplace(new History(keyword, 2, System.currentTimeMillis()));
                    Intent intent = new Intent(getActivity(), StationListActivty_.class);
                    intent.putExtra("station_name", keyword);
                    startActivity(intent);
                }
            }
            // The action is always consumed, even when ignored because a search is pending.
            return true;
        });

        // list click listener
        lineInput.setOnItemClickListener((parent, v, position, id) -> {
            // Set after the pick has replaced the text, so a late suggestion result leaves it as is.
            itemClicked = true;
            if (lineInput.length() == 0) {
                ToastUtils.toast(R.string.station_hint);
            } else {
                // The field now holds the picked station text.
                String keyword = lineInput.getEditableText().toString();
                historyDao.insertOrReplace(new History(keyword, 2, System.currentTimeMillis()));
                Intent intent = new Intent(getActivity(), StationListActivty_.class);
                intent.putExtra("station_name", keyword);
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
            // A local variable, so the keyword field is updated only by the onKeywordChanged call
            // that this setText fires.
            String keyword = historyAdapter.getItem(position).getQ1();
            lineInput.setText(keyword);
            lineInput.setSelection(keyword.length());
            // Recording again gives the entry the current time; onResume shows it on return.
            historyDao.insertOrReplace(new History(keyword, 2, System.currentTimeMillis()));
            Intent intent = new Intent(getActivity(), StationListActivty_.class);
            intent.putExtra("station_name", keyword);
            startActivity(intent);
        });
        historyList.setAdapter(historyAdapter);
    }

    /**
     * Bound to the delete button: clears the stored type 2 history and reloads the list.
     */
    public void click() {
        historyDao.clear(2);
        refreshHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the station list re-enables keyboard submits.
        searchPending = false;
        refreshHistory();
    }

    /**
     * historyAdapter exists only after setupViews, so this must not run before it.
     */
    public void refreshHistory() {
        historyAdapter.clear();
        historyAdapter.addAll(historyDao.getHistories(2));
        historyAdapter.notifyDataSetChanged();
    }

    private void startVoiceSearch() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出您要搜索的站点，并保证您能科学上网");
        // Request code 5678 identifies this request in onActivityResult.
        startActivityForResult(intent, 5678);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 5678 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first recognition result is used, and only when the list is non-empty.
            if (results != null && !results.isEmpty()) {
                // The change goes through onKeywordChanged, so spoken text gets suggestions but is
                // not searched until submitted.
                lineInput.setText(results.get(0));
                lineInput.setSelection(lineInput.getEditableText().toString().length());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
