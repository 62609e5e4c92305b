/*
 * Generic reply shape with untyped content, a message and a status code, all read-only once
 * parsed.
 */
package com.solsavex.mobliegps1.bean;

public class AppResult {

    private Object content;
    private String message;
    private int statusCode;

    public Object getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
