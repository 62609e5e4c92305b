// Stand-in for OkGo, which no registry serves: post(url) builds a form post (see request.base.Request).
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

public class OkGo {

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
