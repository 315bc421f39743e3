/*
 * Lists stations that match a search keyword, drawing each StationNote's name with the keyword in
 * red and its road underneath when there is one. The keyword is fixed at construction and applied
 * on every bind.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.bean.StationNote;

public class StationNoteAdapter extends RecyclerListAdapter<StationNoteAdapter.ViewHolder, StationNote> {

    /**
     * Must not be null, because String.replace throws on a null target.
     */
    String keyword;

    public StationNoteAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_station, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StationNote item = getItem(position);

        //对关键字着色
        String name = item.getName().replace(keyword, "<font color=\"#f55f5f\">" + keyword + "</font>");
        // String.replace wraps every occurrence, so a name "AB" with keyword "A" gets the red font
        // tag around the "A", and Html.fromHtml turns that tag into colored text.
        holder.stationName.setText(Html.fromHtml(name));

        String direction = item.getRoad();

        // Every literal "()" is stripped, so a road that is only "()" ends up empty and the row
        // hides the view below.
        if (direction != null) direction = direction.replace("()", "");

        // The view is shown or hidden on each bind because holders are recycled. The road text
        // goes into the view found as textDirection.
        if (!TextUtils.isEmpty(direction)) {
            holder.direction.setVisibility(View.VISIBLE);
            holder.direction.setText(direction);
        } else {
            holder.direction.setVisibility(View.GONE);
        }

        holder.root.setOnClickListener(v -> listener.onClick(v, position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView stationName;
        TextView road;
        TextView direction;
        View root;

        public ViewHolder(View itemView) {
            super(itemView);
            stationName = (TextView) itemView.findViewById(R.id.textStation);
            road = (TextView) itemView.findViewById(R.id.textRoad);
            direction = (TextView) itemView.findViewById(R.id.textDirection);
            root = itemView;
        }
    }

}
