package wang.eboy.bus.sz.bean;

import java.io.Serializable;

/**
 * Envelope of a suggestion service answer, {"data": ...}.
 */
public class TResult<T> implements Serializable {
    private T data;

    public T getData() {
        return data;
    }
}
