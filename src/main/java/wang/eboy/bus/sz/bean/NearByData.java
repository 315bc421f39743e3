/*
 * Serializable holder for a list of NearByStation entries; the list stays null until setStation is
 * called.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NearByData implements Serializable {
	ArrayList<NearByStation> station;

	public ArrayList<NearByStation> getStation() {
		return station;
	}

	public void setStation(ArrayList<NearByStation> station) {
		this.station = station;
	}

}
