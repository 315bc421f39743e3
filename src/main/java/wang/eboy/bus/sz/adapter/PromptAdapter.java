/*
 * Shows Baidu map search suggestions in a RecyclerView, one item_prompt row per SuggestionInfo,
 * with the suggestion's key as the text. Tapping a row passes its bound position to the item
 * listener.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import wang.eboy.bus.sz.R;

public class PromptAdapter extends RecyclerListAdapter<PromptAdapter.ViewHolder, SuggestionResult.SuggestionInfo> {
    public PromptAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_prompt, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SuggestionResult.SuggestionInfo info = items.get(position);
        // Only the key field is displayed. The rest of the suggestion stays in the list and can be
        // reached through getItem(position) when a click is handled.
        holder.promptText.setText(info.key);
        holder.layout.setOnClickListener(v -> listener.onClick(v, position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView promptText;
        View layout;

        public ViewHolder(View itemView) {
            super(itemView);
            promptText = (TextView) itemView.findViewById(R.id.textPrompt);
            layout = itemView.findViewById(R.id.layoutPrompt);
        }
    }
}
