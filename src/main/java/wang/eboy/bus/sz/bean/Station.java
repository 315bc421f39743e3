/*
 * Serializable, read-only bean for one stop on a line; no code in the class assigns its fields.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;

public class Station implements Serializable{
	private static final long serialVersionUID = -8270814168910363296L;
	private String SGuid;// 站ID
	private String SName;// 站名
	private String SCode;// 站code
	private String BusInfo;// 车属信息
	private String InTime;
	private String OutTime;
	public String getSGuid() {
		return SGuid;
	}
	public String getSName() {
		return SName;
	}
	public String getSCode() {
		return SCode;
	}
	public String getBusInfo() {
		return BusInfo;
	}
	public String getInTime() {
		return InTime;
	}
	public String getOutTime() {
		return OutTime;
	}
	
	@Override
	public String toString() {
		return SName + "   " + InTime;
	}
}
