/*
 * Lists the user's saved MyLine records in item_line rows, with the delete button shown. A delete
 * first removes the record through MyLineManager and then removes it from this adapter's own list,
 * so storage and display stay in step.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.db.MyLine;
import wang.eboy.bus.sz.db.MyLineManager;

public class LineAdapter2 extends RecyclerListAdapter<LineAdapter2.ViewHolder, MyLine> {

    public LineAdapter2(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_line, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyLine item = getItem(position);
        holder.lineName.setText(item.getName());
        holder.direction.setText(item.getDirection());
        holder.root.setOnClickListener(v -> listener.onClick(v, position));
        // The item_line layout is shared with LineAdapter, which leaves btnDelete alone, so the
        // button is made visible here on every bind.
        holder.deleteButton.setVisibility(View.VISIBLE);
        holder.deleteButton.setOnClickListener(v -> {
            // The lambda holds the MyLine object rather than its position, so the right record is
            // deleted even after rows shift. The remove call then drops the first equal item from
            // the list.
            MyLineManager.getInstance().delete(item);
            remove(item);
            // A full refresh rebinds every row, which renews the positions captured by the click
            // lambdas of the remaining rows.
            notifyDataSetChanged();
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView lineName;
        TextView direction;
        View root;
        ImageButton deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            lineName = (TextView) itemView.findViewById(R.id.textLine);
            direction = (TextView) itemView.findViewById(R.id.textDirection);
            deleteButton = (ImageButton) itemView.findViewById(R.id.btnDelete);
            root = itemView;
        }
    }

}
