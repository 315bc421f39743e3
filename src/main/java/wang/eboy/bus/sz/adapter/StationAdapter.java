/*
 * Draws the stations of one line as a list of Station rows, each with a name, a dot and an
 * optional arrival time. The first row, the last row and the rows in between use separate layouts,
 * chosen through getItemViewType and built in onCreateViewHolder.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.bean.Station;

public class StationAdapter extends RecyclerListAdapter<StationAdapter.ViewHolder, Station> {

    public StationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // getItemViewType returns only 1, 2 or 3, so one of these cases always matches.
        switch (viewType) {
            case 1:
                viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_line_detail_1, parent, false));
                break;
            case 2:
                viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_line_detail_2, parent, false));
                break;
            case 3:
                viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_line_detail_3, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Station station = items.get(position);
        holder.stationName.setText(station.getSName());

        // Both branches set the dot and the time visibility because holders are recycled. Without
        // this, a reused row could keep a stale time from another station. TextUtils.isEmpty
        // treats null and "" alike, so either one counts as no arrival.
        if (TextUtils.isEmpty(station.getInTime())) {
            holder.dot.setImageResource(R.mipmap.ic_);
            holder.time.setVisibility(View.GONE);
        } else {
            holder.dot.setImageResource(R.mipmap.ic_current);
            holder.time.setText(station.getInTime() + "已进站");
            holder.time.setVisibility(View.VISIBLE);
        }

        holder.content.setOnClickListener(v -> listener.onClick(v, position));
    }

    @Override
    public int getItemViewType(int position) {
        // With five stations, position 0 gives 1, position 4 gives 2, and positions 1 to 3 give 3.
        // A single station is type 1, because the first-row check comes first.
        return position == 0 ? 1 : position == items.size() - 1 ? 2 : 3;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView stationName;
        TextView time;
        ImageView dot;
        View line;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.layoutContent);
            stationName = (TextView) itemView.findViewById(R.id.textStationName);
            dot = (ImageView) itemView.findViewById(R.id.imageDot);
            time = (TextView) itemView.findViewById(R.id.textTime);
            line = itemView.findViewById(R.id.line);
        }
    }
}
