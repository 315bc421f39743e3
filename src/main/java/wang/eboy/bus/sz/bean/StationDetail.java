/*
 * Serializable, read-only bean pairing a stop with a line and a bus; no code in the class assigns
 * its fields, so Strings default to null and Distince to 0.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;

public class StationDetail implements Serializable {
	private static final long serialVersionUID = -2240403578927937218L;
	private String SName;// 具体的站名
	private String InTime;// 进站时间
	private String Guid;// 线路id
	private String LName;// 线路名称
	private String LDirection;// 方向
	private String DBusCard;// 车牌号
	private int Distince;// 距离站数

	public String getGuid() {
		return Guid;
	}

	public String getLName() {
		return LName;
	}

	public String getLDirection() {
		return LDirection;
	}

	public String getDBusCard() {
		return DBusCard;
	}

	public String getInTime() {
		return InTime;
	}

	public String getSName() {
		return SName;
	}

	/**
	 * Reads Distince; the getter and field names differ.
	 */
	public int getDistance() {
		return Distince;
	}
}
