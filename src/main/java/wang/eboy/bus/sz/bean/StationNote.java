/*
 * Serializable, read-only bean describing one stop by name, id, Canton, Road, Sect and direction;
 * it has no setters or constructor, and no code in the class assigns any field.
 */
package wang.eboy.bus.sz.bean;

import java.io.Serializable;

public class StationNote implements Serializable {
	private static final long serialVersionUID = 3086294957974334022L;
	private String Name;// 站名
	private String NoteGuid;// 站Id
	private String Canton;
	private String Road;
	private String Sect;
	private String Direct;// 方向

	public String getName() {
		return Name;
	}

	public String getNoteGuid() {
		return NoteGuid;
	}

	public String getCanton() {
		return Canton;
	}

	public String getRoad() {
		return Road;
	}

	public String getSect() {
		return Sect;
	}

	public String getDirect() {
		return Direct;
	}

}
