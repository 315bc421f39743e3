/*
 * Lists the lines serving a station, each with a status for the next bus derived from
 * StationDetail.getDistance(). The status is built as HTML and turned into a Spanned, so the key
 * part shows in a red font. Taps report the bound position to the item listener.
 */
package wang.eboy.bus.sz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import wang.eboy.bus.sz.R;
import wang.eboy.bus.sz.bean.StationDetail;

public class StationDetailAdapter extends RecyclerListAdapter<StationDetailAdapter.ViewHolder, StationDetail> {

    public StationDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_station_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StationDetail item = getItem(position);

        int dis = item.getDistance();
        Spanned status;
        // A distance of -1 and a distance of 0 both read "下趟车待发" (the next bus is waiting to
        // depart). A distance of 1 reads that the bus is about to arrive.
        switch (dis) {
            case -1:
            case 0:
                status = Html.fromHtml("下趟车<font color=\"#f55f5f\">待发</font>");
                break;
            case 1:
                status = Html.fromHtml("<font color=\"#f55f5f\">车辆即将进站</font>");
                break;
            default:
                // The count shown is the distance minus one, so a distance of 4 gives "下趟车距离3站",
                // three stops away.
                status = Html.fromHtml("下趟车距离<font color=\"#f55f5f\">" + (dis - 1) + "</font>站");
                break;
        }

        holder.lineName.setText(item.getLName());
        holder.status.setText(status);
        holder.content.setOnClickListener(v -> listener.onClick(v, position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView lineName;
        TextView status;
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.layoutContent);
            lineName = (TextView) itemView.findViewById(R.id.textLine);
            status = (TextView) itemView.findViewById(R.id.textStatus);
        }
    }
}
