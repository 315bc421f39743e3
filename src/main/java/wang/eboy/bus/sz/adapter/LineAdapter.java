/*
 * Lists bus lines in a RecyclerView, showing each Line's name and direction in an item_line row.
 * The whole row is clickable and reports its bound position to the listener registered on the base
 * adapter.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.bean.Line;

public class LineAdapter extends RecyclerListAdapter<LineAdapter.ViewHolder, Line> {

    public LineAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Line item = getItem(position);
        holder.lineName.setText(item.getLName());
        holder.direction.setText(item.getLDirection());
        holder.root.setOnClickListener(v -> listener.onClick(v, position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView lineName;
        TextView direction;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            lineName = (TextView) itemView.findViewById(R.id.textLine);
            direction = (TextView) itemView.findViewById(R.id.textDirection);
            // The item view itself is the click target, so a tap anywhere on the row counts. The
            // btnDelete button in the shared item_line layout is not looked up or touched here.
            root = itemView;
        }
    }

}
