package wang.eboy.bus.sz.bean;

import java.io.Serializable;

/**
 * A stop near the queried point. Field names follow the server's keys.
 */
public class NearByStation implements Serializable {
    private String NoteGuid;// 站Id
    private String Name;// 站名
    private String Road;
    private int Distance;// 距离(米)

    public String getNoteGuid() {
        return NoteGuid;
    }

    public String getName() {
        return Name;
    }

    public String getRoad() {
        return Road;
    }

    public int getDistance() {
        return Distance;
    }
}
