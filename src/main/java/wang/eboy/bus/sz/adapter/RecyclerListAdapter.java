/*
 * A generic RecyclerView adapter base that holds the rows in an ArrayList together with one item
 * click listener. Subclasses create and bind the views, and they read items and listener directly
 * because both are visible within the package.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected Context context;
    List<T> items = new ArrayList<>();
    OnItemClickListener listener;

    public RecyclerListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null until a subclass overrides it, so each concrete adapter has to build its
        // own holder.
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addAll(List list) {
        items.addAll(list);
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Removes by equals, only the first match, and does not notify the view, so callers have to
     * refresh it themselves.
     */
    public void remove(T item) {
        items.remove(item);
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}
