package com.brarevio.sdk.utils;

/**
 * The envelope BNEventBusUtils posts: a code from BNEventCode and an optional payload.
 */
public class BNEventBean {
    private int code;
    private Object t;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }
}
