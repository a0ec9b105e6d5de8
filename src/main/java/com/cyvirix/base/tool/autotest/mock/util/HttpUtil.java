/*
 * Sends simple HTTP requests and returns the response content as a string, creating a default
 * client on each call. Both methods log an IOException and return an empty string instead of
 * throwing, so callers have to treat "" as a failure.
 */
package com.cyvirix.base.tool.autotest.mock.util;

import com.cyvirix.commons.http.CyvirixHttpClient;
import com.cyvirix.commons.http.data.HttpResult;

import java.io.IOException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * http操作的辅助类
 */
public class HttpUtil {

    private static final Logger logger = LoggerFactory.getLogger(HttpUtil.class);

    /**
     * 通过post的方式请求
     *
     * @param url  地址
     * @param data 发送的数据
     * @return 响应内容，发生IO异常时返回空串
     */
    public static String post(String url, String data) {
        CyvirixHttpClient httpClient = CyvirixHttpClient.createDefaultClient();

        try {
            HttpPost httpPost = new HttpPost(url);
            // The request body is sent encoded as UTF-8.
            StringEntity se = new StringEntity(data, "UTF-8");
            httpPost.setEntity(se);
            HttpResult result = httpClient.httpExecute(httpPost);
            return result.getContent();
        } catch (IOException e) {
            logger.error("url:" + url + " " + e.getMessage(), e);
            return "";
        }
    }

    /**
     * Despite the data parameter, this sends no request body; the data only goes into the query
     * string.
     */
    public static String get(String url, String data) {
        CyvirixHttpClient httpClient = CyvirixHttpClient.createDefaultClient();

        try {
            HttpGet httpGet = new HttpGet(url + "?" + data);
            HttpResult result = httpClient.httpExecute(httpGet);
            return result.getContent();
        } catch (IOException e) {
            logger.error("url:" + url + " " + e.getMessage(), e);
            return "";
        }

    }
}
