/*
 * Stand-in for the maker's HTTP library, which no registry serves: the result of a request.
 */
package com.cyvirix.commons.http.data;

/**
 * http请求的结果（替身）
 */
public class HttpResult {

    private final String content;

    public HttpResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
