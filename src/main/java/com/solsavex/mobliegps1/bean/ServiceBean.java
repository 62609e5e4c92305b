/*
 * Reply shape for the service list: a status code and a list of entries, each with a display name
 * and a url; ServiceAdapter shows the names.
 */
package com.solsavex.mobliegps1.bean;

import java.util.List;

public class ServiceBean {

    private List<Content> content;
    private int statusCode;

    public List<Content> getContent() {
        return content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public static class Content {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
