/*
 * Reply shape like AppResult, but its content is an object that carries a single code string; the
 * fields have no setters and can only be set reflectively.
 */
package com.solsavex.mobliegps1.bean;

public class BindBean {

    private Content content;
    private String message;
    private int statusCode;

    public Content getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static class Content {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
