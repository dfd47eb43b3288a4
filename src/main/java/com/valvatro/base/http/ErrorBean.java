package com.valvatro.base.http;

/**
 * A failed request: the server's code and message, or a local code and message.
 */
public class ErrorBean {
    private int code;
    private String msg;

    /**
     * Code and message are fixed at construction; there are no setters.
     */
    public ErrorBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
