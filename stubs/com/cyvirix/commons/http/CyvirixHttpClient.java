/*
 * Stand-in for the maker's HTTP library, which no registry serves: only the members that
 * HttpUtil calls, handing the work to Apache HttpClient 4.5.
 */
package com.cyvirix.commons.http;

import com.cyvirix.commons.http.data.HttpResult;

import java.io.IOException;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * http客户端（替身）
 */
public class CyvirixHttpClient {

    private final CloseableHttpClient client;

    private CyvirixHttpClient(CloseableHttpClient client) {
        this.client = client;
    }

    public static CyvirixHttpClient createDefaultClient() {
        return new CyvirixHttpClient(HttpClients.createDefault());
    }

    public HttpResult httpExecute(HttpUriRequest request) throws IOException {
        try (CloseableHttpResponse response = client.execute(request)) {
            return new HttpResult(response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8"));
        }
    }
}
