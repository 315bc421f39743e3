/*
 * Shows saved History records in a RecyclerView, one item_history row per record, with the row
 * text taken from getQ1(). A tap on a row goes to the listener set through setOnClickListener,
 * together with the row's position.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.db.History;

public class HistoryAdapter extends RecyclerListAdapter<HistoryAdapter.ViewHolder, History> {
    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        History history = items.get(position);
        holder.historyText.setText(history.getQ1());
        // The position is captured when the row is bound. The listener must be set before any tap,
        // because the lambda calls it without a null check.
        holder.layout.setOnClickListener(v -> listener.onClick(v, position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView historyText;
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            historyText = (TextView) itemView.findViewById(R.id.textHistory);
            layout = itemView.findViewById(R.id.layoutHistory);
        }
    }
}
