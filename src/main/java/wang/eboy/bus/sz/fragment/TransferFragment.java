/*
 * Lets the user choose a start and an end place, opens the transfer route list for them, and keeps
 * a list of past searches. The two text fields cannot be typed into. Touching either one opens a
 * prompt screen, and its result fills that field and the matching coordinate. Both the search
 * button and a tap on a history row open the route list screen with the two names and two points,
 * and both save the pair to history; the search saves only when both points are known. The history
 * list is reloaded on every resume and after clearing, and afterViews must run after the three
 * view fields are set.
 */
package wang.eboy.bus.sz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.model.LatLng;

import wang.eboy.bus.sz.PromptActivity_;
import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.TransferListActivity_;
import wang.eboy.bus.sz.adapter.HistoryAdapter2;
import wang.eboy.bus.sz.db.TransferHistory;
import wang.eboy.bus.sz.db.TransferHistoryManager;
import wang.eboy.bus.sz.util.ToastUtils;

public class TransferFragment extends BaseFragment {

    /**
     * The three view fields are assigned by the subclass once the view exists and are set back to
     * null when the view is destroyed.
     */
    EditText startInput;
    EditText endInput;
    RecyclerView historyList;

    HistoryAdapter2 historyAdapter;
    /**
     * Set from a prompt result or from a history row; stays null until one of those happens, and
     * while null the search does not save history.
     */
    private LatLng startPoint;
    private LatLng endPoint;
    TransferHistoryManager historyDao = TransferHistoryManager.getInstance();

    public void afterViews() {
        setTitle("线路换乘");
        // Without focus the keyboard never opens, so text only arrives through the prompt screen.
        startInput.setFocusable(false);
        startInput.setFocusableInTouchMode(false);
        endInput.setFocusable(false);
        endInput.setFocusableInTouchMode(false);
        // Request code 0 marks the start field for onActivityResult. Returning true consumes every
        // touch, so the field never handles touches itself.
        startInput.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                Intent intent = new Intent(getActivity(), PromptActivity_.class);
                intent.putExtra("key", startInput.getEditableText().toString());
                startActivityForResult(intent, 0);
            }
            return true;
        });
        // Same as the start field, but with request code 1 so the result goes to the end field.
        endInput.setOnTouchListener((v, event) -> {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                Intent intent = new Intent(getActivity(), PromptActivity_.class);
                intent.putExtra("key", endInput.getEditableText().toString());
                startActivityForResult(intent, 1);
            }
            return true;
        });
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyList.setHasFixedSize(true);
        historyAdapter = new HistoryAdapter2(getActivity());
        historyAdapter.setOnClickListener((v, position) -> {
            TransferHistory item = historyAdapter.getItem(position);
            String start = item.getStart();
            String end = item.getEnd();
            startInput.setText(start);
            // Moves the cursor after the text; the end field does the same below.
            startInput.setSelection(start.length());
            endInput.setText(end);
            endInput.setSelection(end.length());
            // Stamps the chosen entry with the current time and writes it back through
            // insertOrReplace.
            item.setTimestamp(System.currentTimeMillis());
            historyDao.insertOrReplace(item);
            // Restores both points from the stored coordinates, so a later search from these
            // filled fields can also save history.
            startPoint = new LatLng(item.getStartLat(), item.getStartLng());
            endPoint = new LatLng(item.getEndLat(), item.getEndLng());
            Intent intent = new Intent(getActivity(), TransferListActivity_.class);
            intent.putExtra("start", start);
            intent.putExtra("end", end);
            intent.putExtra("startPt", startPoint);
            intent.putExtra("endPt", endPoint);
            startActivity(intent);
        });
        historyList.setAdapter(historyAdapter);
    }

    /**
     * Empties the stored history and both fields, then reloads the list, which is now empty.
     */
    public void click() {
        historyDao.clear();
        startInput.setText(null);
        endInput.setText(null);
        refreshHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHistory();
    }

    /**
     * Replaces the adapter contents with everything the store returns and then redraws; needs the
     * adapter that afterViews creates.
     */
    public void refreshHistory() {
        historyAdapter.clear();
        historyAdapter.addAll(historyDao.getHistories());
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the fields and points unchanged. For example,
        // request 1 with RESULT_OK fills the end field and sets endPoint from "pt".
        if(requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String key = data.getStringExtra("key");
            startInput.setText(key);
            startInput.setSelection(key.length());
            startPoint = data.getParcelableExtra("pt");
        } else if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String key = data.getStringExtra("key");
            endInput.setText(key);
            endInput.setSelection(key.length());
            endPoint = data.getParcelableExtra("pt");
        }
    }

    void onSearchClick(View view) {
        // Only btnSearch is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnSearch:
                // Start is checked first, so with both fields empty only the start hint is shown;
                // break stops the launch.
                if(startInput.length() == 0) {
                    ToastUtils.toast(R.string.start_station_hint);
                    break;
                } else if(endInput.length() == 0) {
                    ToastUtils.toast(R.string.end_station_hint);
                    break;
                }
                String start = startInput.getEditableText().toString();
                String end = endInput.getEditableText().toString();
                // The list screen below opens even when a point is null; only the history save
                // depends on both being known.
                if(startPoint != null && endPoint != null) {
                    historyDao.insertOrReplace(new TransferHistory(null, start, end, startPoint.latitude, startPoint.longitude, endPoint.latitude, endPoint.longitude, System.currentTimeMillis()));
                }
                Intent intent = new Intent(getActivity(), TransferListActivity_.class);
                intent.putExtra("start", start);
                intent.putExtra("end", end);
                intent.putExtra("startPt", startPoint);
                intent.putExtra("endPt", endPoint);
                startActivity(intent);
                break;
        }
    }

}
