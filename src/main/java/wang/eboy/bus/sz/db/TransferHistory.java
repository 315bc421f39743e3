/*
 * Value object for one transfer_history row: the start and end names, each with latitude and
 * longitude, and a timestamp. id is a boxed Long so it can be null. timestamp is the only field
 * with a setter, so a stored search can be saved again with a new time under the same id.
 */
package wang.eboy.bus.sz.db;

/**
 * A transfer search: start and end names with their coordinates. A null id means not yet stored.
 */
public class TransferHistory {
    /**
     * Null until the row is read back from the table; after that it holds the row's _id.
     */
    private Long id;
    private String start;
    private String end;
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;
    private long timestamp;

    public TransferHistory(Long id, String start, String end, double startLat, double startLng,
                           double endLat, double endLng, long timestamp) {
        this.id = id;
        this.start = start;
        this.end = end;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * After a new time is set, passing the object to insertOrReplace replaces the row that has the
     * same id.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
