package com.dl.common.bean;

/**
 * An EventBus event: the request names what happened, msg and data carry its details.
 */
public class MsgEvent<T> {
    private final String request;
    private String msg;
    private T data;

    public MsgEvent(String request) {
        this.request = request;
    }

    public MsgEvent(String request, String msg, T data) {
        this.request = request;
        this.msg = msg;
        this.data = data;
    }

    public String getRequest() {
        return request;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
