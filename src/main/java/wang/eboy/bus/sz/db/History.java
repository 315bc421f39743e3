package wang.eboy.bus.sz.db;

/**
 * A searched keyword. type 1 is a line search, type 2 a station search.
 */
public class History {
    private String q1;
    private int type;
    private long timestamp;

    public History(String q1, int type, long timestamp) {
        this.q1 = q1;
        this.type = type;
        this.timestamp = timestamp;
    }

    public String getQ1() {
        return q1;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
