package wang.eboy.bus.sz.bean;

import java.io.Serializable;

/**
 * Envelope of a bus API answer, {"data": ...}. Gson fills data by its name.
 */
public class ResultData<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}
