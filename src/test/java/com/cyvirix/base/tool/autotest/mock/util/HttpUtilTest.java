/*
 * Checks HttpUtil against a RecordingServer. Data and reply survive in UTF-8, GET puts its
 * parameters in the query string, and a closed port yields empty text instead of an exception.
 */
package com.cyvirix.base.tool.autotest.mock.util;

import static org.junit.Assert.assertEquals;

import com.cyvirix.base.tool.autotest.mock.RecordingServer;

import org.junit.Test;

public class HttpUtilTest {

    @Test
    public void postAndGetCarryTheDataAndReturnTheReply() throws Exception {
        try (RecordingServer server = new RecordingServer("回复")) {
            String url = "http://" + server.address() + "/path";

            assertEquals("回复", HttpUtil.post(url, "数据"));
            assertEquals("数据", server.body);

            assertEquals("回复", HttpUtil.get(url, "a=1&b=2"));
            // The GET parameters are appended to the path after a question mark.
            assertEquals("/path?a=1&b=2", server.uri);
        }
    }

    @Test
    public void nothingListeningGivesEmptyText() throws Exception {
        RecordingServer server = new RecordingServer("");
        server.close();
        String url = "http://" + server.address() + "/path";

        // Both methods answer "" when the connection fails.
        assertEquals("", HttpUtil.post(url, "x"));
        assertEquals("", HttpUtil.get(url, "x"));
    }
}
