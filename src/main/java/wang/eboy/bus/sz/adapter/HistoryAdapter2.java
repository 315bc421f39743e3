/*
 * Shows TransferHistory records in a RecyclerView using the same item_history row as
 * HistoryAdapter, so both history lists look alike. Each row has a single text that joins the
 * record's start and end. Taps go to the shared item listener with the bound position.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.db.TransferHistory;

public class HistoryAdapter2 extends RecyclerListAdapter<HistoryAdapter2.ViewHolder, TransferHistory> {
    public HistoryAdapter2(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TransferHistory history = items.get(position);
        // For example, a start of "A" and an end of "B" gives the text "A - B", because the two
        // values are joined with " - " between them.
        holder.historyText.setText(history.getStart() + " - " + history.getEnd());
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
