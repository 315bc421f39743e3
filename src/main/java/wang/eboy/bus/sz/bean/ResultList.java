package wang.eboy.bus.sz.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * List part of a bus API answer, {"list": [...]}. The list is null when the key is absent.
 */
public class ResultList<T> implements Serializable {
    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }
}
