/*
 * Serializable bean for one bus line: the constructor fills the id, name, direction and timestamp,
 * while the first and last departure times and the station list start as null until their setters
 * are called.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Line implements Serializable{
	private static final long serialVersionUID = 3107025730994889321L;
	private String Guid;
	private String LName;
	private String LDirection;
	private String LFStdFTime;// 首班时间
	private String LFStdETime;// 末班时间
	/**
	 * Caller-supplied long; the class only stores and returns it.
	 */
	private long timestamp;
	private ArrayList<Station> StandInfo;// 站

	public Line(String guid, String lName, String lDirection, long timestamp) {
		Guid = guid;
		LName = lName;
		LDirection = lDirection;
		this.timestamp = timestamp;
	}

	public String getGuid() {
		return Guid;
	}

	public void setGuid(String guid) {
		Guid = guid;
	}

	public String getLName() {
		return LName;
	}

	public void setLName(String lName) {
		LName = lName;
	}

	public String getLDirection() {
		return LDirection;
	}

	public void setLDirection(String lDirection) {
		LDirection = lDirection;
	}

	public String getLFStdFTime() {
		return LFStdFTime;
	}

	public void setLFStdFTime(String lFStdFTime) {
		LFStdFTime = lFStdFTime;
	}

	public String getLFStdETime() {
		return LFStdETime;
	}

	public void setLFStdETime(String lFStdETime) {
		LFStdETime = lFStdETime;
	}

	/**
	 * Returns the list field itself, so changes the caller makes show up in this Line; null until
	 * setStandInfo is called.
	 */
	public ArrayList<Station> getStandInfo() {
		return StandInfo;
	}

	public void setStandInfo(ArrayList<Station> standInfo) {
		StandInfo = standInfo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
