/*
 * Plain value for one my_line row: guid, name, direction and the timestamp used for ordering. Its
 * fields are set only in the constructor.
 */
package wang.eboy.bus.sz.db;

/**
 * A line the user keeps in 我的线路, identified by its guid.
 */
public class MyLine {
    private String guid;
    private String name;
    private String direction;
    private long timestamp;

    public MyLine(String guid, String name, String direction, long timestamp) {
        this.guid = guid;
        this.name = name;
        this.direction = direction;
        this.timestamp = timestamp;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getDirection() {
        return direction;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
