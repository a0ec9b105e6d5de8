/*
 * Stand-in for the maker's mock server, which can't be had here: it answers only
 * POST /set.expectation, the one call this library makes, and keeps the expectations in memory.
 */
package com.cyvirix.mock.server;

import com.cyvirix.base.tool.autotest.mock.model.Expectation;
import com.cyvirix.base.tool.autotest.mock.util.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;

/**
 * mock服务器（替身），参数为监听的端口
 */
public class MockServer {

    private static final Map<String, Expectation> expectations = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/set.expectation", MockServer::setExpectation);
        server.start();
        System.out.println("mock server listening on 127.0.0.1:" + port);
    }

    /**
     * Stores the posted expectation under its computeKey and replies with that key, or with
     * "ERROR-" and the reason when the body can't be read as an Expectation.
     */
    private static void setExpectation(HttpExchange exchange) throws IOException {
        String reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new IllegalArgumentException("POST only");
            }
            Expectation expectation = JSON.parseObject(
                    EntityUtils.toString(new InputStreamEntity(exchange.getRequestBody()), "UTF-8"), Expectation.class);
            reply = expectation.computeKey();
            expectations.put(reply, expectation);
            System.out.println("stored target=" + expectation.getTarget() + " key=" + reply + " body=" + expectation.getBody());
        } catch (RuntimeException e) {
            reply = "ERROR-" + e.getMessage();
        }

        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
