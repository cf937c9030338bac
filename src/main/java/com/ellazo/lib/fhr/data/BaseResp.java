package com.ellazo.lib.fhr.data;

/** Envelope of an open-API answer. */
public class BaseResp<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
